package com.ixvetor.libs.event;

/**
 * Asks open web pages to switch between traditional and simplified Chinese: the web screens'
 * handlers call the page's traditionalOrSimple(). Nothing in the app posts it. Carries no state.
 */
public class ChineseScriptChangedEvent {
}
