package com.evroza.ttzn.accounts;

import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.models.CountryInfo;
import com.evroza.ttzn.stubs.CountriesServer;
import com.evroza.ttzn.utils.AppConstants;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CountriesTest {

    private final String appUrl = AppConstants.getCountryList;
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startStandIn() {
        AppConstants.getCountryList = "http://localhost:" + CountriesServer.start(0) + "/api/countries";
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void stopStandIn() {
        AppConstants.getCountryList = appUrl;
        CountriesServer.stop();
    }

    @Test
    public void resumeWithoutCachedListFetchesAndKeepsItThenParsesIt() {
        UserAccount act = Robolectric.buildActivity(UserAccount.class).setup().get();
        assertEquals(1, background.runAll());
        ShadowLooper.idleMainLooper();
        String list = act.prefGeneralSetting.getString(AppConstants.strCountriesList, "");

        act.parseCountryInfo();
        assertEquals(3, BaseActivity.arrayStates.size());
        CountryInfo malaysia = BaseActivity.arrayStates.get(1);
        assertEquals("Malaysia", malaysia.getStateName());
        assertEquals(2, malaysia.getCities().size());
        assertEquals("Penang", malaysia.getCities().get(1).getCityName());

        assertEquals("Shanghai", act.getParticularCities(list, "China", 0).get(1).getCityName());
        assertEquals(0, act.getParticularCities(list, "China", 1).size());
        assertNull(act.getParticularCities(list, "Atlantis", 0));
        assertEquals("Singapore", act.getStateName(list, "3"));
        assertEquals("", act.getStateName(list, "9"));
        assertEquals("Kuala Lumpur", act.getCityName(list, "201"));
        assertEquals("", act.getCityName(list, "999"));
    }

    @Test
    public void unreachableServerIsAskedThreeTimesMoreThenLeft() throws Exception {
        ServerSocket closed = new ServerSocket(0);
        AppConstants.getCountryList = "http://localhost:" + closed.getLocalPort() + "/api/countries";
        closed.close();
        Robolectric.buildActivity(UserAccount.class).setup();
        int calls = 0;
        for (int i = 0; i < 10 && background.hasQueuedTasks(); i++) {
            calls += background.runAll();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, calls);
        assertEquals("", AccountsTest.prefs().getString(AppConstants.strCountriesList, ""));
    }

    @Test
    public void cachedListIsNotFetchedAgain() {
        String cached = "[{\"Id\":9,\"Name\":\"Cached\",\"Citys\":[]}]";
        AccountsTest.prefs().edit().putString(AppConstants.strCountriesList, cached).commit();
        Robolectric.buildActivity(UserAccount.class).setup();
        assertFalse(background.hasQueuedTasks());
        ShadowLooper.idleMainLooper();
        assertEquals(cached, AccountsTest.prefs().getString(AppConstants.strCountriesList, ""));
    }
}
