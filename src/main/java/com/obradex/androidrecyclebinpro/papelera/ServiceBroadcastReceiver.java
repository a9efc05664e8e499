/*
 * Forwards every broadcast it receives, whatever its action, to the service's restartIfStale
 * method.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceBroadcastReceiver extends BroadcastReceiver {
	final Servici1 service;

	ServiceBroadcastReceiver(Servici1 service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.restartIfStale();
	}

}
