/*
 * Holds one opened APK for the scan: the File, a FileInputStream and a BufferedReader over it, the
 * descriptor number as text, the package name and the last line read. ApkScanTask fills it through
 * the setters, calls readNextLine once, then adds it to Servici1.openApks.
 */
package com.obradex.androidrecyclebinpro.papelera;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ApkInfo {

    File file;

    public void setReader(BufferedReader reader) {
        this.reader = reader;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFd(String fd) {
        this.fd = fd;
    }

    BufferedReader reader;

    public FileInputStream getStream() {
        return stream;
    }

    public void setStream(FileInputStream stream) {
        this.stream = stream;
    }

    FileInputStream stream;

    public File getFile() {
        return file;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFd() {
        return fd;
    }

    public String getPackageName() {
        return packageName;
    }

    String line, packageName;


    String fd;

    /**
     * Advances the reader into line. A read failure leaves line unchanged and sends the same
     * broadcast the tasks send on error. setReader must have been called first, or reader is null
     * and this throws NullPointerException.
     */
    public void readNextLine() {
        try {
            line = reader.readLine();

        } catch (IOException e) {
            Servici1.appContext.sendBroadcast(new Intent("ocultadialegescanejantarxiusaprotegir"));
        }
    }

    public ApkInfo() {
        this.file = null;
        this.reader = null;
        this.line = null;
        this.packageName = null;
        this.fd = null;
        this.stream = null;
    }
}
