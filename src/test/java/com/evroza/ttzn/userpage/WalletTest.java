package com.evroza.ttzn.userpage;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.fragments.wallet.FragWallet;
import com.evroza.ttzn.fragments.wallet.FragWalletCashWithDraw;
import com.evroza.ttzn.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.evroza.ttzn.userpage.UserPageDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static final String NOT_ENOUGH = "There is not enough money in the wallet";

    // what each step stored, in order, as key=amount
    private static final List<String> stored = new ArrayList<>();
    private static final SharedPreferences.OnSharedPreferenceChangeListener recorder = (p, key) -> stored.add(key + "=" + p.getAll().get(key));

    private static UserPageAct openWallet() {
        UserPageAct act = open();
        tap(act, R.id.btnWallet);
        act.prefGeneralSetting.registerOnSharedPreferenceChangeListener(recorder);
        return act;
    }

    private static int balance(UserPageAct act, String key) {
        return act.prefGeneralSetting.getInt(key, -1);
    }

    private static void assertTab(UserPageAct act, String header, String total, String... titles) {
        assertEquals(header, header(act));
        assertEquals(total, text(act.findViewById(R.id.txtTotalWallet), R.id.txtTotalWallet));
        int[] ids = {R.id.txtTab1, R.id.txtTab2, R.id.txtTab3, R.id.txtTab4};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], text(act.findViewById(ids[i]), ids[i]));
    }

    private static void assertRow(UserPageAct act, int i, String name, String desc, String amount) {
        View r = row(act, R.id.listDSBWallet, i);
        assertEquals(name, text(r, R.id.txtNameDesc));
        assertEquals(desc, text(r, R.id.txtAmountDesc));
        assertEquals(amount, text(r, R.id.txtTotalAmountOther));
    }

    private static void withdraw(UserPageAct act, String... fields) {
        int[] ids = {R.id.etAccHolderName, R.id.etBankName, R.id.etBranchName, R.id.etAccountNumber, R.id.etAmount};
        for (int i = 0; i < 5; i++) ((EditText) act.findViewById(ids[i])).setText(fields[i]);
        tap(act, R.id.btnCashWithDraw);
    }

    @Test
    public void walletTabsShowHeaderTotalTitlesAndRows() {
        UserPageAct act = openWallet();
        // the total shows the server's total, kept when the list is read
        assertTab(act, "DSB Wallet", "DSB Wallet \n500", "Date", "User Name", "Description", "Amount");
        assertEquals(500, balance(act, AppConstants.amountDSBWallet));
        assertRow(act, 0, "Lily", "Referral bonus", "100");
        assertRow(act, 2, "Jack", "Membership bonus", "250");
        // 2018-01-01 12:00 UTC: the same month in every time zone
        assertTrue(text(row(act, R.id.listDSBWallet, 0), R.id.txtDateWallet).startsWith("2018-01-0"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.btnCashWithDraw).getVisibility());

        tap(act, R.id.rbCashWallet);
        assertTab(act, "Cash Wallet", "Cash Wallet \n300", "Date", "User Name", "Description", "Total Amount");
        assertEquals(300, balance(act, AppConstants.amountCashWallet));
        assertRow(act, 1, "Tom", "Group bonus", "150");
        assertEquals(View.VISIBLE, act.findViewById(R.id.btnCashWithDraw).getVisibility());

        tap(act, R.id.rbWalletHistory);
        assertTab(act, "Wallet History", "Wallet History\n0", "Date", "Description", "Amount", "Total Amount");
        assertRow(act, 1, "Group bonus", "150", "Tom");
        assertEquals(View.GONE, row(act, R.id.listDSBWallet, 1).findViewById(R.id.imgUser).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.btnCashWithDraw).getVisibility());

        tap(act, R.id.rbDSBWallet);
        assertTab(act, "DSB Wallet", "DSB Wallet \n500", "Date", "User Name", "Description", "Amount");
        assertEquals(View.VISIBLE, act.findViewById(R.id.btnCashWithDraw).getVisibility());
    }

    // the withdraw button checks the balance of the wallet on screen
    @Test
    public void withdrawUnder100ShowsPopupForThatWalletOnly() {
        UserPageAct act = openWallet();
        act.editGeneralSettings.putInt(AppConstants.amountDSBWallet, 99).putInt(AppConstants.amountCashWallet, 500).apply();
        tap(act, R.id.btnCashWithDraw);
        assertEquals(NOT_ENOUGH, popup());
        assertTrue(shown(act) instanceof FragWallet);

        tap(act, R.id.rbCashWallet);
        act.editGeneralSettings.putInt(AppConstants.amountCashWallet, 99).putInt(AppConstants.amountDSBWallet, 500).apply();
        tap(act, R.id.btnCashWithDraw);
        assertEquals(NOT_ENOUGH, popup());
        assertTrue(shown(act) instanceof FragWallet);

        act.editGeneralSettings.putInt(AppConstants.amountCashWallet, 100).apply();
        tap(act, R.id.btnCashWithDraw);
        assertNull(popup());
        assertTrue(shown(act) instanceof FragWalletCashWithDraw);
    }

    @Test
    public void withdrawTakesAmountOffCashWalletAndReturnsToCashTab() {
        UserPageAct act = openWallet();
        tap(act, R.id.rbCashWallet);
        tap(act, R.id.btnCashWithDraw);
        assertTrue(shown(act) instanceof FragWalletCashWithDraw);
        assertEquals("Cash Withdraw", header(act));
        back(act);
        assertTab(act, "Cash Wallet", "Cash Wallet \n300", "Date", "User Name", "Description", "Total Amount");

        tap(act, R.id.btnCashWithDraw);
        stored.clear();
        withdraw(act, "Lily", "Bank", "Branch", "12345", "120");
        assertNull(popup());
        assertEquals("Your withdrawal has been sent", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(act) instanceof FragWallet);
        // the balance drops, then the wallet shows the server's total again
        assertEquals(Arrays.asList(AppConstants.amountCashWallet + "=180", AppConstants.amountCashWallet + "=300"), stored);
        assertTab(act, "Cash Wallet", "Cash Wallet \n300", "Date", "User Name", "Description", "Total Amount");
        assertEquals(500, balance(act, AppConstants.amountDSBWallet));
    }

    // empty field, under 100, over the balance of the wallet withdrawn from
    @Test
    public void withdrawPopupsAndEachWalletsOwnBalance() {
        UserPageAct act = openWallet();
        tap(act, R.id.rbCashWallet);
        tap(act, R.id.btnCashWithDraw);
        withdraw(act, "", "", "", "", "");
        assertEquals("Please fill in all fields", popup());
        withdraw(act, "Lily", "Bank", "", "12345", "200");
        assertEquals("Please fill in all fields", popup());
        withdraw(act, "Lily", "Bank", "Branch", "12345", "99");
        assertEquals("The least amount to withdraw is 100", popup());
        withdraw(act, "Lily", "Bank", "Branch", "12345", "400");
        assertEquals(NOT_ENOUGH, popup());
        assertTrue(shown(act) instanceof FragWalletCashWithDraw);
        assertEquals(300, balance(act, AppConstants.amountCashWallet));

        back(act);
        tap(act, R.id.rbDSBWallet);
        tap(act, R.id.btnCashWithDraw);
        stored.clear();
        withdraw(act, "Lily", "Bank", "Branch", "12345", "400");
        assertNull(popup());
        assertEquals(AppConstants.amountDSBWallet + "=100", stored.get(0));
        assertTab(act, "DSB Wallet", "DSB Wallet \n500", "Date", "User Name", "Description", "Amount");
        assertEquals(300, balance(act, AppConstants.amountCashWallet));
    }
}
