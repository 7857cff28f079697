package com.Gardarel.shipping.manager.util;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

/**
 * String helpers for requests and lists. Every method accepts null.
 */
public class StringUtil {

    private static final int FAST_CLICK_DELAY = 500;
    private static long lastClickTime = -FAST_CLICK_DELAY;

    /**
     * Time filter to the server form: trimmed, spaces and '-' removed
     * ("2016-05-01 08:30" gives "2016050108:30"); "" for null.
     */
    public static String convertTrim(String s) {
        if (s == null) {
            return "";
        }
        return s.trim().replace(" ", "").replace("-", "");
    }

    /**
     * Every character becomes "\\u" and four lowercase hex digits ("港口" gives \u6e2f\u53e3,
     * "a" gives \u0061); "" for null.
     */
    public static String stringToUnicode(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            String hex = Integer.toHexString(s.charAt(i));
            sb.append("\\u");
            for (int j = hex.length(); j < 4; j++) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * "" for null, otherwise the string unchanged.
     */
    public static String bundleNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * 执行计划代码转中文
     */
    public static String converjihua(String executePlan) {
        if (executePlan == null) {
            return "";
        }
        switch (executePlan) {
            case "shipment":
                return "装货";
            case "unload":
                return "卸货";
            case "repair":
                return "修船";
            case "breaking":
                return "拆船";
            case "anchor":
                return "抛锚";
            case "resell":
                return "转卖";
            default:
                return "";
        }
    }

    /**
     * 船舶/计划状态转中文
     */
    public static String converstate(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "operating":
                return "在正常运营中";
            case "Unoprating":
                return "在停运状态中";
            case "completed":
                return "已完成";
            case "schedule":
                return "计划中";
            default:
                return "";
        }
    }

    /**
     * True when called again within 500 ms of the last accepted call; callers then skip their
     * action. The state is shared by all screens.
     */
    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        long delta = time - lastClickTime;
        if (delta >= 0 && delta < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Comma-joined, "" for an empty list.
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * Shows the time in black, or the grey placeholder "触摸选定时间" when there is none.
     */
    public static void adapter_converTime(String time, TextView tv) {
        if (TextUtils.isEmpty(time)) {
            tv.setText("触摸选定时间");
            tv.setTextColor(Color.parseColor("#b6b2ac"));
        } else {
            tv.setText(time);
            tv.setTextColor(Color.parseColor("#000000"));
        }
    }
}
