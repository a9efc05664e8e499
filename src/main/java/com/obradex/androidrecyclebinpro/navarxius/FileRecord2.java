package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Mutable row holder. id starts at -1 as "not yet set", and selected starts at 0.
 */
public class FileRecord2 {
	final FileListAdapter2 adapter;
	int selected;
	String path;
	String deletedDate;
	String name;
	long size;
	long id;
	String originalPath;

	public FileRecord2(FileListAdapter2 adapter) {
		// size is not initialised here and stays 0 until setSize is called.
		this.adapter = adapter;
		id = -1L;
		deletedDate = null;
		path = null;
		name = null;
		originalPath = null;
		selected = 0;
	}

	public void setSize(long _size) {
		size = _size;
	}

	public void setSelected(int _selected) {
		selected = _selected;
	}

	public String getDeletedDate() {
		return deletedDate;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	public void setPath(String _path) {
		path = _path;
	}

	public void setName(String _name) {
		name = _name;
	}

	public String getName() {
		return name;
	}

	public void setId(long _id) {
		id = _id;
	}

	public void setDeletedDate(String _deletedDate) {
		deletedDate = _deletedDate;
	}

	public long getId() {
		return id;
	}

	public long getSize() {
		return size;
	}

	public int getSelected() {
		return selected;
	}

	public void setOriginalPath(String _originalPath) {
		originalPath = _originalPath;
	}
}
