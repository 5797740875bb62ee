/*
 * Wraps a string in a SpannableString with spans whose edges are exclusive: one span setting a
 * size in dip or a text colour over start to end, or a colour span on every non-overlapping
 * occurrence of a substring.
 */
package com.telleza.wxjm.log;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 文本样式工具
 */

public class TextSpanUtil {

    public static SpannableString sizedText(String t, int start, int end, int size) {
        SpannableString ss = new SpannableString(t);
        ss.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString coloredText(String t, int start, int end, int color) {
        SpannableString ss = new SpannableString(t);
        ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString highlightMatches(String text, String substr, int color) {
        SpannableString spannableString = new SpannableString(text);
        int pos = 0;

        // 空字符串无可高亮内容，避免死循环
        if (substr.isEmpty()) {
            return spannableString;
        }

        // The search resumes at the end of each match, so matches never overlap: in "aaaa", "aa"
        // is coloured at 0 to 2 and at 2 to 4.
        while (text.indexOf(substr, pos) >= 0) {
            int index = text.indexOf(substr, pos);
            if (index >= 0) {

                int startIndex = index;
                int endIndex = startIndex + substr.length();

                //高亮处理
                spannableString.setSpan(new ForegroundColorSpan(color),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                pos = endIndex;
            } else {
                break;
            }
        }

        return spannableString;
    }

}
