/*
 * Holds one trash entry as a list row: FileListAdapter3.loadItems copies the id, name, size, dates
 * and paths from a TrashEntry and sets checked from its selection flag, and getView reads them
 * back to fill the row.
 */
package com.obradex.androidrecyclebinpro.navarxius;

public class FileItem {
    final FileListAdapter3 fileListAdapter;
    /**
     * Stays -1 until setId is called; the id becomes the checkbox tag used to update the database.
     */
    long id;
    String name;
    String trashPath;
    String deletedDate;
    String originalPath;
    long size;
    /**
     * Holds only 1 or 0 as set by loadItems; getView treats any nonzero value as checked.
     */
    int checked; 
    
    public FileItem(FileListAdapter3 adapter) {
      this.fileListAdapter = adapter;
      this.id = -1L;
      this.name = null;
      this.trashPath = null;
      this.deletedDate = null;
      this.originalPath = null;
      this.checked = 0;
   
    }

    public void setName(String argName)
    {
      this.name = argName;
    }

    public String getName()
    {
      return this.name;
    }

    public void setOriginalPath(String path)
    {
      this.originalPath = path;
    }

    public String getOriginalPath()
    {
      return this.originalPath;
    }
    
    public void setId(long argId)
    {
      this.id = argId;
    }
    
    public void setTrashPath(String argTrashPath)
    {
      this.trashPath = argTrashPath;
    }

    public void setSize(long argSize)
    {
      this.size = argSize;
    }

    public long getSize()
    {
      return this.size;
    }

    public void setDeletedDate(String date)
    {
      this.deletedDate = date;
    }

    public String getDeletedDate()
    {
      return this.deletedDate;
    }

   
    public void setChecked(int argChecked)
    {
      this.checked = argChecked;
    }

    public long getId()
    {
      return this.id;
    }
    
    public int getChecked()
    {
      return this.checked;
    }
    
  }
