/*
 * Wraps one private SharedPreferences file named "preferenceHelper" with typed getters and
 * setters, plus fixed keys for a session count and an opt-out flag. Every write uses apply(),
 * which changes the in-memory value at once and saves to disk asynchronously. Missing keys read as
 * false, 0 or null depending on the type.
 */
package com.uxcam.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    private SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("preferenceHelper", Context.MODE_PRIVATE);
    }

    public final Boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * Uses the same key that getSessionCount reads. For example, a stored count of 3 becomes 4,
     * and a missing key becomes 1.
     */
    public final void incrementSessionCount() {
        int sessionCount = preferences.getInt("recorded_session_count", 0);
        sessionCount++;
        preferences.edit().putInt("recorded_session_count", sessionCount).apply();
    }

    public final void putBoolean(String key, Boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final void setOptOut(boolean value) {
        preferences.edit().putBoolean("opt_out", value).apply();
    }

    public final int getSessionCount() {
        return preferences.getInt("recorded_session_count", 0);
    }

    /**
     * Returns null rather than an empty string for a missing key, so callers such as Logger must
     * handle null.
     */
    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    public final int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public final boolean isOptedOut() {
        return preferences.getBoolean("opt_out", false);
    }

    /**
     * Same increment for any key. getCounter and getInt read the same stored value.
     */
    public final void incrementInt(String key) {
        int sessionCount = preferences.getInt(key, 0);
        sessionCount++;
        preferences.edit().putInt(key, sessionCount).apply();
    }

    public final int getCounter(String key) {
        return preferences.getInt(key, 0);
    }
}
