/*
 * Text helpers for Android: resolving a color resource across API levels, coloring matched
 * substrings in a SpannableStringBuilder, and removing script blocks, style blocks and whitespace
 * from HTML text.
 */
package com.ixvetor.libs.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils extends BaseTextUtils {

    public static final int getColor(Context context, int id) {
        if (context == null) {
            return 0;
        }

        final int version = Build.VERSION.SDK_INT;
        // From API 23 the ContextCompat path reads through the application context; older versions
        // use Resources.getColor, and a null context yields color 0.
        if (version >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context.getApplicationContext(), id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static SpannableStringBuilder highlight(Context context, String text, int id, String... args) {
        SpannableStringBuilder s = new SpannableStringBuilder(text == null ? "" : text);
        for (int i = 0; i < args.length; i++) {
            int begin = 0;
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            // Only the last occurrence of each argument is colored: in "a-b-a" the argument "a"
            // spans 4 to 5; an argument that is not found adds no span.
            begin = text.lastIndexOf(args[i]);
            int end = begin + args[i].length();
            if (begin != -1) {
                // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted later at the span's end take the
                // color too.
                s.setSpan(new ForegroundColorSpan(getColor(context, id)), begin, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return s;
    }

    private static String SCRIPT_PATTERN = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    private static String STYLE_PATTERN = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    private static String TAG_PATTERN = "<[^>]+>";
    private static String WHITESPACE_PATTERN = "\\s*|\t|\r|\n";

    public static String stripHtml(String html) {
        Pattern sp = Pattern.compile(SCRIPT_PATTERN, Pattern.CASE_INSENSITIVE);
        Pattern wp = Pattern.compile(WHITESPACE_PATTERN, Pattern.CASE_INSENSITIVE);
        Pattern stp = Pattern.compile(STYLE_PATTERN, Pattern.CASE_INSENSITIVE);

        Matcher m = sp.matcher(html);
        // Matching is case-insensitive and non-greedy, so each script or style block ends at its
        // own first closing tag rather than the last one in the text.
        html = m.replaceAll("");

        m = stp.matcher(html);
        html = m.replaceAll("");
        m = wp.matcher(html);

        // Every whitespace character is removed, including the spaces between words, so "a b"
        // becomes "ab".
        html = m.replaceAll("");
        html = html.trim();

        return html;
    }
}
