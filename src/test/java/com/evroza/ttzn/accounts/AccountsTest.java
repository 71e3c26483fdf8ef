package com.evroza.ttzn.accounts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.fragments.userAccount.FragForgetPassword;
import com.evroza.ttzn.fragments.userAccount.FragLogin;
import com.evroza.ttzn.fragments.userAccount.FragSignUp;
import com.evroza.ttzn.fragments.userAccount.FragSignUpSecurityCode;
import com.evroza.ttzn.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    // UserAccount with a cached countries list, so its resume fetches nothing (CountriesTest covers the fetch)
    static UserAccount open() {
        prefs().edit().putString(AppConstants.strCountriesList, "[]").commit();
        UserAccount act = Robolectric.buildActivity(UserAccount.class).setup().get();
        ShadowLooper.idleMainLooper();
        return act;
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.prefGeneralSetting, 0);
    }

    static void click(Activity act, int id) {
        act.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity act, int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    static String popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((TextView) w.getContentView().findViewById(R.id.txtPopupTitle)).getText().toString();
    }

    static Object shown(UserAccount act) {
        return act.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static Intent assertOpensMain(Activity act) {
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        return next;
    }

    // the three checks shared by sign up and forgotten password
    static void assertPasswordChecks(UserAccount act, int button) {
        click(act, button);
        assertEquals(act.getString(R.string.msgAllFields), popup());
        type(act, R.id.etUserPass, "12345");
        type(act, R.id.etRetypePass, "12345");
        click(act, button);
        assertEquals(act.getString(R.string.msgPasswordLength), popup());
        type(act, R.id.etRetypePass, "123457");
        type(act, R.id.etUserPass, "123456");
        click(act, button);
        assertEquals(act.getString(R.string.msgPasswordNotMatch), popup());
    }

    // the countdown shows the seconds left on the recall button; recall starts it again
    static void assertCountdown(UserAccount act) {
        assertEquals("60", text(act, R.id.btnReCall));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59", text(act, R.id.btnReCall));
        click(act, R.id.btnReCall);
        assertEquals("60", text(act, R.id.btnReCall));
    }

    @Test
    public void loginChecksFieldsAndAdminOpensMainWithMemberMenu() {
        UserAccount act = open();
        type(act, R.id.etUserName, "admin");
        click(act, R.id.btnLogin);
        assertEquals(act.getString(R.string.msgAllFields), popup());
        type(act, R.id.etUserPass, "ADMIN");
        click(act, R.id.btnLogin);
        assertEquals(act.getString(R.string.msgCheckUserPass), popup());
        assertFalse(prefs().getBoolean(AppConstants.isLogin, false));

        type(act, R.id.etUserPass, "admin");
        click(act, R.id.btnLogin);
        assertTrue(prefs().getBoolean(AppConstants.isLogin, false));
        assertEquals("admin", prefs().getString(AppConstants.userName, ""));
        assertEquals(ByteString.encodeUtf8("admin").sha256().hex(), prefs().getString(AppConstants.userPass, ""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, assertOpensMain(act)).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.lst_menu_items);
        String[] members = main.getResources().getStringArray(R.array.arrayPremiumUsers);
        assertEquals(members.length, menu.getAdapter().getCount());
        TextView row = (TextView) menu.getAdapter().getView(0, null, menu).findViewById(R.id.txtDrawerMenuTitle);
        assertEquals(members[0], row.getText().toString());
    }

    @Test
    public void signUpChecksThenSecurityCodeThenLoginWithToast() {
        UserAccount act = open();
        click(act, R.id.btnSignUp);
        assertTrue(shown(act) instanceof FragSignUp);
        assertEquals(act.getString(R.string.btnSignUp), text(act, R.id.txtAppName));
        type(act, R.id.etUserName, "amy");
        assertPasswordChecks(act, R.id.btnSignUp);
        assertTrue(shown(act) instanceof FragSignUp);
        type(act, R.id.etRetypePass, "123456");
        click(act, R.id.btnSignUp);
        assertTrue(shown(act) instanceof FragSignUpSecurityCode);
        assertCountdown(act);

        click(act, R.id.btnSignUp);
        assertTrue(shown(act) instanceof FragLogin);
        assertEquals(act.getString(R.string.btnLogin), text(act, R.id.txtAppName));
        assertEquals(act.getString(R.string.msgUserCreateSuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordChecksAndCountdown() {
        UserAccount act = open();
        click(act, R.id.btnForgetPass);
        assertTrue(shown(act) instanceof FragForgetPassword);
        assertEquals(act.getString(R.string.btnForgetPass), text(act, R.id.txtAppName));
        assertCountdown(act);
        assertPasswordChecks(act, R.id.btnConfirmPass);
    }

    @Test
    public void backGoesToLoginThenToMain() {
        UserAccount act = open();
        click(act, R.id.btnForgetPass);
        click(act, R.id.llBack);
        assertTrue(shown(act) instanceof FragLogin);
        click(act, R.id.btnSignUp);
        act.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(act) instanceof FragLogin);
        assertEquals(act.getString(R.string.btnLogin), text(act, R.id.txtAppName));
        act.onBackPressed();
        assertOpensMain(act);
    }
}
