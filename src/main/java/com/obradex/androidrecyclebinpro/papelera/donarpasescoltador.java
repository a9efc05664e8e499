/*
 * Loads the native library when the class is first used and exposes its single native call through
 * getpath.
 */
package com.obradex.androidrecyclebinpro.papelera;

public class donarpasescoltador {
	static {
		System.loadLibrary("donarpasescoltador");
	}

	public native static String donarpasescoltador(String path, String folder,
			int what);

	public static String getpath(String path, String folder, int what) {
		return donarpasescoltador(path, folder, what);
	}
}
