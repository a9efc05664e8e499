/*
 * Groups a scanned item's identifying text with an optional open reader and stream. The
 * constructor starts every reference at null.
 */
package com.obradex.androidrecyclebinpro.papelera;

import java.io.BufferedReader;
import java.io.FileInputStream;

public class ScanEntry {
    String path;

    public void setPath(String path) {
        this.path = path;
    }

    String name;
    int position;
    String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    String label;


    String sourceDir;

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
    }

    String version, checksum;

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    String fingerprint;
    BufferedReader reader;
    FileInputStream stream;

    public FileInputStream getStream() {
        return stream;
    }

    public void setStream(FileInputStream stream) {
        this.stream = stream;
    }

    public ScanEntry() {
        this.path = null;
        this.name = null;
        // position starts at -1 rather than the int default of 0.
        this.position = -1;
        this.packageName = null;
        this.label = null;

        this.sourceDir = null;
        this.version = null;
        this.checksum = null;
        this.fingerprint = null;
        reader = null;
        this.stream = null;
    }

}
