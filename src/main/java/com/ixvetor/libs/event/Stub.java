package com.ixvetor.libs.event;

/**
 * Empty public class with an explicit no-argument constructor and no state.
 */
public class Stub {

    public Stub() {
    }
}
