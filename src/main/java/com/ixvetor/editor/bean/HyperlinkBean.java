/*
 * Serializable holder of an index, a text and a URL in private fields with no accessors.
 */
package com.ixvetor.editor.bean;

import java.io.Serializable;

public class HyperlinkBean implements Serializable{

	private int index;
	private String txt ;
	private String url;
}
