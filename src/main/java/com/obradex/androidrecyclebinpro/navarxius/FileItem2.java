/*
 * Holds one trash row for TrashListAdapter: id, name, size in bytes, deletion date text, original
 * path and a selected flag. loadItems creates one per TrashEntry and fills it through the setters,
 * and getView reads it through the getters to bind a list row.
 */
package com.obradex.androidrecyclebinpro.navarxius;

public class FileItem2 {
	final TrashListAdapter adapter;
	long id;
	String name;
	long size;
	String path;
	String deleteDate;
	String originalPath;
	/**
	 * loadItems stores only 0 or 1 here; getView shows any nonzero value as checked.
	 */
	int selected;

	public FileItem2(TrashListAdapter adapter) {
		this.adapter = adapter;
		// -1 marks an id not yet set; loadItems always overwrites it from the entry.
		this.id = -1L;
		this.name = null;
		this.path = null;
		this.deleteDate = null;
		this.originalPath = null;
		this.selected = 0;
	}

	public String getName() {
		return this.name;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOriginalPath() {
		return this.originalPath;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDeleteDate() {
		return this.deleteDate;
	}

	public void setOriginalPath(String originalPath) {
		this.originalPath = originalPath;
	}

	public long getSize() {
		return this.size;
	}

	public void setDeleteDate(String deleteDate) {
		this.deleteDate = deleteDate;
	}

	public long getId() {
		return this.id;
	}

	public int getSelected() {
		return this.selected;
	}
}
