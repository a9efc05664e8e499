/*
 * Mutable holder for one list row's path and selected flag, tied to the RecycledAppsAdapter passed
 * in. A new item starts with index -1, no path and not selected; index has no accessor, so only
 * code in this package can change it.
 */
package com.obradex.androidrecyclebinpro.navarxius;

public class SelectableItem
{
    public SelectableItem(RecycledAppsAdapter recycledappsadapter)
    {
    	super();
        adapter = recycledappsadapter;
        index = -1L;
        path = null;
        selected = false;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String s)
    {
        path = s;
    }

    public void setSelected(boolean flag)
    {
        selected = flag;
    }

    public boolean isSelected()
    {
        return selected;
    }

    final RecycledAppsAdapter adapter;
    long index;
    String path;
    boolean selected;
}
