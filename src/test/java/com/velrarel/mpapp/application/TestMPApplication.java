/*
 * Points a missing nativeLibraryDir at a lib folder made inside the app's data folder, then runs
 * MPApplication's start; a folder already set is kept.
 */
package com.velrarel.mpapp.application;

import java.io.File;

/**
 * The host's part that Robolectric leaves out: a device gives every app a native library folder,
 * which Fresco's SoLoader reads in MPApplication.onCreate. Robolectric creates this class in place
 * of MPApplication (its "Test" + application name rule); all else is MPApplication's own start.
 */
public class TestMPApplication extends MPApplication {
    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            File libs = new File(getApplicationInfo().dataDir, "lib");
            libs.mkdirs();
            getApplicationInfo().nativeLibraryDir = libs.getPath();
        }
        // Runs only after the folder is set, since MPApplication's start reads it.
        super.onCreate();
    }
}
