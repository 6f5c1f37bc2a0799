/*
 * Checks identifiers passed in by the integrator and only logs a warning through Logger when one
 * is malformed. Nothing is thrown or returned, so callers proceed either way. Each validator
 * returns at once when logging is off or the value is null or empty. It then checks length and
 * then characters, stopping at the first failure, so at most one warning is logged per call.
 */
package io.openinstall.sdk;

import android.text.TextUtils;

public class ParamChecker {
    /**
     * 校验用户自定义序列号是否满足条件
     * 任一条件校验失败时，只在控制台进行错误提示，其它逻辑不影响
     * <p>
     * 1.若传入的数据不为空，长度须大于等于10位
     * 2.且数据必须全部为数字或字母（不允许空格、转义字符和各种标点符号）
     */
    public static void validateSerialNumber(String serialNumber) {
        // The only effect of these checks is a log line, so nothing is checked at all when logging
        // is off.
        if (!Logger.enabled) return;

        final int minLen = 10;

        //长度为0时，视为不传入，不作验证
        int len;
        if (TextUtils.isEmpty(serialNumber)) return;

        len = serialNumber.length();
        // Example: "ABC123456" has 9 characters and is reported; any value of 10 or more
        // characters passes this step.
        if (len < minLen) {
            //长度不够
            reportStatsError("serialNumber");
            return;
        }

        //须全部为数字或字母
        for (int i = 0; i < len; i++) {
            char ch = serialNumber.charAt(i);
            // Character.isDigit and isLetter accept Unicode digits and letters, not just ASCII, so
            // an accented letter such as é passes.
            if (!Character.isDigit(ch) && !Character.isLetter(ch)) {
                reportStatsError("serialNumber");
                return;
            }
        }
    }

    /**
     * Serial number and Android ID problems use this message about statistics. OAID and GAID
     * problems use reportInvalidParam, which warns about ad matching instead.
     */
    private static void reportStatsError(String name) {
        Logger.warn("传入错误的 %s 将导致统计数据异常，请检查集成代码", name);
    }

    /**
     * 校验用户传入的AndroidId是否满足条件，不满足会进行错误提示
     * 长度须为16或32，且全部为数字或字母
     * <p>
     * 长度为0时不作验证
     */
    public static void validateAndroidId(String androidId) {
        if (!Logger.enabled) return;

        final int normalAndroidIdLen = 16;
        final int longAndroidIdLen = 32;
        //长度为0时，视为不传入，不作验证
        if (TextUtils.isEmpty(androidId)) return;

        int len = androidId.length();
        // Only the exact lengths 16 or 32 pass; a 20-character ID is reported even if every
        // character is a digit or letter.
        if (len != normalAndroidIdLen && len != longAndroidIdLen) {
            //长度不对
            reportStatsError("android_id");
            return;
        }

        //所有数字或大小写字母，一律视为合法
        for (int i = 0; i < len; i++) {
            char ch = androidId.charAt(i);
            if (!Character.isDigit(ch) && !Character.isLetter(ch)) {
                reportStatsError("android_id");
                return;
            }
        }
    }

    /**
     * 校验用户传入的OAID是否满足条件，不满足会进行错误提示
     * 长度须为12、32、36或64，且全部为数字、字母或短划线'-'
     * 长度为0时不作验证
     */
    public static void validateOaid(String oaid) {
        if (!Logger.enabled) return;

        final int shortLen = 12;
        final int hexLen = 32;
        final int guidLen = 36;
        final int hashLen = 64;

        if (TextUtils.isEmpty(oaid)) return;//长度为0时，视为不传入，不作验证

        int len = oaid.length();
        //长度须为12、32、36或64
        if (len != shortLen && len != hexLen && len != guidLen && len != hashLen) {
            reportInvalidParam("oaid");
            return;//不属于合法长度范围
        }

        for (int i = 0; i < len; i++) {
            char ch = oaid.charAt(i);

            // Unlike the serial number and Android ID checks, a hyphen is allowed here, so the
            // 36-character hyphenated GUID form passes.
            if (!Character.isDigit(ch) && !Character.isLetter(ch) && ch != '-') {
                reportInvalidParam("oaid");//不合法的字符
                return;
            }
        }
    }

    private static void reportInvalidParam(String name) {
        Logger.warn("传入错误的 %s 将导致广告匹配失败，请检查集成代码", name);
    }

    /**
     * 校验用户传入的GAID是否满足条件，不满足会进行错误提示
     * 长度应该是32，但可能带短横线长度为36
     * 为数字+大小写字母和短划线
     * 长度为0时不作验证
     */
    public static void validateGaid(String gaid) {
        if (!Logger.enabled) return;

        if (TextUtils.isEmpty(gaid)) return;//长度为0时，视为不传入，不作验证
        final int hexLen = 32;
        final int guidLen = 36;

        int len = gaid.length();
        // 32 fits an ID written without hyphens and 36 fits the hyphenated form; every other
        // length is reported.
        if (len != hexLen && len != guidLen) {
            reportInvalidParam("gaid");//长度不合法，做校验提示
            return;
        }

        for (int i = 0; i < len; i++) {
            char ch = gaid.charAt(i);

            if (!Character.isDigit(ch) && !Character.isLetter(ch) && ch != '-') {
                reportInvalidParam("gaid");
                return;//不合法的字符
            }
        }
    }
}
