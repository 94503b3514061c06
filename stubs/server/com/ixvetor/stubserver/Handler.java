// Replacement for the app's backend (the real one can't be had), for tests and the README's start command:
// one action ("<name>.do"); the returned payload becomes the envelope's data (null is sent as "").
package com.ixvetor.stubserver;

public interface Handler {
    Object handle(Request r) throws ApiError;
}
