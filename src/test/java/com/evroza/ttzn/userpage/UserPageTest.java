package com.evroza.ttzn.userpage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.fragments.userPage.FragGroupDownLine;
import com.evroza.ttzn.fragments.userPage.FragGroupUpLine;
import com.evroza.ttzn.fragments.userPage.FragUserPageLand;
import com.evroza.ttzn.fragments.wallet.FragWallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evroza.ttzn.userpage.UserPageDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    @Test
    public void landingOpensGroupAndWalletAndBackGoesToMain() {
        UserPageAct act = open();
        assertTrue(shown(act) instanceof FragUserPageLand);
        assertEquals("User Page", header(act));

        tap(act, R.id.btnGroup);
        assertTrue(shown(act) instanceof FragGroupDownLine);
        assertEquals("Group", header(act));
        back(act);
        assertTrue(shown(act) instanceof FragUserPageLand);

        tap(act, R.id.btnWallet);
        assertTrue(shown(act) instanceof FragWallet);
        assertEquals("DSB Wallet", header(act));
        back(act);
        assertTrue(shown(act) instanceof FragUserPageLand);
        assertEquals("User Page", header(act));

        back(act);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void groupListsGenerationsThenMembersWithDateColumnsToggled() {
        UserPageAct act = open();
        tap(act, R.id.btnGroup);
        String[][] generations = {{"1", "5", "1"}, {"2", "12", "3"}, {"3", "20", "0"}};
        assertEquals(3, ((ListView) act.findViewById(R.id.listDownLines)).getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View r = row(act, R.id.listDownLines, i);
            assertEquals(generations[i][0], text(r, R.id.txtNumberOfDowns));
            assertEquals(generations[i][1], text(r, R.id.txtNumberOfPPL));
            assertEquals(generations[i][2], text(r, R.id.txtUnknown));
        }

        tap(row(act, R.id.listDownLines, 1));
        assertTrue(shown(act) instanceof FragGroupUpLine);
        assertEquals("Group(Count 2)", header(act));
        String[][] members = {{"Lily", "Admin", "Member"}, {"Tom", "Admin", "Premium"}, {"Jack", "Lily", "Member"}};
        for (int i = 0; i < 3; i++) {
            View r = row(act, R.id.listUpLines, i);
            assertEquals(members[i][0], text(r, R.id.txtDownLineUser));
            assertEquals(members[i][1], text(r, R.id.txtDownLineRecommender));
            assertEquals(members[i][2], text(r, R.id.txtUserType));
        }
        // 2019-01-01 12:00 UTC: the same month in every time zone
        assertTrue(text(row(act, R.id.listUpLines, 0), R.id.txtExpiryDate).startsWith("2019-01-0"));
        assertDateColumns(act, View.VISIBLE);
        // a recycled row bound to a member without a picture shows none
        ListView list = (ListView) act.findViewById(R.id.listUpLines);
        ImageView picture = (ImageView) row(act, R.id.listUpLines, 0).findViewById(R.id.imgDownLineUser);
        picture.setImageResource(R.drawable.icon1);
        list.getAdapter().getView(1, row(act, R.id.listUpLines, 0), list);
        assertNull(picture.getDrawable());

        ListView members0 = (ListView) act.findViewById(R.id.listUpLines);
        Object before = members0.getAdapter();
        tap(act, R.id.radioHideDate);
        assertNotSame(before, members0.getAdapter());
        assertDateColumns(act, View.GONE);
        tap(act, R.id.radioShowDate);
        assertDateColumns(act, View.VISIBLE);

        back(act);
        assertTrue(shown(act) instanceof FragGroupDownLine);
        assertEquals("Group", header(act));
        back(act);
        assertTrue(shown(act) instanceof FragUserPageLand);
    }

    private static void assertDateColumns(UserPageAct act, int visibility) {
        assertEquals(visibility, act.findViewById(R.id.txtTab3).getVisibility());
        assertEquals(visibility, act.findViewById(R.id.txtTab4).getVisibility());
        ListView list = (ListView) act.findViewById(R.id.listUpLines);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(visibility, list.getChildAt(i).findViewById(R.id.txtUserType).getVisibility());
            assertEquals(visibility, list.getChildAt(i).findViewById(R.id.txtExpiryDate).getVisibility());
        }
    }
}
