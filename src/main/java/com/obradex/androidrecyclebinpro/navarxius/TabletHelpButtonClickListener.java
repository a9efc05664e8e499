/*
 * Click listener holding only a Llistat; each click calls the activity's showHowToDialog.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Same action as HelpButtonClickListener: opens the how-to dialog.
 */
class TabletHelpButtonClickListener implements View.OnClickListener {
    final Llistat activity;	
    TabletHelpButtonClickListener(Llistat activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showHowToDialog();
    }    
}
