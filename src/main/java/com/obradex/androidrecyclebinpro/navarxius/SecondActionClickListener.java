package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Opens the how-to dialog of the Llistat activity.
 */
class SecondActionClickListener implements View.OnClickListener {
    final Llistat activity;
    SecondActionClickListener(Llistat activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
        activity.showHowToDialog();		
	}
}
