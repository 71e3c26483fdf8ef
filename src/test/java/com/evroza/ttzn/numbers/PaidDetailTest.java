package com.evroza.ttzn.numbers;

import com.evroza.ttzn.R;
import com.evroza.ttzn.fragments.numbers.FragDOBForNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbersDetail;
import com.evroza.ttzn.fragments.payment.FragPayment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paid detail, logged out (one-time, lifetime) and logged in. */
@RunWith(RobolectricTestRunner.class)
public class PaidDetailTest {
    static final String PAID_FEATURE = "This is a paid feature, pay once or for a lifetime";

    @Test
    public void loggedOutPaysOnceThenOpensDetails() {
        NumbersDriver d = NumbersDriver.numbers("Understand Yourself", false);
        d.tap(R.id.rvTabs, 2);
        assertEquals(PAID_FEATURE, NumbersDriver.popupText());
        NumbersDriver.popupClick(R.id.btnUse);
        assertTrue(d.shown() instanceof FragPayment);
        assertEquals("1.00", d.text(R.id.txtTotalAmount));
        d.click(R.id.btnPay);
        assertEquals("Please choose a payment method", NumbersDriver.popupText());
        assertFalse(d.paidOnce());
        NumbersDriver.popup().dismiss();
        d.tap(R.id.rvPayment, 0);
        d.click(R.id.btnPay);
        assertTrue(d.inner() instanceof FragPowerOfNumbersDetail);
        assertEquals("Favored Class", d.text(R.id.txtAppName));
        assertTrue(d.paidOnce());

        d.tap(R.id.rvTabs, 2);
        assertEquals("This tab is already selected", ShadowToast.getTextOfLatestToast());
        d.tap(R.id.rvTabs, 4); // paid once: no popup now
        assertNull(NumbersDriver.popupText());
        assertEquals("External", d.text(R.id.txtAppName));
    }

    @Test
    public void loggedOutLifetimeOnTheEighthTab() {
        NumbersDriver d = NumbersDriver.numbers("Understand Your Child", false);
        d.tap(R.id.rvTabs, 7);
        assertEquals(PAID_FEATURE, NumbersDriver.popupText());
        NumbersDriver.popupClick(R.id.btnPay);
        assertEquals("49.00", d.text(R.id.txtTotalAmount));
        d.tap(R.id.rvPayment, 0);
        d.click(R.id.btnPay);
        assertTrue(d.inner() instanceof FragDOBForNumbers);
        assertEquals("Understand Your Child", d.text(R.id.txtAppName));
        assertFalse(d.paidOnce());
    }

    @Test
    public void loggedInOpensAtOnce() {
        NumbersDriver d = NumbersDriver.numbers("Understand Your Parents", true);
        d.tap(R.id.rvTabs, 1);
        assertNull(NumbersDriver.popupText());
        assertTrue(d.inner() instanceof FragPowerOfNumbersDetail);
        assertEquals("Love Quotes", d.text(R.id.txtAppName));
        d.tap(R.id.rvTabs, 7);
        assertTrue(d.inner() instanceof FragDOBForNumbers);
        assertEquals("Understand Your Parents", d.text(R.id.txtAppName));
        d.tap(R.id.rvTabs, 7);
        assertEquals("This tab is already selected", ShadowToast.getTextOfLatestToast());
        assertFalse(d.paidOnce());
    }
}
