/*
 * Turns the vip type codes "0" to "3" into display names. Anything else, null included, falls back
 * to the plain member label, because each comparison calls equals on the literal.
 */
package com.zenvitor.template.demo.session;

/**
 * 会员类型显示名称
 */
public class VipTypeFormatter {
    public static String formatVipType(String vipType) {
        if ("0".equals(vipType)) {
            return "永久会员";
        } else if ("1".equals(vipType)) {
            return "月度会员";
        } else if ("2".equals(vipType)) {
            return "季度会员";
        } else if ("3".equals(vipType)) {
            return "年度会员";
        }
        return "会员";
    }
}
