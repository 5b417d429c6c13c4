package com.milatec.ceramshop.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 判断字符串是否为空
     *
     * @param value string
     * @return 为空返回true, 否则false
     */
    public static boolean isEmpty(String value) {
        // Blank strings made only of whitespace count as empty.
        return null == value || "".equals(value.trim());
    }

    /**
     * 比较两个字符串，第一个字符串为空白时按空字符串比较
     *
     * @param $old 第一个字符串
     * @param $new 第二个字符串
     * @return 相等返回true, 否则false
     */
    public static boolean equals(String $old, String $new) {
        if (null == $old && null == $new) {
            return true;
        }
        // Only the first argument is normalised, so equals(" ", "") is true but equals("", " ") is
        // false.
        $old = isEmpty($old) ? "" : $old;
        return $old.equals($new);
    }

    /**
     * 将数字字符串转成数字
     *
     * @param numStr 数字字符串
     * @return 整型数字
     */
    public static int str2int(String numStr) {
        // Values beyond the int range make parseInt throw.
        Pattern pattern = Pattern.compile("^(-|\\+)?[0-9]+$");
        if (!TextUtils.isEmpty(numStr) && pattern.matcher(numStr).matches()) {
            return Integer.parseInt(numStr);
        }
        return 0;
    }

    /**
     * 将数字字符串转成数字
     *
     * @param numStr 数字字符串
     * @return 长整型数字
     */
    public static long str2long(String numStr) {
        Pattern pattern = Pattern.compile("^(-|\\+)?[0-9]+$");
        if (!TextUtils.isEmpty(numStr) && pattern.matcher(numStr).matches()) {
            return Long.parseLong(numStr);
        }
        return 0;
    }

    /**
     * 将价格字符串转成数字
     *
     * @param numStr 数字字符串
     * @return 浮点型
     */
    public static float str2float(String numStr) {
        // Accepts plain digits or a decimal with a dot; "12.5" gives 12.5 and "0.5" gives 0.5.
        Pattern pattern = Pattern.compile("(^[0-9]*$)|(^(0|[1-9][0-9]*)\\.[0-9]*$)");
        if (!TextUtils.isEmpty(numStr) && pattern.matcher(numStr).matches()) {
            return Float.parseFloat(numStr);
        }
        return 0f;
    }
}
