/*
 * Handler for the menu's share text entry, doing the same as the image button's handler. Through
 * the menu dialog listener's activity, it sends a text/html intent whose subject comes from one
 * string resource and whose body is another resource, a blank line and the store URL. The intent
 * is shown in a chooser titled with the URL.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class ShareTextClickListener implements View.OnClickListener 
{
	final MenuDialogClickListener menuListener;
    ShareTextClickListener(MenuDialogClickListener menuListener) 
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
