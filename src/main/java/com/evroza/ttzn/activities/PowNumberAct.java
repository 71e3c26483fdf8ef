/*
 * Hosts a sequence of number fragments in fragment_container, starting with FragDOBForNumbers,
 * under a header with back and share buttons. init keeps the title from the launching intent in
 * the static powerNumberTitle and shows the first fragment. The on-screen back button and the
 * system back key both go through backFunctions, which picks the previous step from the tag in
 * currentFag and, for FragPowerOfNumbersLand, from the isLogin and paidForOnce flags. The activity
 * registers itself with AppDelegate on resume and clears that on pause and destroy.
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
import com.evroza.ttzn.fragments.numbers.FragDOBForNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbersLand;
import com.evroza.ttzn.utils.AppConstants;

public class PowNumberAct extends BaseActivity {

    public static PowNumberAct instance;
    FragmentTransaction fragmentTransaction;
    TextView txtAppName;
    ImageView imgBack, imgShare;
    LinearLayout llBack, llShare;

    public String currentFag = "";
    /**
     * Static, so it can be read without an activity reference; it keeps the value from the last
     * launch that carried extras, and getString leaves it null when that key is missing.
     */
    public static String powerNumberTitle="";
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
        imgShare = (ImageView) findViewById(R.id.imgShare);
        llShare = (LinearLayout) findViewById(R.id.llShare);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            powerNumberTitle = bundle.getString(AppConstants.powerNumberTitle);
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFunctions();
            }
        });

        //******** Fragment Stuff Starts. *****
        FragDOBForNumbers fragment = new FragDOBForNumbers();
        replaceFragment(fragment, AppConstants.fragDOBForNumbers);

        //******** Fragment Stuff Ends. *****



    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_numbers;
    }

    public void headerText(String headerName){
        txtAppName.setText(headerName);
    }

    public void replaceFragment(Fragment fragment, String fragmentTag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Looks up by container id, so the result is whichever fragment is showing, or null when none
     * has been added; the tag argument plays no part.
     */
    public Fragment currentFragment(String fragmentTag) {
        Fragment myFragment = getFragmentManager().findFragmentById(R.id.fragment_container);
        return myFragment;
    }

    /**
     * From FragDOBForNumbers, back returns to the main screen through openMain. From
     * FragPowerOfNumbersLand, a logged-in user returns to FragDOBForNumbers; otherwise, when
     * paidForOnce is set, the msgNumberPaidFeatureLost popup is shown in place of navigation, and
     * when it is clear, FragDOBForNumbers is shown. A tag matching none of the checked ones leaves
     * the screen unchanged.
     */
    void backFunctions(){
        if (currentFag.matches(AppConstants.fragDOBForNumbers)) {
            BaseActivity.instance.openMain();
        } else if(currentFag.matches(AppConstants.fragPowerOfNumbersLand)){
            if(BaseActivity.instance.prefGeneralSetting.getBoolean(AppConstants.isLogin,false)){
                FragDOBForNumbers fragment = new FragDOBForNumbers();
                replaceFragment(fragment, AppConstants.fragDOBForNumbers);
            }else{
                if (BaseActivity.instance.prefGeneralSetting.getBoolean(AppConstants.paidForOnce, false)) {
                    BaseActivity.instance.showPopupLostData(this, getString(R.string.msgNumberPaidFeatureLost));
                } else {
                    FragDOBForNumbers fragment = new FragDOBForNumbers();
                    replaceFragment(fragment, AppConstants.fragDOBForNumbers);

                }
            }

        }else{
            // Resets the row selection of the nested FragPowerOfNumbers before the adapter
            // refresh, so its rows redraw with the cleared values, scrolls its tab list back to
            // the first item and swaps its inner fragment back to FragPowerOfNumbersLand.
            if (currentFag.matches(AppConstants.fragPowerOfNumbersDetail)) {
                FragPowerOfNumbers.instance.selectedRow = -1;
                FragPowerOfNumbers.instance.lastPosition = -1;
                FragPowerOfNumbers.instance.adapterTabs.notifyDataSetChanged();
                FragPowerOfNumbers.instance.rvTabs.smoothScrollToPosition(0);

                FragPowerOfNumbersLand fragment = new FragPowerOfNumbersLand();
                FragPowerOfNumbers.instance.replaceFragment(fragment, AppConstants.fragPowerOfNumbersLand);

            }

            // From the payment step, FragPowerOfNumbers is shown again in this activity's
            // container.
            if(currentFag.matches(AppConstants.fragPayment)){
                FragPowerOfNumbers fragment = new FragPowerOfNumbers();
                replaceFragment(fragment, AppConstants.fragPowerOfNumbers);
            }
        }
    }

    /**
     * Takes a View visibility constant for the share button area.
     */
    public void showShareButton(int visible){

        llShare.setVisibility(visible);
    }


    @Override
    public void onResume() {
        super.onResume();
        mMyApp.setCurrentActivity(this);
    }
    @Override
    protected void onPause() {
        // Cleared on pause as well as on destroy, so from onPause until the next onResume this
        // screen is not the registered current activity.
        clearReferences();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        clearReferences();
        super.onDestroy();
    }

    /**
     * Clears the application's current activity only while it still points at this one, so a newer
     * registration is kept.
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
