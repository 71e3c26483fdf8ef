package com.evroza.ttzn.numbers;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.utils.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Drives PowNumberAct as a user would: started by a tile's intent, real taps, popups read back. */
class NumbersDriver {
    final PowNumberAct act;

    NumbersDriver(String title, boolean loggedIn) {
        FragPowerOfNumbers.lastPosition = -1; // static, survives earlier tests
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.prefGeneralSetting, 0)
                .edit().putBoolean(AppConstants.isLogin, loggedIn).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowNumberAct.class)
                .putExtra(AppConstants.powerNumberTitle, title);
        act = Robolectric.buildActivity(PowNumberAct.class, intent).setup().get();
        idle();
    }

    /** The date form filled in and confirmed: the numbers screen. */
    static NumbersDriver numbers(String title, boolean loggedIn) {
        NumbersDriver d = new NumbersDriver(title, loggedIn);
        d.pick(R.id.rl_year, "1990");
        d.pick(R.id.rl_month, "1");
        d.pick(R.id.rl_Date, "2");
        d.click(R.id.btnConfirm);
        return d;
    }

    static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    Fragment shown() {
        return act.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    Fragment inner() {
        return act.getFragmentManager().findFragmentById(R.id.fragment_numbers);
    }

    boolean paidOnce() {
        return act.prefGeneralSetting.getBoolean(AppConstants.paidForOnce, false);
    }

    void click(int id) {
        act.findViewById(id).performClick();
        idle();
    }

    void back() {
        act.onBackPressed();
        idle();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Title of the popup on screen, null when none shows. */
    static String popupText() {
        PopupWindow p = popup();
        return p == null || !p.isShowing() ? null : ((TextView) p.getContentView().findViewById(R.id.txtPopupTitle)).getText().toString();
    }

    static void popupClick(int id) {
        popup().getContentView().findViewById(id).performClick();
        idle();
    }

    /** Opens a date row's list. */
    ListView list(int rowId) {
        click(rowId);
        return (ListView) popup().getContentView().findViewById(R.id.listSpinner);
    }

    void pick(int rowId, String value) {
        ListView lv = list(rowId);
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            if (lv.getAdapter().getItem(i).equals(value)) lv.performItemClick(null, i, i);
        idle();
    }

    /** Swipes the row into view and taps it with a real down/up touch. */
    void tap(int recyclerId, int position) {
        RecyclerView rv = (RecyclerView) act.findViewById(recyclerId);
        rv.scrollToPosition(position);
        idle();
        android.view.View child = rv.getLayoutManager().findViewByPosition(position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
