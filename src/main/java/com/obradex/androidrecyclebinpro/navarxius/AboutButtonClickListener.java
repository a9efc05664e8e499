/*
 * Forwards each click, whatever view raised it, to showAboutDialog on the Llistat activity given
 * at construction; the handler keeps no other state.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Opens the about dialog of the Llistat activity.
 */
class AboutButtonClickListener implements View.OnClickListener {
    final Llistat activity;
    AboutButtonClickListener(Llistat activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showAboutDialog();
    }
}
