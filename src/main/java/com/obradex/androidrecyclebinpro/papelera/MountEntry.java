/*
 * Holds one accepted mount line from DeviceEnumerator: its device path, mount point and filesystem
 * label, plus the .frb and .databases folder paths set after parsing. All fields start null, and
 * fsType stays null when no known filesystem name is found.
 */
package com.obradex.androidrecyclebinpro.papelera;

public class MountEntry {
	String device;
	String mountPoint;
	String fsType;
	String frbDir;
	String databasesDir;
	final DeviceEnumerator owner;

	public MountEntry(DeviceEnumerator owner) {
		this.owner = owner;
		this.device = null;
		this.mountPoint = null;
		this.fsType = null;
		this.frbDir = null;
		this.databasesDir = null;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

	public String getFrbDir() {
		return frbDir;
	}

	public void setFsType(String fsType) {
		this.fsType = fsType;
	}

	public void setFrbDir(String path) {
		this.frbDir = path;
	}

	public void setDatabasesDir(String path) {
		this.databasesDir = path;
	}
}
