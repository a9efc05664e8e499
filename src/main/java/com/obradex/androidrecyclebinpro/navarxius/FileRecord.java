package com.obradex.androidrecyclebinpro.navarxius;

/**
 * Mutable record for one listed file. It holds the current path, size, time, trash name, original
 * path and an integer state.
 */
public class FileRecord {

    String path;
    long size;
    long time;

    String trashName;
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
        // The time stays -1 until setTime is called. The state starts at 0, and the setters give
        // all other meaning.
        time = -1;

        path = null;
        name = null;
        trashName = null;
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

    public void setTime(long newTime) {
        time = newTime;
    }

    public void setName(String newName) {
        name = newName;
    }

    public String getTrashName() {
        return trashName;
    }

    public void setOriginalPath(String newPath) {
        originalPath = newPath;
    }

    public long getSize() {
        return size;
    }

    public void setTrashName(String newName) {
        trashName = newName;
    }

    public long getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

}
