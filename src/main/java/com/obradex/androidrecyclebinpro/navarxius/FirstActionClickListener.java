package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Opens the about dialog of the Llistat activity.
 */
class FirstActionClickListener implements View.OnClickListener {
    final Llistat activity;
    FirstActionClickListener(Llistat activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showAboutDialog();
    }
}
