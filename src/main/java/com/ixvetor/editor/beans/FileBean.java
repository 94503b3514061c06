package com.ixvetor.editor.beans;

import java.io.Serializable;

/**
 * 文件地址(appfile_getAppFileUrl.do)的结果; 调用方尚未读取任何字段
 */
public class FileBean implements Serializable {
}
