/*
 * Small string helpers: one turns text into a boolean, and one colors part of a TextView's text.
 */
package com.velvaria.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringConvertUtils {

    /**
     * 字符串转Boolean
     *
     * @param booleanStr
     * @return
     */
    public static boolean stringToBoolean(String booleanStr) {
        boolean result = false;
        // Matches only the exact lowercase "true"; "True" and " true" give false.
        if (ValidateUtil.isNotEmptyString(booleanStr) && "true".equals(booleanStr)) {
            result = true;
        }
        return result;
    }
    public static void setPiceTextCorlor(int corlor,TextView mPriceDe, String text, int textLength,int firstTxtlength) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Colors characters from firstTxtlength up to textLength. For text "¥12.50" with 1 and 6,
        // only "12.50" is colored. The end index must not exceed the text length, or setSpan
        // throws.
        style.setSpan(new ForegroundColorSpan(corlor),firstTxtlength,textLength,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mPriceDe.setText(style);
    }


}
