/*
 * Lists the share channels, each with a numeric code and a display label, and maps a code back to
 * its channel.
 */
package com.belsaria.lhxl.share.Private;

public enum ShareChannelEnum {

    WEIXIN(1, "微信好友"),
    WEIXIN_CIRCLE(2, " 微信朋友圈"),
    SINA(3, "新浪微博 "),
    QQ(4, "QQ好友"),
    QZONE(5, " QQ空间");

    private int code;

    private String description;

    ShareChannelEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * A linear scan over the constants; an unknown code such as 0 or 6 returns null instead of
     * throwing, so callers must check the result.
     */
    public static ShareChannelEnum valueOfCode(int code) {
        for (ShareChannelEnum sce : values()) {
            if (sce.code == code) {
                return sce;
            }
        }
        return null;
    }
}
