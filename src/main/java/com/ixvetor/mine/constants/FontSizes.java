/*
 * Holds four font-size labels, and a size is picked by its array index, 0 to 3.
 */
package com.ixvetor.mine.constants;

public class FontSizes {
    public  static final String[] labels = new String[]{"小", "标准", "中", "大"};
}
