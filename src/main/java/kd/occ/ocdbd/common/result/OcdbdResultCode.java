/*
 * Pairs each result code with a fixed Chinese message; the import test expects these texts in the
 * log for rows 4 and 5.
 */
package kd.occ.ocdbd.common.result;

public enum OcdbdResultCode {

    REGISTER_MOBILE_IS_INVALID("手机号不合法"), NOT_ORG("组织不存在");

    private final String message;

    OcdbdResultCode(String message) { this.message = message; }

    public String getMessage() { return message; }
}
