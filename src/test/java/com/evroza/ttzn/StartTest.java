package com.evroza.ttzn;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.application.AppDelegate;
import com.evroza.ttzn.fragments.main.FragLandingPage;
import com.evroza.ttzn.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchIntentShowsLandingPageAndNonMemberMenu() {
        AppDelegate app = (AppDelegate) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getFragmentManager().findFragmentByTag(AppConstants.fragLandingPage) instanceof FragLandingPage);
        ListView menu = (ListView) activity.findViewById(R.id.lst_menu_items);
        String[] expected = activity.getResources().getStringArray(R.array.arrayNonMembers);
        assertEquals(expected.length, menu.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            TextView row = (TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.txtDrawerMenuTitle);
            assertEquals(expected[i], row.getText().toString());
        }
        assertEquals("Login", expected[0]);
    }
}
