// Small replacement of haibin's CalendarView (com.haibin.calendarview), written from the app's callers: only the members they use.
package com.haibin.calendarview;

/**
 * Names a year in the sexagenary cycle (天干地支), e.g. 2024 -> "甲辰".
 */
public final class TrunkBranchAnnals {

    private static final String[] TRUNK = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCH = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    private TrunkBranchAnnals() {
    }

    public static String getTrunkBranchYear(int year) {
        int offset = ((year - 4) % 60 + 60) % 60;
        return TRUNK[offset % 10] + BRANCH[offset % 12];
    }
}
