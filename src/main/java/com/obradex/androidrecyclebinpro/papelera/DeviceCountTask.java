/*
 * Builds a DeviceEnumerator for the service on the AsyncTask background thread. Back on the UI
 * thread, it reads the device count from the "Numdispositius" preference into service.deviceCount.
 * The service field must be assigned before execute, because no constructor sets it.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;
import android.os.AsyncTask;

public class DeviceCountTask extends AsyncTask<Void, Void, DeviceEnumerator> {

	public DeviceCountTask(){
		
	}
	
    Servici1 service;

    protected  DeviceEnumerator loadDevices(Void... arg0)
    {
    	try{
    		
    	
    service.deviceEnumerator = new DeviceEnumerator(service);
    	} catch(Exception e)
    	{
    		
           Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
    		
    	}
       return (service.deviceEnumerator);
    }

    protected void applyDeviceCount(DeviceEnumerator enumerator) {
        // Parses the stored text, defaulting to "0"; text that is not numeric throws
        // NumberFormatException.
        service.deviceCount= Integer.valueOf(service.prefs.getString("Numdispositius","0"));

    }


	@Override
	protected DeviceEnumerator doInBackground(Void... arg0) {
		return loadDevices(arg0);
	}
	
	@Override
	protected void onPostExecute(DeviceEnumerator arg0) {
		applyDeviceCount(arg0);
	}
}
