/*
 * Click handler holding a Llistat reference; a tap calls showHowToDialog on that instance,
 * whichever view was tapped.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.view.View;

/**
 * Opens the how-to dialog of the Llistat activity.
 */
class HelpButtonClickListener implements View.OnClickListener {
    final Llistat activity;
    HelpButtonClickListener(Llistat activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
        activity.showHowToDialog();		
	}
}
