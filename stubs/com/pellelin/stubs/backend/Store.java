// Stand-in for the app's backend: its store, the sample data file store.json read at start.
package com.pellelin.stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The sample data the answers are computed from: cities, brands, series, models, shops, cars,
 * stores, deals, banners, owner words, params and app versions (plus the release that
 * -Dbackend.maxVersion publishes). Read once; nothing writes it.
 * <p>
 * Found, in order, at the path in the system property {@code backend.store}, at
 * {@code stubs/com/pellelin/stubs/backend/store.json} under the working directory or one of its
 * parents (the project root, where the README command and Maven's tests run), or on the class
 * path at {@code /com/pellelin/stubs/backend/store.json}.
 */
final class Store {

    static final String RELATIVE_PATH = "stubs/com/pellelin/stubs/backend/store.json";
    static final String RESOURCE = "/com/pellelin/stubs/backend/store.json";

    final String source;
    private final JSONObject data;

    private Store(JSONObject data, String source) {
        this.data = data;
        this.source = source;
    }

    static Store load() throws IOException {
        String prop = System.getProperty("backend.store");
        if (prop != null && !prop.isEmpty()) {
            return read(new File(prop));
        }
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (; dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, RELATIVE_PATH);
            if (f.isFile()) {
                return read(f);
            }
        }
        InputStream in = Store.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException("store.json not found: set -Dbackend.store=<path> or run from the project root");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
            return parse(new String(out.toByteArray(), StandardCharsets.UTF_8), "classpath:" + RESOURCE);
        } finally {
            in.close();
        }
    }

    private static Store read(File f) throws IOException {
        return parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), f.getPath());
    }

    private static Store parse(String text, String source) {
        return new Store(withRelease(JSON.parseObject(text, Feature.OrderedField)), source);
    }

    /**
     * The stand-in's setting for app updates: -Dbackend.maxVersion=N publishes release N (version
     * name "N.0") beside the file's, forced when -Dbackend.forceUpgrade=true, so that a run has an
     * update to offer or none.
     */
    private static JSONObject withRelease(JSONObject data) {
        String seq = System.getProperty("backend.maxVersion");
        if (seq == null || seq.isEmpty()) {
            return data;
        }
        JSONObject release = new JSONObject(true);
        release.put("versionSeq", Integer.parseInt(seq));
        release.put("versionName", seq + ".0");
        release.put("versionType", "5");
        release.put("belongSystem", "1");
        release.put("appSrc", "2");
        release.put("forceUpgrade", Boolean.getBoolean("backend.forceUpgrade"));
        release.put("urgency", false);
        release.put("versionSize", "8.6M");
        release.put("versionContent", "修复已知问题，优化车源列表");
        data.getJSONArray("versions").add(release);
        return data;
    }

    /** The records of one list of the file, in file order (an empty list when it is absent). */
    List<JSONObject> list(String name) {
        JSONArray array = data.getJSONArray(name);
        if (array == null) {
            return Collections.emptyList();
        }
        List<JSONObject> out = new ArrayList<JSONObject>(array.size());
        for (int i = 0; i < array.size(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    /** The first record of a list whose key equals value, or null. */
    JSONObject find(String name, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list(name)) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    JSONObject city(String areaId) {
        return find("cities", "areaId", areaId);
    }

    /** A known city id, or a bad-parameter error naming the parameter. */
    JSONObject requireCity(String param, String areaId) throws ApiError {
        JSONObject city = city(areaId);
        if (city == null) {
            throw ApiError.badParam(param, areaId);
        }
        return city;
    }

    /** A model joined with its series and brand: brandId, brandName, seriesName, level and the model's own keys. */
    JSONObject model(String modelId) {
        JSONObject model = find("models", "modelId", modelId);
        if (model == null) {
            return null;
        }
        JSONObject joined = new JSONObject(true);
        joined.putAll(model);
        JSONObject series = find("series", "seriesId", model.getString("seriesId"));
        if (series != null) {
            joined.put("seriesName", series.getString("seriesName"));
            joined.put("level", series.getString("level"));
            JSONObject brand = find("brands", "brandId", series.getString("brandId"));
            if (brand != null) {
                joined.put("brandId", brand.getString("brandId"));
                joined.put("brandName", brand.getString("brandName"));
            }
        }
        return joined;
    }

    /** "2015-06" as milliseconds: noon of the 15th, so the month shows the same in any time zone. */
    static long month(String yyyyMM) {
        return time(yyyyMM + "-15 12:00");
    }

    /** "2024-05-20" as milliseconds at noon of that day. */
    static long day(String yyyyMMdd) {
        return time(yyyyMMdd + " 12:00");
    }

    /** "2024-05-20 10:30" as milliseconds in this JVM's time zone. */
    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad date in store.json: " + text, e);
        }
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
