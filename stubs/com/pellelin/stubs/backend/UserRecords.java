// Stand-in for the app's backend: what each user keeps while it runs (favourites, browse records, bookings).
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per userid: collected cars by collectType ("1" favourites, "2" browsed), oldest first, and bookings. */
final class UserRecords {

    /** userid -> collectType -> tocItemId -> time added: the ones the car detail's 10044/10045 keep. */
    static final Map<String, Map<String, LinkedHashMap<String, Long>>> COLLECTED = DetailRequests.COLLECTED;
    /** userid -> bookings, oldest first: the ones the car detail's 10048 keeps. */
    static final Map<String, List<JSONObject>> BOOKINGS = DetailRequests.BOOKINGS;

    private UserRecords() {
    }

    /** An account of the store with its "favourites", "browsed" (tocItemIds, oldest first) and "bookings" (times as yyyy-MM-dd HH:mm). */
    static void seed(JSONObject account) {
        String userid = account.getString("userid");
        Map<String, LinkedHashMap<String, Long>> byType = new ConcurrentHashMap<String, LinkedHashMap<String, Long>>();
        String[][] kinds = { { "1", "favourites" }, { "2", "browsed" } };
        for (String[] kind : kinds) {
            LinkedHashMap<String, Long> items = new LinkedHashMap<String, Long>();
            JSONArray ids = account.getJSONArray(kind[1]);
            for (int i = 0; ids != null && i < ids.size(); i++) {
                items.put(ids.getString(i), 0L);
            }
            byType.put(kind[0], items);
        }
        COLLECTED.put(userid, byType);
        List<JSONObject> bookings = Collections.synchronizedList(new ArrayList<JSONObject>());
        JSONArray seeded = account.getJSONArray("bookings");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject b = (JSONObject) seeded.getJSONObject(i).clone();
            b.put("bookingTime", Store.time(b.getString("bookingTime")));
            bookings.add(b);
        }
        BOOKINGS.put(userid, bookings);
    }

    /** The tocItemIds the user collected under the type, oldest first. */
    static List<String> collected(String userid, String collectType) {
        Map<String, LinkedHashMap<String, Long>> byType = COLLECTED.get(userid);
        LinkedHashMap<String, Long> items = byType == null ? null : byType.get(collectType);
        if (items == null) {
            return Collections.emptyList();
        }
        synchronized (items) {
            return new ArrayList<String>(items.keySet());
        }
    }

    static List<JSONObject> bookings(String userid) {
        List<JSONObject> list = BOOKINGS.get(userid);
        if (list == null) {
            return Collections.emptyList();
        }
        synchronized (list) {
            return new ArrayList<JSONObject>(list);
        }
    }
}
