/*
 * Satellite navigation system types, with a lookup from name to constant and a mapping from SBAS
 * satellite id to augmentation system name.
 */
package com.daltevel.utils;

import androidx.annotation.Nullable;

public enum GnssType {
    NAVSTAR,            // 美国GPS
    GLONASS,            // 俄罗斯GLONASS
    GALILEO,            // 欧盟GALILEO
    QZSS,               // 日本QZSS
    BEIDOU,             // 中国BEIDOU
    IRNSS,              // 印度IRNSS
    SBAS,               // 地球同步卫星
    UNKNOWN;

    @Nullable
    public static GnssType fromString(String value) {
        // Matching is exact and case-sensitive, so "navstar" returns null. A null value throws
        // NullPointerException from the string switch.
        switch (value) {
            case "NAVSTAR": return NAVSTAR;
            case "GLONASS": return GLONASS;
            case "GALILEO": return GALILEO;
            case "QZSS": return QZSS;
            case "BEIDOU": return BEIDOU;
            case "IRNSS": return IRNSS;
            case "SBAS": return SBAS;
            case "UNKNOWN": return UNKNOWN;
            default:break;
        }
        return null;
    }

    public static String getSbasType(int id) {
        // Maps ids listed in the cases to a system name. For example, 130 returns "BDSBAS" and 138
        // returns "WAAS". Any other id, such as 0, returns "UNKNOWN".
        switch (id) {
            default:
                return "UNKNOWN";
            case 120:   // 欧洲
            case 123:
            case 126:
            case 136:
                return "EGNOS";
            case 125:
            case 140:
            case 141:
                return "SDCM";
            case 130:   // 中国
            case 143:
            case 144:
                return "BDSBAS";
            case 129:   // 日本
            case 137:
                return "MSAS";
            case 127:   // 印度
            case 128:
            case 139:
                return "GAGAN";
            case 131:   // 美国
            case 133:
            case 135:
            case 138:
                return "WAAS";
        }
    }
}
