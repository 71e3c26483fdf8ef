package com.evroza.ttzn.main;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    Application app;
    MainActivity main;
    ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        MainActivity.lastTabOfMain = -1;
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void clear() {
        MainActivity.lastTabOfMain = -1;
    }

    void start(boolean login) {
        app.getSharedPreferences(AppConstants.prefGeneralSetting, 0).edit().putBoolean(AppConstants.isLogin, login).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (controller != null)
            controller.destroy();
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        main = controller.get();
        idle();
    }

    void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (main != null) {
            // Robolectric draws no frames: step the drawer's slide as the next frame would
            main.drawer.computeScroll();
            ShadowLooper.idleMainLooper();
        }
    }

    String fragTag() {
        return main.getFragmentManager().findFragmentById(R.id.fragment_place).getTag();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    int shown(int id) {
        return main.findViewById(id).getVisibility();
    }

    List<String> strings(int arrayId) {
        return Arrays.asList(main.getResources().getStringArray(arrayId));
    }

    ListView menu() {
        return (ListView) main.findViewById(R.id.lst_menu_items);
    }

    List<String> menuTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu().getChildCount(); i++)
            titles.add(((TextView) menu().getChildAt(i).findViewById(R.id.txtDrawerMenuTitle)).getText().toString());
        return titles;
    }

    // the app reuses llMenu's id as a menu/back flag, so reach it through its icon
    View menuButton() {
        return (View) main.findViewById(R.id.imgMenu).getParent();
    }

    void clickMenu(String title) {
        menuButton().performClick();
        idle();
        assertTrue(main.drawer.isDrawerOpen(Gravity.START));
        menu().getChildAt(menuTitles().indexOf(title)).performClick();
        idle();
    }

    PopupWindow popup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    String popupText() {
        return ((TextView) popup().getContentView().findViewById(R.id.txtPopupTitle)).getText().toString();
    }

    Intent nextStarted() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void launchShowsLandingWithHeaderImageBarAndDrawer() {
        start(false);
        assertEquals(AppConstants.fragLandingPage, fragTag());
        assertEquals(View.VISIBLE, shown(R.id.imgHeader));
        assertEquals(View.VISIBLE, shown(R.id.toolBar));
        assertEquals(View.VISIBLE, shown(R.id.llProfile));
        assertEquals("", text(R.id.txtAppName));
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
        assertEquals(strings(R.array.arrayNonMembers), menuTitles());
    }

    @Test
    public void drawerListsMemberTitlesWhenLoggedIn() {
        start(true);
        assertEquals(strings(R.array.arrayPremiumUsers), menuTitles());
    }

    @Test
    public void tabsReplaceFragmentHeaderAndColourAndBackReturnsToLanding() {
        start(false);
        int[] tabs = {R.id.txtNews, R.id.txtMediaGallery, R.id.txtContactUs};
        String[] tags = {AppConstants.fragNews, AppConstants.fragMediaGallery, AppConstants.fragContactUs};
        String[] heads = {"News", "Media", "Contact Us"};
        int primary = main.getResources().getColor(R.color.colorPrimary);
        for (int t = 0; t < 3; t++) {
            main.findViewById(tabs[t]).performClick();
            idle();
            assertEquals(tags[t], fragTag());
            assertEquals(heads[t], text(R.id.txtAppName));
            assertEquals(View.GONE, shown(R.id.imgHeader));
            assertTrue(main.findViewById(tabs[t]).getBackground() instanceof TransitionDrawable);
            assertEquals(primary, ((ColorDrawable) main.findViewById(R.id.txtLandingPage).getBackground()).getColor());
            main.onBackPressed();
            idle();
            assertEquals(AppConstants.fragLandingPage, fragTag());
            assertEquals(View.VISIBLE, shown(R.id.imgHeader));
            assertTrue(main.findViewById(R.id.txtLandingPage).getBackground() instanceof TransitionDrawable);
            assertEquals(primary, ((ColorDrawable) main.findViewById(tabs[t]).getBackground()).getColor());
            assertFalse(main.isFinishing());
        }
        main.findViewById(R.id.txtNews).performClick();
        idle();
        main.findViewById(R.id.txtLandingPage).performClick();
        idle();
        assertEquals(AppConstants.fragLandingPage, fragTag());
        assertEquals(View.VISIBLE, shown(R.id.imgHeader));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerLoginOpensUserAccountAndUserPageIsMembersOnly() {
        start(false);
        clickMenu("User Page");
        assertTrue(popup().isShowing());
        assertEquals(main.getString(R.string.msgMemberOnly), popupText());
        assertNull(nextStarted());
        assertFalse(main.drawer.isDrawerOpen(Gravity.START));
        clickMenu("Login");
        Intent login = nextStarted();
        assertEquals(UserAccount.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        app.getSharedPreferences(AppConstants.prefGeneralSetting, 0).edit().putString(AppConstants.strCountriesList, "[]").commit();
        UserAccount account = Robolectric.buildActivity(UserAccount.class, login).setup().get();
        idle();
        assertEquals("Login", ((TextView) account.findViewById(R.id.txtAppName)).getText().toString());
    }

    @Test
    public void drawerUserPageWhenLoggedInAndLogoutClearsLogin() {
        start(true);
        app.getSharedPreferences(AppConstants.prefGeneralSetting, 0).edit().putString(AppConstants.userName, "admin").putString(AppConstants.userPass, "admin").commit();
        clickMenu("User Page");
        Intent page = nextStarted();
        assertEquals(UserPageAct.class.getName(), page.getComponent().getClassName());
        assertTrue(main.isFinishing());
        UserPageAct userPage = Robolectric.buildActivity(UserPageAct.class, page).setup().get();
        idle();
        assertEquals("User Page", ((TextView) userPage.findViewById(R.id.txtAppName)).getText().toString());

        start(true);
        clickMenu("Logout");
        SharedPreferences pref = app.getSharedPreferences(AppConstants.prefGeneralSetting, 0);
        assertFalse(pref.getBoolean(AppConstants.isLogin, true));
        assertEquals("", pref.getString(AppConstants.userName, null));
        assertEquals("", pref.getString(AppConstants.userPass, null));
        idle();
        assertEquals(strings(R.array.arrayNonMembers), menuTitles());
        assertNull(nextStarted());
    }

    @Test
    public void drawerRowsWithoutActionOnlyCloseTheDrawer() {
        start(false);
        PopupWindow before = popup();
        for (String title : new String[]{"Red Packet", "Buy Membership", "Version Info"}) {
            clickMenu(title);
            assertFalse(main.drawer.isDrawerOpen(Gravity.START));
            assertNull(nextStarted());
            assertSame(before, popup());
            assertFalse(main.isFinishing());
            assertEquals(AppConstants.fragLandingPage, fragTag());
        }
    }

    void openQRScreen() {
        main.findViewById(R.id.llProfile).performClick();
        idle();
        popup().getContentView().findViewById(R.id.imgQRCode).performClick();
        idle();
    }

    @Test
    public void profileOpensQRPopupThenQRScreenAndBackReturnsToTab() {
        start(false);
        main.findViewById(R.id.txtMediaGallery).performClick();
        idle();
        main.findViewById(R.id.llProfile).performClick();
        idle();
        PopupWindow qr = popup();
        assertTrue(qr.isShowing());
        ImageView img = (ImageView) qr.getContentView().findViewById(R.id.imgQRCode);
        Bitmap bmp = ((BitmapDrawable) img.getDrawable()).getBitmap();
        Bitmap dark = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        dark.setPixel(0, 0, main.getResources().getColor(R.color.colorPrimary));
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < bmp.getWidth(); x++)
            for (int y = 0; y < bmp.getHeight(); y++)
                colours.add(bmp.getPixel(x, y));
        assertEquals(200, bmp.getWidth());
        assertEquals(new HashSet<>(Arrays.asList(dark.getPixel(0, 0), Color.WHITE)), colours);

        img.performClick();
        idle();
        assertFalse(qr.isShowing());
        assertEquals(AppConstants.fragQRCodeDisplay, fragTag());
        assertEquals("My QR Code", text(R.id.txtAppName));
        assertEquals(View.GONE, shown(R.id.toolBar));
        assertEquals(View.GONE, shown(R.id.llProfile));
        assertEquals(R.drawable.ic_back, shadowOf(((ImageView) main.findViewById(R.id.imgMenu)).getDrawable()).getCreatedFromResId());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, main.drawer.getDrawerLockMode(Gravity.START));
        menuButton().performClick();
        idle();
        assertEquals(AppConstants.fragMediaGallery, fragTag());
        assertEquals("Media", text(R.id.txtAppName));
        assertEquals(View.VISIBLE, shown(R.id.toolBar));
        assertEquals(View.VISIBLE, shown(R.id.llProfile));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, main.drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void backFromQRScreenReturnsToEachTab() {
        start(false);
        int[] tabs = {R.id.txtLandingPage, R.id.txtNews, R.id.txtMediaGallery, R.id.txtContactUs};
        String[] tags = {AppConstants.fragLandingPage, AppConstants.fragNews, AppConstants.fragMediaGallery, AppConstants.fragContactUs};
        for (int t = 0; t < 4; t++) {
            main.findViewById(tabs[t]).performClick();
            idle();
            openQRScreen();
            assertEquals(AppConstants.fragQRCodeDisplay, fragTag());
            main.onBackPressed();
            idle();
            assertEquals(tags[t], fragTag());
            assertEquals(View.VISIBLE, shown(R.id.toolBar));
            assertFalse(main.isFinishing());
        }
    }

    @Test
    public void understandTilesOpenPowNumberActTitledByTile() {
        int[] tiles = {R.id.imgUnderstandSelf, R.id.imgUnderstandParents, R.id.imgUnderstandChild,
                R.id.imgUnderstandPartner, R.id.imgUnderstandCareerPartner, R.id.imgUnderstandFriend};
        String[] titles = {"Understand Yourself", "Understand Your Parents", "Understand Your Child",
                "Understand Your Partner", "Understand Your Career Partner", "Understand Your Friend"};
        for (int t = 0; t < tiles.length; t++) {
            start(false);
            main.findViewById(tiles[t]).performClick();
            Intent intent = nextStarted();
            assertEquals(PowNumberAct.class.getName(), intent.getComponent().getClassName());
            assertTrue(main.isFinishing());
            PowNumberAct numbers = Robolectric.buildActivity(PowNumberAct.class, intent).setup().get();
            idle();
            assertEquals(titles[t], ((TextView) numbers.findViewById(R.id.txtAppName)).getText().toString());
        }
    }

    @Test
    public void calculateTilesAreMembersOnly() {
        int[] tiles = {R.id.imgCalculateDaily, R.id.imgCalculateMonth, R.id.imgCalculateYear};
        start(false);
        for (int tile : tiles) {
            PopupWindow before = popup();
            main.findViewById(tile).performClick();
            idle();
            assertNotSame(before, popup());
            assertTrue(popup().isShowing());
            assertEquals(main.getString(R.string.msgMemberOnly), popupText());
            popup().dismiss();
        }
        start(true);
        PopupWindow before = popup();
        for (int tile : tiles) {
            main.findViewById(tile).performClick();
            idle();
            assertSame(before, popup());
            assertNull(nextStarted());
        }
    }
}
