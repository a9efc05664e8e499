package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Mutable record for one listed file. It holds the current path, size, id, deletion date, original
 * path and an integer state.
 */
public class FileRecord {

    String path;
    long size;
    long id;

    String deletedDate;
    String originalPath;
    String name;

    int state;

    /**
     * Set once in the constructor, so the record stays tied to the adapter that created it.
     */
    final FileListAdapter owner;

    public FileRecord(FileListAdapter owner) {
        super();

        this.owner = owner;
        // The id stays -1 until setId is called. The state starts at 0, and the setters give
        // all other meaning.
        id = -1;

        path = null;
        name = null;
        deletedDate = null;
        originalPath = null;

        state = 0;
    }

    public String getPath() {
        return path;
    }

    public void setState(int newState) {
        state = newState;
    }

    public void setSize(long newSize) {
        size = newSize;
    }

    public void setPath(String newPath) {
        path = newPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setId(long newId) {
        id = newId;
    }

    public void setName(String newName) {
        name = newName;
    }

    public String getDeletedDate() {
        return deletedDate;
    }

    public void setOriginalPath(String newPath) {
        originalPath = newPath;
    }

    public long getSize() {
        return size;
    }

    public void setDeletedDate(String newDate) {
        deletedDate = newDate;
    }

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }

}
