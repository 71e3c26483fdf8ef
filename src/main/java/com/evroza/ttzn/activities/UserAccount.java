/*
 * Hosts the fragments tagged fragLogin, fragSignUp and fragForgetPassword in fragment_container,
 * starting on FragLogin with the login title in the header. Back from sign-up or forgot-password
 * returns to the login fragment, and back from anything else leaves for the main screen through
 * openMain. On each resume the activity registers itself with AppDelegate and, while no countries
 * list is stored in preferences, starts a CallCountriesList web call; pause and destroy clear the
 * registration.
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
import com.evroza.ttzn.fragments.userAccount.FragLogin;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.webcalls.CallCountriesList;

public class UserAccount extends BaseActivity {

    public static UserAccount instance;
    FragmentTransaction fragmentTransaction;
    public ImageView imgBack;
    LinearLayout llBack;
    TextView txtAppName;

    public String currentFag = "";
    protected AppDelegate mMyApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyApp = (AppDelegate)getApplicationContext();
        init();
    }
    private void init() {
        instance = this;
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        llBack = (LinearLayout) findViewById(R.id.llBack);

        // The header starts on the login title to match the first fragment shown below.
        headerText(getString(R.string.btnLogin));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                backFunctions();
            }
        });

        //******** Fragment Stuff Starts. *****

        FragLogin fragment = new FragLogin();
        replaceFragment(fragment, AppConstants.fragLogin);
        //******** Fragment Stuff Ends. *****
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_account;
    }





    public void headerText(String headerName){
        txtAppName.setText(headerName);
    }

    /**
     * Replaces the container's fragment without a back stack entry, so back is always handled by
     * backFunctions; commitAllowingStateLoss allows the swap after state was saved.
     */
    public void replaceFragment(Fragment fragment, String fragmentTag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Looks up by container id, returning the fragment now showing or null; the tag argument plays
     * no part.
     */
    public Fragment currentFragment(String fragmentTag) {
        Fragment myFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        return myFragment;
    }

    /**
     * Reached from both the header back button and the system back key. instance is this same
     * object once init has run.
     */
    void backFunctions(){

        if (currentFag.matches(AppConstants.fragForgetPassword)) {
            FragLogin fragment = new FragLogin();
            instance.replaceFragment(fragment, AppConstants.fragLogin);
        } else if (currentFag.matches(AppConstants.fragSignUp)) {
            FragLogin fragment = new FragLogin();
            instance.replaceFragment(fragment, AppConstants.fragLogin);
        } else{
            BaseActivity.instance.openMain();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mMyApp.setCurrentActivity(this);

        // While the stored countries string is empty, the call starts again on every resume.
        if (BaseActivity.instance.prefGeneralSetting.getString(AppConstants.strCountriesList, "").matches("")) {
            final CallCountriesList countryInfo = new CallCountriesList(UserAccount.this, AppConstants.getCountryList, "", false);
            countryInfo.execute();
        }
    }
    @Override
    protected void onPause() {
        // Cleared on pause too, so this screen is registered only between onResume and onPause.
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
    }

    /**
     * Clears the application's current activity only if it still points at this one, leaving a
     * newer registration intact.
     */
    private void clearReferences(){
        Activity currActivity = mMyApp.getCurrentActivity();
        if (this.equals(currActivity))
            mMyApp.setCurrentActivity(null);
    }


    @Override
    public void onBackPressed() {

        backFunctions();

    }


}
