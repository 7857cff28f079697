/*
 * Holds two fixed, insertion-ordered maps from numeric string codes to Chinese status labels,
 * filled once by the static initializer. The list getters return the labels in that order, and the
 * lookup getters return one code's label.
 */
package com.Gardarel.shipping.manager.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class CityZone {
    /**
     * Read-only after the static block, so both maps keep the order of the put calls below.
     */
    private static LinkedHashMap<String, String> cityZone = new LinkedHashMap<String, String>();
    private static LinkedHashMap<String, String> setZone = new LinkedHashMap<String, String>();

    static {
        cityZone.put("23008613", "正常");
        cityZone.put("23008618", "偏航");
        cityZone.put("23008625", "停靠");
        cityZone.put("23008614", "卸货");
        cityZone.put("23008626", "航行");

        setZone.put("23108613", "在正常运营中");
        setZone.put("23008618", "在停运状态中");
    }


    /**
     * Builds a new list on each call, walking keys in insertion order, so index i holds the label
     * from the i-th put.
     */
    public static ArrayList<String> getCityZone() {
        ArrayList<String> list = new ArrayList<String>();
        for (Iterator<String> it = cityZone.keySet().iterator(); it.hasNext(); ) {
            String id = it.next();
            list.add(cityZone.get(id));
        }
        return list;
    }

    public static ArrayList<String> getSetZone() {
        ArrayList<String> list = new ArrayList<String>();
        for (Iterator<String> it = setZone.keySet().iterator(); it.hasNext(); ) {
            String id = it.next();
            list.add(setZone.get(id));
        }
        return list;
    }

    /**
     * Returns null for a code not in the map.
     */
    public static String getValue(String id) {
        return cityZone.get(id);
    }

    public static String getSetValue(String id) {
        return setZone.get(id);
    }
}
