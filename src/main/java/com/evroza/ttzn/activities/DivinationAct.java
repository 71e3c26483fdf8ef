/*
 * Hosts the login screen. On creation it titles the header with the login label and places a
 * FragLogin in the fragment container, and other code can swap fragments or retitle the header
 * through the static instance. It registers itself with AppDelegate as the current activity on
 * resume and clears that registration on pause or destroy, but only if it is still the registered
 * one. Back presses and the header back control both call backFunctions, which is empty, so
 * neither leaves this screen.
 */
package com.evroza.ttzn.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.application.AppDelegate;
import com.evroza.ttzn.fragments.userAccount.FragLogin;
import com.evroza.ttzn.utils.AppConstants;

public class DivinationAct extends BaseActivity {

    /**
     * Hides BaseActivity.instance; both end up pointing at this, the base one in
     * BaseActivity.onCreate and this one in init.
     */
    public static DivinationAct instance;
    FragmentTransaction fragmentTransaction;
    LinearLayout llBack;
    public String currentFag = "";
    TextView txtAppName;

    protected AppDelegate mMyApp;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_divination;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMyApp = (AppDelegate) this.getApplicationContext();
        // Runs after BaseActivity.onCreate has set the layout, so the views looked up in init
        // exist; BaseActivity's own private init has already run by then.
        init();
    }

    // initializing views
    private void init() {

        instance = this;

        txtAppName = (TextView) findViewById(R.id.txtAppName);
        llBack = (LinearLayout) findViewById(R.id.llBack);


        headerText(getString(R.string.btnLogin));

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFunctions();
            }
        });


        FragLogin fragment = new FragLogin();
        replaceFragment(fragment, AppConstants.fragLogin);

    }

    // header Text set
    public void headerText(String headerName) {
        txtAppName.setText(headerName);
    }


    // Adding fragments
    public void replaceFragment(Fragment fragment, String fragmentTag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, fragmentTag);
        // Allowing state loss lets the swap happen even after the activity's state was saved, at
        // the cost of the swap not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // back handling; does nothing here
    void backFunctions() {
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
        // Clears the registration only if this is still the current activity, so a newer activity
        // registered in the meantime is left in place.
        if (this.equals(currActivity))
            mMyApp.setCurrentActivity(null);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the system back key does not finish the activity.
        backFunctions();
    }


}
