/*
 * Click listener that asks the activity held by the menu dialog listener to show its about dialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MenuDialogClickListener menuListener;
    AboutClickListener(MenuDialogClickListener menuListener) {
        this.menuListener = menuListener;
    }
    @Override
    public void onClick(View v) {
        menuListener.activity.showAboutDialog();
    }
}
