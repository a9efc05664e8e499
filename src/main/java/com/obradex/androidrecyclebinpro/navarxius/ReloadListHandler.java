/*
 * Main-thread handler that rescans the trash apps directory after deletions, builds a new adapter
 * over the names, updates the static count view and rebinds the list. Creating the adapter resets
 * the static selection list, so every row comes back unchecked.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

import com.obradex.androidrecyclebinpro.R;

import java.io.File;
import java.util.ArrayList;

 class ReloadListHandler extends Handler 
{
	final PestanyaApp app;
    ReloadListHandler(PestanyaApp app) 
    {
        this.app = app;
    }
			@Override
			public void handleMessage(Message msg) 
			{
				try {
				app.appNames = null;
				app.appNames = new ArrayList<String>();
				app.rubbishBinDir = new File(app.trashFolder+"apps/");
				if(! app.rubbishBinDir.exists())
				{
					app.rubbishBinDir.mkdirs();
				}
				File[] recycledApps = app.rubbishBinDir.listFiles();
				
				for (int i = 0; i < recycledApps.length; i++) {
					app.appNames.add(recycledApps[i].getName());
				}
				
				app.adapter = new RecycledAppsAdapter(app, R.layout.filaapp, app.appNames);
				PestanyaApp.quantityView.setText(app.adapter.getCount() + "");				
				app.listView.setAdapter(app.adapter);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
					
			}
		}
