/*
 * Id and name pair for a music category, with public, unchecked fields.
 */
package com.ixvetor.showtime.bean;

public class MusicType {

    public String musicTypeId;
    public String musicTypeName;
}
