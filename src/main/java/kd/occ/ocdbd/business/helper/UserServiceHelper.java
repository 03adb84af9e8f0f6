/*
 * Joins country code and mobile by plain concatenation; a null part becomes the text null.
 */
package kd.occ.ocdbd.business.helper;

public class UserServiceHelper {

    // 如 +8613800138000
    public static String mergeCountryCodeAndMobile(String countryCode, String mobile) { return countryCode + mobile; }
}
