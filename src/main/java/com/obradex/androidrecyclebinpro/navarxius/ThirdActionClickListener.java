package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Same action as SecondActionClickListener: opens the how-to dialog.
 */
class ThirdActionClickListener implements View.OnClickListener {
    final Llistat activity;	
    ThirdActionClickListener(Llistat activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showHowToDialog();
    }    
}
