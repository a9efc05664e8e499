package com.obradex.androidrecyclebinpro.navarxius;

import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one list row's check box, texts, icon and layout with the adapter it belongs to; the
 * constructor stores the adapter and leaves each view null for the caller to fill.
 */
public class ItemViewHolder {
	final ArrayAdapter adapter;

	  public ItemViewHolder(ArrayAdapter adapter) {
	      this.adapter = adapter;
	      checkBox = null;
	      nameView = null;
	      pathView = null;
	      iconView = null;
	      rowLayout = null;
	  }

	CheckBox checkBox;
	TextView nameView;
	TextView pathView;
	TextView dateView;
	TextView sizeView;
	ImageView iconView;
	LinearLayout rowLayout;
}
