/*
 * InputFilter that keeps at most two decimal places. A dot typed into an empty field is replaced
 * with "1". Once the text has two decimals, an insertion at any cursor position inside or after
 * them (index 2, 3 or 4 of "3.14") returns "" and is rejected. Returning null accepts the edit
 * unchanged.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框输入得小数位数，保留两位
 */
public class DecimalInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 第一个字符不能是小数点，小数点默认为1
        if (dest.length()==0&&".".contentEquals(source)){
            return "1";
        }

        // 设置保留两位小数点
        String dValue = dest.toString();
        // split drops trailing empty strings, so "5." gives one element and the two-decimal check
        // is skipped.
        String[] splitArray = dValue.split("\\.");

        if (splitArray.length > 1) {
            String dotValue = splitArray[1];
            // 已有两位小数且在小数部分输入时拦截
            if (dotValue.length() == 2 && dest.length() - dstart < 3) {
                return "";
            }
        }
        return null;
    }
}
