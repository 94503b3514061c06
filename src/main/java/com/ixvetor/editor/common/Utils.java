/*
 * Reads a raw resource, through the resources of the application held by AppContext, into a single
 * string.
 */
package com.ixvetor.editor.common;

import com.ixvetor.editor.AppContext;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Utils {

    //读取text文本数据
    public static String readRawText(int res) {
        String Result = "";
        // Both readers are closed by try-with-resources; readLine strips line endings and none are
        // added back, so lines a and b yield ab.
        try (InputStreamReader inputReader = new InputStreamReader(AppContext.getInstance().getResources().openRawResource(res));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as an unknown resource id, discards partial text and returns an
            // empty string.
            Result = "";
        }
        return Result;
    }
}
