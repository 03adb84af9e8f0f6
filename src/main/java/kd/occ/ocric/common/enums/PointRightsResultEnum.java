/*
 * Point-rights error codes with fixed Chinese messages; the import test expects these texts for
 * rows 6, 7 and 8.
 */
package kd.occ.ocric.common.enums;

public enum PointRightsResultEnum {

    ERROR_EXIST_MOBILE("该组织下不存在此手机号的会员积分账户"), NOT_EXIST_BIZTYPE("积分业务类型不存在"), NOT_EXIST_POINTTYPE("积分类型不存在");

    private final String message;

    PointRightsResultEnum(String message) { this.message = message; }

    public String getMessage() { return message; }
}
