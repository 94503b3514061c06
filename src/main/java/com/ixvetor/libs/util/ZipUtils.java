/*
 * Extracts the regular entries of a zip file into a target directory, creating folders as needed
 * and skipping entries whose path resolves outside it; unzipIfMatch first compares a checksum of
 * the archive with a given signature and only then extracts.
 */
package com.ixvetor.libs.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils {
    /**
     * @param zipFile zip文件
     * @param desDir  解压到的目录
     * @throws ZipException
     * @throws IOException
     */
    public static void unzip(File zipFile, String desDir) throws ZipException, IOException {

        File pathFile = new File(desDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }

        ZipFile zip = new ZipFile(zipFile);
        try {
        for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();

            // Directory entries are skipped because each file's parent folders are created when
            // the file is written.
            if (entry.isDirectory()) {
                continue;
            }

            String zipEntryName = entry.getName();

            InputStream in = zip.getInputStream(entry);

            //指定解压后的文件夹+当前条目的名称
            String outPath = desDir + File.separator + zipEntryName;

            outPath = new String(outPath.getBytes(), "utf-8");
            // The check below compares canonical paths, which resolve ".." first, and appends a
            // separator so that a sibling such as "out2" cannot pass for "out".
            File file = new File(outPath);
            //跳过指向解压目录之外的条目
            if (!file.getCanonicalPath().startsWith(pathFile.getCanonicalPath() + File.separator)) {
                // A skipped entry's stream is closed here because it was opened before the check.
                in.close();
                continue;
            }
            //判断路径是否存在,不存在则创建文件路径
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            }
            //输出文件路径信息
            OutputStream out = new FileOutputStream(outPath);
            // FileOutputStream truncates an existing file, so earlier contents are replaced; data
            // moves through a 1 MiB buffer.
            try {
                byte[] buf1 = new byte[1024 * 1024];
                int len;
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
            } finally {
                // The nested finally closes out even if closing in throws.
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }

        }
        } finally {
            zip.close();
        }
    }


    public static void unzipIfMatch(String src, String dateDstFolder, String sign) {
        File f = new File(src);
        try {
            // The test is a substring check against the lowercased sign, so sign may carry other
            // text around the checksum; a mismatch or a checksum error leaves nothing extracted.
            if (!sign.toLowerCase().contains(FileChecksum.getChecksum(f))) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            unzip(f, dateDstFolder);
        } catch (ZipException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
