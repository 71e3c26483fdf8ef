package com.evroza.ttzn.numbers;

import com.evroza.ttzn.R;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbersLand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The date of birth form. */
@RunWith(RobolectricTestRunner.class)
public class DateFormTest {

    @Test
    public void formPicksTheDateAndOpensTheNumbers() {
        NumbersDriver d = new NumbersDriver("Understand Your Friend", false);
        assertEquals("Understand Your Friend", d.text(R.id.txtAppName));
        assertEquals(30, d.list(R.id.rl_Date).getAdapter().getCount());
        NumbersDriver.popup().dismiss();
        d.click(R.id.radioSolar);
        assertEquals(31, d.list(R.id.rl_Date).getAdapter().getCount());
        NumbersDriver.popup().dismiss();
        d.click(R.id.radioLunar);
        assertEquals(30, d.list(R.id.rl_Date).getAdapter().getCount());
        NumbersDriver.popup().dismiss();
        d.click(R.id.radioSolar);
        d.pick(R.id.rl_year, "1990");
        d.pick(R.id.rl_month, "12");
        d.pick(R.id.rl_Date, "31");
        assertEquals("1990Year", d.text(R.id.txtYear));
        assertEquals("12Month", d.text(R.id.txtMonth));
        assertEquals("31Day", d.text(R.id.txtDate));
        d.click(R.id.btnConfirm);
        assertNull(NumbersDriver.popupText());
        assertTrue(d.shown() instanceof FragPowerOfNumbers);
        assertTrue(d.inner() instanceof FragPowerOfNumbersLand);
    }

    @Test
    public void missingPartShowsItsPopupYearFirst() {
        NumbersDriver d = new NumbersDriver("Understand Yourself", false);
        d.click(R.id.btnConfirm);
        assertEquals("Please choose the year of birth", NumbersDriver.popupText());
        d.pick(R.id.rl_Date, "5");
        d.pick(R.id.rl_month, "5");
        d.click(R.id.btnConfirm);
        assertEquals("Please choose the year of birth", NumbersDriver.popupText());

        d = new NumbersDriver("Understand Yourself", false);
        d.pick(R.id.rl_year, "2000");
        d.pick(R.id.rl_Date, "5");
        d.click(R.id.btnConfirm);
        assertEquals("Please choose the month of birth", NumbersDriver.popupText());

        d = new NumbersDriver("Understand Yourself", false);
        d.pick(R.id.rl_year, "2000");
        d.pick(R.id.rl_month, "5");
        d.click(R.id.btnConfirm);
        assertEquals("Please choose the day of birth", NumbersDriver.popupText());
        assertTrue(d.shown() instanceof com.evroza.ttzn.fragments.numbers.FragDOBForNumbers);
    }
}
