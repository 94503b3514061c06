/*
 * String helpers split file names and URLs at their last dot or slash, and one method deletes a
 * directory tree depth-first.
 */
package com.ixvetor.libs.util;

import java.io.File;

public final class FileUtils {
	/**
	 * 截取文件后缀名
	 */
	public static String getFileExtension(String filename) {
		if (filename != null && filename.length() > 0) {
			int dot = filename.lastIndexOf('.');
			// A dot that is missing or last returns the input unchanged: "a.txt" gives "txt",
			// while "a" and "a." come back as they are.
			if ((dot > -1) && (dot < (filename.length() - 1))) {
				return filename.substring(dot + 1);
			}
		}
		return filename;
	}
	/**
	 * 递归删除文件与文件夹
	 */
	public static void deleteRecursively(File file) {
	    if (file.isFile()) {
	        file.delete();
	    } else if (file.isDirectory()) {
	        File[] files = file.listFiles();
	        if (files == null || files.length == 0) {
	            file.delete();
	        } else {
	            // Children go first because File.delete fails on a non-empty directory; the
	            // results of the delete calls are not checked.
	            for (File child : files) {
	                deleteRecursively(child);
	            }
	            file.delete();
	        }
	    }
	}

	/**
	 * 截取出不带路径的文件名
	 */
	public static String getFileNameWithoutExtension(String filename) {
		if (filename != null && filename.length() > 0) {
	        int lastDash = filename.lastIndexOf('.');
	        // Only '/' counts as a separator, and a dot before the last slash, as in "dir.v/a",
	        // leaves the input whole.
	        int lastSlash = filename.lastIndexOf("/");

	        // With no dot in the file name the whole input returns with its path: "dir/a.txt" gives "a", and
	        // "dir/a" gives "dir/a".
	        if (lastDash > -1 && lastDash > lastSlash && lastDash < filename.length()) {
	        	if (lastSlash > -1){
	                return filename.substring(lastSlash+1,lastDash);
	        	} else {
	                return filename.substring(0,lastDash);
	        	}

	        }
		}
		return filename;
	}

	/**
	 * 截取出文件名
	 */
	public static String getFileNameFromUrl(String url){
		String fileName = null;
	    int index = url.lastIndexOf("/");
	    if(index != -1){
	        fileName = url.substring(index + 1, url.length());
	        // The query is cut at the first '?', so "h/p/a.zip?x=1" gives "a.zip"; a URL without
	        // any '/' gives null.
	        if(fileName.contains("?"))
	        	fileName=fileName.split("\\?")[0];
	        return fileName;
	    }
	    return fileName;
	}
}
