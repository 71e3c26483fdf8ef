package com.evroza.ttzn.userpage;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.UserPageAct;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Drives UserPageAct as a user does: taps, back, and reads what is on screen. */
final class UserPageDriver {

    static UserPageAct open() {
        UserPageAct act = Robolectric.buildActivity(UserPageAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        return act;
    }

    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void back(Activity a) {
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String header(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.txtAppName);
    }

    static Fragment shown(Activity a) {
        return a.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static View row(Activity a, int listId, int i) {
        return ((ListView) a.findViewById(listId)).getChildAt(i);
    }

    /** Text of the popup on screen (then closed), or null when none is showing. */
    static String popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null || !p.isShowing()) return null;
        p.dismiss();
        return text(p.getContentView(), R.id.txtPopupTitle);
    }
}
