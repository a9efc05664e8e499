package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Mutable row holder. size starts at -1 as "not yet set", and selected starts at 0.
 */
public class FileRecord2 {
	final FileListAdapter2 adapter;
	int selected;
	String path;
	String name;
	String extension;
	long time;
	long size;
	String originalPath;

	public FileRecord2(FileListAdapter2 adapter) {
		// time is not initialised here and stays 0 until setTime is called.
		this.adapter = adapter;
		size = -1L;
		name = null;
		path = null;
		extension = null;
		originalPath = null;
		selected = 0;
	}

	public void setTime(long _time) {
		time = _time;
	}

	public void setSelected(int _selected) {
		selected = _selected;
	}

	public String getName() {
		return name;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setPath(String _path) {
		path = _path;
	}

	public void setExtension(String _type) {
		extension = _type;
	}

	public String getExtension() {
		return extension;
	}

	public void setSize(long _size) {
		size = _size;
	}

	public void setName(String _name) {
		name = _name;
	}

	public long getSize() {
		return size;
	}

	public long getTime() {
		return time;
	}

	public int getSelected() {
		return selected;
	}

	public void setOriginalPath(String _originalPath) {
		originalPath = _originalPath;
	}
}
