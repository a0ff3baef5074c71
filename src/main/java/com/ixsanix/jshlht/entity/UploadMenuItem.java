/*
 * Describes one upload entry: a file key, a display name, an optional file path and a force flag.
 * The name starts as an empty string, so an instance built with the no-arg constructor still meets
 * its @NonNull mark. filePath is never set by either constructor and stays null until setFilePath
 * is called.
 */
package com.ixsanix.jshlht.entity;

import androidx.annotation.NonNull;

public class UploadMenuItem {
    private String fileKey;
    @NonNull
    private String name = "";
    private String filePath;
    private boolean force;

    public UploadMenuItem() {
    }

    public UploadMenuItem(String fileKey, @NonNull String name, boolean force) {
        this.fileKey = fileKey;
        this.name = name;
        this.force = force;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFilePath() {
        return filePath;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public boolean isForce() {
        return force;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }
}
