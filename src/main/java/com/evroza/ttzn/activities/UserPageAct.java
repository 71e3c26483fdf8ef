/*
 * Hosts the user page as fragments swapped in one container, opening on the landing fragment. The
 * system back button and the header's back area both go through backFunctions, which maps the tag
 * in currentFag to the parent screen, or to the main screen from the landing page. It registers
 * itself with the application object as the current activity while resumed. It exposes a static
 * instance so other code can set the header or swap fragments.
 */
package com.evroza.ttzn.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.application.AppDelegate;
import com.evroza.ttzn.fragments.userPage.FragGroupDownLine;
import com.evroza.ttzn.fragments.userPage.FragUserPageLand;
import com.evroza.ttzn.fragments.wallet.FragWallet;
import com.evroza.ttzn.fragments.wallet.FragWalletCashWithDraw;
import com.evroza.ttzn.utils.AppConstants;

public class UserPageAct extends BaseActivity {

    /**
     * Points at the most recently created instance; set in init and never cleared here.
     */
    public static UserPageAct instance;

    protected AppDelegate mMyApp;

    TextView txtAppName;

    ImageView imgBack;

    LinearLayout llBack;

    FragmentTransaction fragmentTransaction;

    /**
     * Tag of the shown screen, read by backFunctions to pick where back leads; it is not assigned
     * in this class.
     */
    public String currentFag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mMyApp = (AppDelegate) this.getApplicationContext();

        init();

    }

    private void init() {

        instance = this;

        txtAppName = (TextView) findViewById(R.id.txtAppName);

        imgBack = (ImageView) findViewById(R.id.imgBack);

        llBack = (LinearLayout) findViewById(R.id.llBack);

        llBack.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v)

            {

                backFunctions();

            }

        });

        FragUserPageLand fragmentUserPage = new FragUserPageLand();

        replaceFragment(fragmentUserPage, AppConstants.fragUserPageLand);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_page;
    }

    public void headerText(String headerName)
    {
        txtAppName.setText(headerName);
    }

    public void replaceFragment(Fragment fragment, String fragmentTag)
    {
        // Without addToBackStack, back navigation rests wholly on backFunctions;
        // commitAllowingStateLoss lets the swap run even after state is saved, though it may then
        // be lost if the activity is recreated.
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public Fragment currentFragment(String fragmentTag)
    {
        // Looks up by container id, so the result is whatever fragment the last replaceFragment
        // placed there.
        Fragment myFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        return myFragment;
    }

    /**
     * Tags are compared as whole-string regular expressions; a tag matching no branch leaves the
     * screen unchanged.
     */
    void backFunctions() {

        if (currentFag.matches(AppConstants.fragUserPageLand)) {
            BaseActivity.instance.openMain();
        }

        else if (currentFag.matches(AppConstants.fragPersonalDetail)) {

            FragUserPageLand frag = new FragUserPageLand();
            replaceFragment(frag, AppConstants.fragUserPageLand);

        }
        else if (currentFag.matches(AppConstants.fragGroupDownLine)) {

            FragUserPageLand frag = new FragUserPageLand();
            replaceFragment(frag, AppConstants.fragUserPageLand);

        }
        else if (currentFag.matches(AppConstants.fragGroupUpLine)) {

            FragGroupDownLine frag = new FragGroupDownLine();
            replaceFragment(frag, AppConstants.fragGroupDownLine);

        }
        else if (currentFag.matches(AppConstants.fragWallet)) {

            FragUserPageLand frag = new FragUserPageLand();
            replaceFragment(frag, AppConstants.fragUserPageLand);

        }
        else if (currentFag.matches(AppConstants.fragWalletCashWithDraw)) {

            FragWallet frag = new FragWallet();

            Bundle args = new Bundle();
            // Reads the chosen wallet from the withdrawal screen's static instance, which must be
            // set at this point, and passes it to the new wallet fragment.
            args.putInt(AppConstants.selectedWallet, FragWalletCashWithDraw.instance.selectedWallet);
            frag.setArguments(args);

            replaceFragment(frag, AppConstants.fragWallet);

        }
    }

    @Override
    public void onResume() {

        super.onResume();

        mMyApp.setCurrentActivity(this);

    }

    @Override
    protected void onPause() {
        clearReferences();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();

        super.onDestroy();
    }

    private void clearReferences() {

        Activity currActivity = mMyApp.getCurrentActivity();

        // Clears only when this activity is still the registered one, so an activity that became
        // current meanwhile is not wiped.
        if (this.equals(currActivity))

            mMyApp.setCurrentActivity(null);
    }

    @Override
    public void onBackPressed() {

        backFunctions();

    }
}
