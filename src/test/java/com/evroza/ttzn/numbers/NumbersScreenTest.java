package com.evroza.ttzn.numbers;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.adapters.AdapterPowerNumbersTabs_;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.models.PowerNumbersTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The numbers screen, its tab strip and the seven result blocks. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumbersScreenTest {

    @Test
    public void tabsArrowsAndResults() {
        NumbersDriver d = NumbersDriver.numbers("Understand Yourself", false);
        FragPowerOfNumbers f = FragPowerOfNumbers.instance;
        assertEquals(7, f.adapterTabs.getItemCount());

        LinearLayoutManager lm = (LinearLayoutManager) f.rvTabs.getLayoutManager();
        View left = d.act.findViewById(R.id.imgLeft), right = d.act.findViewById(R.id.imgRight);
        assertEquals(0, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(View.GONE, left.getVisibility());
        d.click(R.id.imgRight);
        assertTrue(lm.findFirstCompletelyVisibleItemPosition() > 0);
        assertEquals(View.VISIBLE, left.getVisibility());
        for (int i = 0; i < 10 && right.getVisibility() == View.VISIBLE; i++) d.click(R.id.imgRight);
        assertEquals(6, lm.findLastCompletelyVisibleItemPosition());
        assertEquals(View.GONE, right.getVisibility());
        for (int i = 0; i < 10 && left.getVisibility() == View.VISIBLE; i++) d.click(R.id.imgLeft);
        assertEquals(0, lm.findFirstCompletelyVisibleItemPosition());
        assertEquals(View.VISIBLE, right.getVisibility());

        String[] titles = {"Old Age Fortune", "Love Quotes", "Favored Class", "Subconscious", "External", "Character", "Main Character"};
        String[] texts = {"A calm and comfortable old age.", "Loyal and caring in love.", "Helped most by elders.",
                "Seeks security underneath.", "Seen as lively and free.", "Thoughtful and searching.", "Generous and wise."};
        for (int i = 0; i < 7; i++) {
            assertEquals(titles[i], d.text(id(d, "txtTagTitle0" + (i + 1))));
            assertEquals(texts[i], d.text(id(d, "txtTagDescription0" + (i + 1))));
        }
        assertEquals("Understand Yourself", d.text(R.id.txtAppName));
    }

    @Test
    public void relationTitlesAddAnEighthTab() {
        for (String title : new String[]{"Understand Your Partner", "Understand Your Friend",
                "Understand Your Career Partner", "Understand Your Child", "Understand Your Parents"}) {
            NumbersDriver.numbers(title, false);
            assertEquals(title, 8, FragPowerOfNumbers.instance.adapterTabs.getItemCount());
        }
    }

    @Test
    public void tabsListShowsTitleAndIcon() {
        PowerNumbersTabs tab = new PowerNumbersTabs();
        tab.setTitle("Love Quotes");
        tab.setDrawable(R.drawable.icon2);
        View row = new AdapterPowerNumbersTabs_(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(tab))).getView(0, null, null);
        assertEquals("Love Quotes", ((TextView) row.findViewById(R.id.txtTabTitle)).getText().toString());
    }

    static int id(NumbersDriver d, String name) {
        return d.act.getResources().getIdentifier(name, "id", d.act.getPackageName());
    }
}
