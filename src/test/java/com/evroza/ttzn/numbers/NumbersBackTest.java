package com.evroza.ttzn.numbers;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.fragments.numbers.FragDOBForNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbersLand;
import com.evroza.ttzn.fragments.payment.FragPayment;
import com.evroza.ttzn.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back through detail, payment, results and the date form. */
@RunWith(RobolectricTestRunner.class)
public class NumbersBackTest {

    @Test
    public void backWalksOutToMain() {
        NumbersDriver d = NumbersDriver.numbers("Understand Yourself", false);
        d.tap(R.id.rvTabs, 1);
        NumbersDriver.popupClick(R.id.btnUse);
        d.back();
        assertTrue(d.shown() instanceof FragPowerOfNumbers);
        assertEquals(AppConstants.fragPowerOfNumbersLand, d.act.currentFag);

        d.tap(R.id.rvTabs, 1);
        NumbersDriver.popupClick(R.id.btnUse);
        d.tap(R.id.rvPayment, 0);
        d.click(R.id.btnPay);
        d.click(R.id.llBack); // detail -> results
        assertTrue(d.inner() instanceof FragPowerOfNumbersLand);
        assertEquals("Understand Yourself", d.text(R.id.txtAppName));
        d.back();
        assertEquals("Your paid result will be lost if you go back", NumbersDriver.popupText());
        assertTrue(d.shown() instanceof FragPowerOfNumbers);
        NumbersDriver.popupClick(R.id.btnOK);
        assertTrue(d.shown() instanceof FragDOBForNumbers);
        assertFalse(d.paidOnce());

        d.back();
        assertEquals(MainActivity.class.getName(), shadowOf(d.act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(d.act.isFinishing());
    }

    @Test
    public void resultsBackWithoutPopupWhenUnpaidOrLoggedIn() {
        NumbersDriver d = NumbersDriver.numbers("Understand Yourself", false);
        d.back();
        assertNull(NumbersDriver.popupText());
        assertTrue(d.shown() instanceof FragDOBForNumbers);

        d = NumbersDriver.numbers("Understand Yourself", true);
        d.act.editGeneralSettings.putBoolean(AppConstants.paidForOnce, true).commit(); // the test's own call
        d.back();
        assertNull(NumbersDriver.popupText());
        assertTrue(d.shown() instanceof FragDOBForNumbers);
    }
}
