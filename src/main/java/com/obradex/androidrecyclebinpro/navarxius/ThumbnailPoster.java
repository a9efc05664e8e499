package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Message;

/**
 * Runs on the handler's thread and sends the loader's current thumbnail back to that same handler
 * as msg.obj.
 */
class ThumbnailPoster implements Runnable {
	/** The enclosing thumbnail loader for the poster **/
	final ThumbnailLoader loader;

	/**
	 * Constructs a ThumbnailPoster
	 * 
	 * @param l
	 *            The thumbnail loader for the poster
	 */
	ThumbnailPoster(ThumbnailLoader l) {
		this.loader = l;

	}

	/**
	 * Do the work. This will communicate with the handler to notify it that we
	 * have a new icon to show.
	 */
	public void run() {
		Message m = this.loader.handler.obtainMessage();
		// Null when the video thumbnail could not be created.
		m.obj = this.loader.thumbnail;
		m.sendToTarget();
	}
}
