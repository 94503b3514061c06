package com.ixvetor.libs.event;

/**
 * Empty class with no members, so it relies on the implicit default constructor.
 */
public class StubAlt {
}
