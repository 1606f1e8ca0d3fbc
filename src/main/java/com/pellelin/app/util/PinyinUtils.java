package com.pellelin.app.util;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（小写、无空格），用于按首字母分组。
 */
public final class PinyinUtils {
    private static PinyinUtils instance;

    private final Transliterator transliterator;

    private PinyinUtils() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
    }

    public static synchronized PinyinUtils getInstance() {
        if (instance == null) {
            instance = new PinyinUtils();
        }
        return instance;
    }

    /** 转成拼音，如"宝马"得到"baoma"；空串原样返回 */
    public String toPinyin(String text) {
        if (text == null) {
            return null;
        }
        return transliterator.transliterate(text).replaceAll("\\s+", "");
    }
}
