/*
 * Stand-in for an obfuscated Google Play services class (a keyed setting with a default value),
 * used only by com.google.android.gms.common.stats.c. Play services cannot run here, so the value
 * is always the default.
 */
package com.google.android.gms.b;

public class aa<T> {
    private final String key;
    private final T defaultValue;

    protected aa(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static aa<Integer> a(String key, Integer defaultValue) {
        return new aa<>(key, defaultValue);
    }

    @Override
    public String toString() {
        return key + "=" + defaultValue;
    }
}
