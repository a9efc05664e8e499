/*
 * Handler for the menu's share image button, which reaches the activity through the menu dialog
 * listener. It builds a send intent typed text/html, with the subject and body taken from string
 * resources and the body followed by a blank line and the store URL. It starts the intent through
 * a chooser titled with that URL.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class ShareImageClickListener implements View.OnClickListener 
{
	final MenuDialogClickListener menuListener;
    ShareImageClickListener(MenuDialogClickListener menuListener)
    {
        this.menuListener = menuListener;
    }
    
    @Override
    public void onClick(View v) 
    {
    	// Share play store link of Android Recycle Bin PRO with a social integrated intent
	    	   final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    	   emailIntent.setType("text/html");
	    	   final String cosCompartit = menuListener.activity.getString(R.string.coscompartit)+"\n\n"+"http://play.google.com/store/apps/details?id=com.obradex.androidrecyclebinpro";
	    	   emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, menuListener.activity.getString(R.string.asumptecompartit));
	    	   emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, cosCompartit);
	    	   menuListener.activity.startActivity(Intent.createChooser(emailIntent,"http://play.google.com/store/apps/details?id=com.obradex.androidrecyclebinpro"));        
    }
}
