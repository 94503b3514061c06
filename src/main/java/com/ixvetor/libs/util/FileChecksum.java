/*
 * Computes a file's MD5 by streaming it through MessageDigest in 8 KB chunks, and returns 32
 * lowercase hex characters.
 */
package com.ixvetor.libs.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件的MD5校验值(小写十六进制)
 */
public class FileChecksum {

    public static String getChecksum(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is reported as an IOException, so callers handle a single
            // exception type.
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x keeps leading zeros and prints bytes as unsigned: 0x0a gives "0a" and -1 gives
            // "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
