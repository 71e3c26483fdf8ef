/*
 * Stores a user id under "user_id" and a boolean under "status" in a PreferenceHelper built from
 * the given context. The getters read the same keys back.
 */
package com.uxcam.config;

import android.content.Context;

import com.uxcam.util.PreferenceHelper;

public final class UserStore {
    PreferenceHelper store;

    public UserStore(Context ctx) {
        store = new PreferenceHelper(ctx);
    }

    public final void setUserId(String value) {
        this.store.putString("user_id", value);
    }

    public final void setStatus(boolean value) {
        if (store != null) {
            this.store.putBoolean("status", value);
        }
    }

    public final boolean getStatus() {
        return this.store.getBoolean("status");
    }

    public final String getUserId() {
        return this.store.getString("user_id");
    }
}
