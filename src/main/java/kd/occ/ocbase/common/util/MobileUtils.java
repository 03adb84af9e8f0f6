/*
 * Accepts exactly eleven digits starting with 1, so null or a "+86" prefix fails.
 */
package kd.occ.ocbase.common.util;

public class MobileUtils {

    // 大陆手机号：1 开头的 11 位数字
    public static boolean isValidMobile(String mobile) { return mobile != null && mobile.matches("1\\d{10}"); }
}
