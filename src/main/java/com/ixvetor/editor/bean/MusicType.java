/*
 * Id and display name of a music category, in public fields.
 */
package com.ixvetor.editor.bean;

public class MusicType {

	public String musicTypeId;
	public String musicTypeName;
}
