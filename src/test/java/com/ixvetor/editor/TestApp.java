package com.ixvetor.editor;

import com.facebook.soloader.SoLoader;

/**
 * The app's Application under Robolectric: SoLoader can't find native libraries on the JVM, so it
 * is put in test mode before AppContext initialises Fresco.
 */
public class TestApp extends AppContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
