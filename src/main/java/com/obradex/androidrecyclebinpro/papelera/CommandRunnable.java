/*
 * Runs one prepared command chunk of the service as a separate process after a one-second delay
 * and waits for it to end. If the delay is interrupted or anything fails, it broadcasts the
 * hide-dialog action.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;

class CommandRunnable implements Runnable {
	private final int chunkIndex;
	final Servici1 service;

	CommandRunnable(Servici1 service, int chunkIndex) {
		this.service = service;
		this.chunkIndex = chunkIndex;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			Servici1.appContext
					.sendBroadcast(new Intent(
							"ocultadialegescanejantarxiusaprotegir"));
		}
		try {
			String[] cmd = new String[service.chunks
					.get(chunkIndex).length];
			// The chunk array itself is the argument vector, so its first element is the program
			// that runs.
			cmd = service.chunks.get(chunkIndex);
			Process p = null;
			p = Runtime.getRuntime().exec(cmd);
			String tempString2 = p.toString();
			// Keeps the text after the last '=' in the process's string form, dropping its final
			// character; a text ending in "x=abc]" gives "abc".
			String tempString3 = tempString2.substring(
					tempString2.lastIndexOf("=") + 1,
					tempString2.length() - 1);
			int tempPid = android.os.Process.getUidForName(tempString3);
			p.waitFor();
			service.prefs.getBoolean("generartotnou", false);
			if (tempPid != -1) {
				android.os.Process.killProcess(tempPid);
			}

		} catch (Exception e2) {
			try {
				Servici1.appContext
						.sendBroadcast(new Intent(
								"ocultadialegescanejantarxiusaprotegir"));				
				e2.printStackTrace();				
			} catch (Exception e3) {
				e3.printStackTrace();
				Servici1.appContext
				.sendBroadcast(new Intent(
						"ocultadialegescanejantarxiusaprotegir"));
			}
		}
	}

}
