package com.ixvetor.libs.event;

/**
 * Posted after a new font size is saved to PublicSettings; the article page then applies the
 * saved size. Carries no state.
 */
public class FontSizeChangedEvent {

    public FontSizeChangedEvent() {
    }
}
