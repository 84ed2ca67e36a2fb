/*
 * Small helpers: a repeating-key XOR over a string's bytes with a Base64 decode layered on it, a
 * shared Random, and country and language lookups from the app cache or the default Locale.
 */
package com.peldera.stgm.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.peldera.stgm.plugin.AppStart;

import java.util.Locale;
import java.util.Random;

public class LocalUtils {
    public static final Random RANDOM = new Random();

    /**
     * XORs name with key, then Base64-decodes the result; the string "-1" short-circuits to null.
     */
    public static String decode(String name, String key) {
        if ("-1".equals(name)) return null;
        String encode = encrypt(name, key);
        return new String(Base64.decode(encode, Base64.DEFAULT));
    }

    /**
     * Each byte is XORed with the next key byte and the key restarts when it runs out: with a
     * 3-byte key, byte 3 uses key byte 0 again.
     */
    public static String encrypt(String string, String key) {
        byte[] bytes = string.getBytes();
        byte[] kBytes = key.getBytes();
        int j = 0;
        for (int i = 0; i < string.length(); i++) {
            if (j == kBytes.length) j = 0;
            bytes[i] = (byte) (bytes[i] ^ kBytes[j++]);
        }
        return new String(bytes);
    }

    /**
     * A bound of 0 allows any int, negatives included; a positive bound gives 0 to bound - 1, and
     * a negative bound makes nextInt throw IllegalArgumentException.
     */
    public static int getRandomNumber(int bound) {
        if (bound == 0) {
            return RANDOM.nextInt();
        } else {
            return RANDOM.nextInt(bound);
        }
    }

    public static String getAreaCode() {
        return AppStart.cache.getString("geo_areacode");
    }

    public static String getCtyByLocale() {
        return Locale.getDefault().getCountry().toLowerCase();
    }

    public static String getCty() {
        String cty = AppStart.cache.getString("");
        if (TextUtils.isEmpty(cty)) cty = getCtyByLocale();
        return cty;
    }


    public static String getLanguage() {
        Locale defaultLocale = Locale.getDefault();
        String language = defaultLocale.getLanguage().toLowerCase().trim();
        if (TextUtils.isEmpty(language)) language = "";
        if ("".equals(language) && !"".equals(defaultLocale.getCountry())) {
            language = "";
        }
        return language;
    }
}
