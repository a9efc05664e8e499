/*
 * Carries one row of the trash table: cursorToEntry fills every field from columns 0 to 7, and
 * deleteEntry uses only the id. The type is kept as text even though the column is declared
 * integer, and the device path can be set but has no getter.
 */
package com.obradex.androidrecyclebinpro.papelera;

public class TrashEntry {
    private long id;
    private String name, type;


    private long size;
    private String deletedDate;
    private String devicePath;


    public long getId() {
        return id;
    }

    private String originalPath;

    /**
     * Copied from the selected column, which setAllSelected and setSelected write as an int.
     */
    private int selected;

    public void setSelected(int selected) {

        this.selected = selected;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return this.originalPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;

    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }


    public String getName() {
        return this.name;
    }

    public void setDeletedDate(String deletedDate) {
        this.deletedDate = deletedDate;
    }

    public String getDeletedDate() {
        return this.deletedDate;
    }

    public long getSize() {
        return this.size;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public int getSelected() {
        return this.selected;
    }
}
