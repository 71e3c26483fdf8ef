/*
 * Runs the app's main screen: a side drawer menu, a header, a four-button tab bar and a content
 * area whose fragment is swapped by replaceFragment. onCreate stores the activity in the static
 * instance, wires views and listeners in init, loads the saved profile picture and builds the
 * drawer list from the login flag in shared preferences. selectFrag picks a fragment from the tab
 * view that was tapped, and backFunctions picks one from the current fragment tag in currentFag
 * and the static lastTabOfMain. The llMenu view's id doubles as a mode flag: backButton and
 * menuButton set it, and its click listener reads it to either go back or open the drawer.
 */
package com.evroza.ttzn.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.adapters.AdapterMenu;
import com.evroza.ttzn.application.AppDelegate;
import com.evroza.ttzn.fragments.main.FragContactUs;
import com.evroza.ttzn.fragments.main.FragLandingPage;
import com.evroza.ttzn.fragments.main.FragMediaGallery;
import com.evroza.ttzn.fragments.main.FragNews;
import com.evroza.ttzn.fragments.qrCode.FragQRCodeDisplay;
import com.evroza.ttzn.models.DrawerMenu;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.widgets.UnderlineTextView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Acts as its own animation listener for the bounce played on the QR popup, and as a navigation
 * item listener whose callback only closes the drawer.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, Animation.AnimationListener {

    ImageView imgHeader;
    LinearLayout llMenu, llProfile, llToolbar;
    TextView txtAppName;

    /**
     * Static handle to the running activity, assigned in onCreate, through which other code and
     * this class's own popup listener reach replaceFragment and the header helpers.
     */
    public static MainActivity instance;

    /**
     * Index of the tab last shown: 0 landing page, 1 news, 2 media gallery, 3 contact us, or -1
     * for none. Being static, it outlives a single activity instance, so onDestroy resets it.
     * selectFrag does nothing when asked for this same index, and backFunctions reads it to
     * rebuild the tab that was left for the QR code screen.
     */
    public static int lastTabOfMain = -1;

    public DrawerLayout drawer;
    public ImageView imgMenu, txtLandingPage, txtNews, txtMediaGallery, txtContactUs;
    FragmentTransaction fragmentTransaction;

    /**
     * Tag of the fragment on screen, compared with the AppConstants tags in backFunctions to
     * decide where back leads.
     */
    public String currentFag = "";
    RelativeLayout rlHeader;
    LinearLayout llToolBar;

    UnderlineTextView txtUserName;
    CircularImageView imgUserProfilePic;

    /**
     * Replaced by a new adapter on each populateDrawerMenus call.
     */
    public AdapterMenu adapterMenu;
    protected AppDelegate mMyApp;
    /**
     * Loaded once in init and replayed on the popup view each time showQRCode runs.
     */
    Animation animBounce;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The cast only holds while the application class is AppDelegate; onResume and
        // clearReferences use it to track the foreground activity.
        mMyApp = (AppDelegate)getApplicationContext();
        // Set before init so the static handle is already valid when init commits the first
        // fragment transaction.
        instance = this;
        init();
        String imgUrl = BaseActivity.instance.prefGeneralSetting.getString(AppConstants.wcProfilePic,"");
        // matches("") is true only for an empty string, so Picasso loads the picture only when a
        // URL was saved; otherwise the view is left as inflated.
        if(!imgUrl.matches("")){
            Picasso.with(this).load(imgUrl).into(imgUserProfilePic);
        }
        // Built after init, so the drawer reflects the login flag as it stands at creation.
        populateDrawerMenus();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The density bucket is only logged; a density equal to none of the listed constants, for
        // example 420 dpi, logs nothing.
        int density = metrics.densityDpi;

        if (density==DisplayMetrics.DENSITY_HIGH) {
            Log.i("AppInfo", "DPI: "+density +" HIGH");
        }
        else if (density==DisplayMetrics.DENSITY_MEDIUM) {
            Log.i("AppInfo", "DPI: "+density +" MEDIUM");

        }
        else if (density==DisplayMetrics.DENSITY_DEFAULT) {
            Log.i("AppInfo", "DPI: "+density +" DEFULT");

        }
        else if (density==DisplayMetrics.DENSITY_XHIGH) {
            Log.i("AppInfo", "DPI: "+density +" XHIGH");

        }
        else if (density==DisplayMetrics.DENSITY_XXHIGH) {
            Log.i("AppInfo", "DPI: "+density +" XXHIGH");
        }
        else if (density==DisplayMetrics.DENSITY_XXXHIGH) {
            Log.i("AppInfo", "DPI: "+density +" XXXHIGH");
        }
        else if (density==DisplayMetrics.DENSITY_LOW) {
            Log.i("AppInfo", "DPI: "+density +" LOW");

        }
    }




    /**
     * Binds the views, shows tab 0 with toolbar and header visible, then attaches the tab, menu
     * and profile click listeners and loads the bounce animation.
     */
    private void init() {

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);


        imgMenu = (ImageView) findViewById(R.id.imgMenu);
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        llProfile = (LinearLayout) findViewById(R.id.llProfile);
        txtUserName = (UnderlineTextView) findViewById(R.id.txtUserName);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        imgHeader = (ImageView) findViewById(R.id.imgHeader);


        txtLandingPage = (ImageView) findViewById(R.id.txtLandingPage);
        txtNews = (ImageView) findViewById(R.id.txtNews);
        txtMediaGallery = (ImageView) findViewById(R.id.txtMediaGallery);
        txtContactUs = (ImageView) findViewById(R.id.txtContactUs);
        llToolbar = (LinearLayout) findViewById(R.id.toolBar);
        imgUserProfilePic = (CircularImageView)findViewById(R.id.img_drawer_profile_image);
        rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);

        // Same toolbar view as llToolbar; init uses this field, and setupToolBar uses the other.
        llToolBar = (LinearLayout) findViewById(R.id.toolBar);

        BaseActivity.instance.prefGeneralSetting.getBoolean(AppConstants.weChatOpen,false);

            // On a fresh start lastTabOfMain is still -1, so the check in selectFrag passes for
            // index 0 and the landing page fragment is committed.
            selectFrag(txtLandingPage, 0);
            llToolBar.setVisibility(View.VISIBLE);
            rlHeader.setVisibility(View.VISIBLE);

        // Each tab passes its own view plus a fixed index: the index guards against reloading the
        // current tab, and the view picks the fragment and the highlight.
        txtLandingPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFrag(txtLandingPage,0);
            }
        });

        txtNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFrag(txtNews,1);
            }
        });

        txtMediaGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFrag(txtMediaGallery,2);
            }
        });

        txtContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectFrag(txtContactUs,3);
            }
        });


        llMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // While backButton has set llMenu's id to R.drawable.ic_back, a tap acts as back;
             // after menuButton or selectFrag it opens the drawer from the start edge.
             if(llMenu.getId() == R.drawable.ic_back){
                 backFunctions();
             }else{
                 drawer.openDrawer(Gravity.START);
             }
            }
        });


        // Loaded with the application context; each run reports start, end and repeat to the
        // callbacks at the bottom of this class.
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animBounce.setAnimationListener(this);


        llProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchors the QR popup just below the profile area.
                showQRCode(llProfile);
            }
        });

    }


    /**
     * Swaps whatever sits in fragment_place for the given fragment under the given tag, with no
     * back stack entry, so the system back key never pops fragments and always reaches
     * onBackPressed and backFunctions. commitAllowingStateLoss lets the swap run even after the
     * activity state was saved, and the change is then lost if the activity is restored.
     */
    public void replaceFragment(Fragment fragment, String fragmentTag) {
        fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_place, fragment, fragmentTag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Takes a View visibility constant; the QR tap handler passes View.GONE to hide the profile
     * area.
     */
    public void QRView(int visible){
        llProfile.setVisibility(visible);
    }

    /**
     * Returns at once when pos equals lastTabOfMain. Otherwise it resets the menu mode flag, then
     * compares view by identity with the four tab views looked up again by id, first to pick the
     * fragment and then to pick the highlight. A view that is none of the four changes only the
     * flag. For example, tapping news while lastTabOfMain is 0: 1 differs from 0, FragNews
     * replaces the content and txtNews gets the highlight. lastTabOfMain itself is not written
     * here.
     */
    public void selectFrag(View view, int pos){

        if(lastTabOfMain != pos){
            llMenu.setId(R.drawable.ic_menu);
            int tab = lastTabOfMain;
            if (view == findViewById(R.id.txtLandingPage)) {
                FragLandingPage fragment = new FragLandingPage();
                replaceFragment(fragment, AppConstants.fragLandingPage);
                // Only the landing page branch resets the menu icon.
                imgMenu.setImageResource(R.drawable.ic_menu);
            } else if (view == findViewById(R.id.txtNews)) {
                FragNews fragment = new FragNews();
                replaceFragment(fragment, AppConstants.fragNews);

            } else if (view == findViewById(R.id.txtMediaGallery)) {
                FragMediaGallery fragment = new FragMediaGallery();
                replaceFragment(fragment, AppConstants.fragMediaGallery);


            } else if (view == findViewById(R.id.txtContactUs)) {
                FragContactUs fragment = new FragContactUs();
                replaceFragment(fragment, AppConstants.fragContactUs);

            }

            if (view == findViewById(R.id.txtLandingPage)) {
                populateTabBar(txtLandingPage, txtNews, txtMediaGallery, txtContactUs);
            } else if (view == findViewById(R.id.txtNews)) {
                populateTabBar(txtNews, txtLandingPage, txtMediaGallery, txtContactUs);
            } else if (view == findViewById(R.id.txtMediaGallery)) {
                populateTabBar(txtMediaGallery, txtLandingPage, txtNews, txtContactUs);
            } else if (view == findViewById(R.id.txtContactUs)) {
                populateTabBar(txtContactUs, txtLandingPage, txtNews, txtMediaGallery);
            }
        }
    }

    /**
     * The first argument gets a TransitionDrawable that fades from colorPrimary to
     * tab_color_select over 1000 ms; the other three get plain colorPrimary, so exactly one tab
     * ends up highlighted.
     */
    public void populateTabBar(ImageView txtCurrent, ImageView txtTab2, ImageView txtTab3,
                               ImageView txtTab4) {

        final ColorDrawable[] color = {new ColorDrawable(getResources().getColor(R.color.colorPrimary)),
                new ColorDrawable(getResources().getColor(R.color.tab_color_select))};

        TransitionDrawable trans = new TransitionDrawable(color);
        trans.startTransition(1000);

        txtCurrent.setBackgroundDrawable(trans);
        txtTab2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txtTab3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txtTab4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }


    /**
     * Puts one DrawerMenu per string into the drawer list, in resource order, with only the title
     * set: the premium-user titles when the login flag is true, the non-member titles otherwise.
     */
    public void populateDrawerMenus(){

        ArrayList<DrawerMenu> arrayDrawerMenu = new ArrayList<>();

        String[] arrayPremiumUser = getResources().getStringArray(R.array.arrayPremiumUsers);
        String[] arrayNoMember = getResources().getStringArray(R.array.arrayNonMembers);

        // Writes isLogin as false when the key is missing, so later reads of the flag find a
        // stored value.
        if(!prefGeneralSetting.contains(AppConstants.isLogin)){
            editGeneralSettings.putBoolean(AppConstants.isLogin, false).apply();
        }

        if(BaseActivity.instance.prefGeneralSetting.getBoolean("isLogin",false)) {
            for(int i = 0; i< arrayPremiumUser.length; i++){
                DrawerMenu drawerMenu = new DrawerMenu();
                drawerMenu.setMenuTitle(arrayPremiumUser[i]);
                arrayDrawerMenu.add(drawerMenu);
            }

        }else{

            for(int i = 0; i< arrayNoMember.length; i++){
                DrawerMenu drawerMenu = new DrawerMenu();
                drawerMenu.setMenuTitle(arrayNoMember[i]);
                arrayDrawerMenu.add(drawerMenu);
            }

        }


        // A new adapter is bound on every call, so calling this again after a login change
        // replaces the menu rather than appending to it.
        adapterMenu = new AdapterMenu(MainActivity.this,arrayDrawerMenu);
        ListView lisMenus = (ListView) findViewById (R.id.lst_menu_items);
        lisMenus.setAdapter(adapterMenu);
        adapterMenu.notifyDataSetChanged();
    }


    /**
     * From news, media gallery or contact us, back goes to the landing page. From the QR code
     * screen the tab stored in lastTabOfMain is rebuilt, for example index 2 commits a media
     * gallery fragment, and -1 does nothing. Any other tag finishes the activity. matches treats
     * each tag as a regular expression that must cover the whole of currentFag.
     */
    void backFunctions(){

        if(currentFag.matches(AppConstants.fragMediaGallery)){

            FragLandingPage fragment = new FragLandingPage();
            MainActivity.instance.replaceFragment(fragment, AppConstants.fragLandingPage);
        }else if(currentFag.matches(AppConstants.fragContactUs)){

            FragLandingPage fragment = new FragLandingPage();
            MainActivity.instance.replaceFragment(fragment, AppConstants.fragLandingPage);

        }else if(currentFag.matches(AppConstants.fragNews)){

            FragLandingPage fragment = new FragLandingPage();
            MainActivity.instance.replaceFragment(fragment, AppConstants.fragLandingPage);

        }
        else if(currentFag.matches(AppConstants.fragQRCodeDisplay)){

            if(lastTabOfMain == 0){
                FragLandingPage fragment = new FragLandingPage();
                replaceFragment(fragment, AppConstants.fragLandingPage);
            }else if(lastTabOfMain == 1){
                FragNews fragment = new FragNews();
                replaceFragment(fragment, AppConstants.fragNews);
            }else if(lastTabOfMain == 2){
                FragMediaGallery fragment = new FragMediaGallery();
                replaceFragment(fragment, AppConstants.fragMediaGallery);
            }else if(lastTabOfMain == 3){
                FragContactUs fragment = new FragContactUs();
                replaceFragment(fragment, AppConstants.fragContactUs);
            }

        }else{

            finish();
        }

    }

    /**
     * An open drawer is closed first, so back only moves between screens while the drawer is shut.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {

            backFunctions();

        }
    }

    /**
     * Closes the drawer and returns true to mark the selection handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Each return to this screen resets paidForOnce, which PowNumberAct checks when leaving its
     * FragPowerOfNumbersLand step, then registers this activity with the application as the
     * current one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity.instance.editGeneralSettings.putBoolean(AppConstants.paidForOnce,false).apply();
        mMyApp.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Because the field is static, a stale value here would match index 0 in the next
        // instance's init, and selectFrag would then skip loading the landing page.
        lastTabOfMain = -1;
        clearReferences();
        super.onDestroy();
    }

    /**
     * Clears the application's current activity only if it is still this one, so an activity that
     * registered itself later is not wiped.
     */
    private void clearReferences(){
        Activity currActivity = mMyApp.getCurrentActivity();
        if (this.equals(currActivity))
            mMyApp.setCurrentActivity(null);
    }


    /**
     * Puts the header button in back mode: back icon and label, drawer locked closed so a swipe
     * cannot open it, and llMenu's id set to the value the click listener tests.
     */
    public void backButton(){
        imgMenu.setImageResource(R.drawable.ic_back);
        ((TextView) findViewById(R.id.txtMenu)).setText(R.string.btnBack);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        llMenu.setId(R.drawable.ic_back);

    }

    /**
     * Reverses backButton: menu icon and label, drawer unlocked, and llMenu's id set so the click
     * listener opens the drawer.
     */
    public void menuButton(){
        imgMenu.setImageResource(R.drawable.ic_menu);
        ((TextView) findViewById(R.id.txtMenu)).setText(R.string.btnMenu);
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        llMenu.setId(R.drawable.ic_menu);

    }

    public void headerName(String titleName){
        txtAppName.setText(titleName);
    }

    /**
     * Takes a View visibility constant for the header image.
     */
    public void headerImage(int visible){
        imgHeader.setVisibility(visible);
    }

    /**
     * Takes a View visibility constant for the tab bar toolbar.
     */
    public void setupToolBar(int visible){

        llToolbar.setVisibility(visible);

    }


    /**
     * Inflates the QR layout into a focusable popup of 300 by 300 pixels placed just below the
     * anchor and plays the bounce animation on it. The bitmap comes from getQRCode.
     */
    public void showQRCode(View anchorView) {

        View popupView = ((LayoutInflater)anchorView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inflate_qrcode, null);

        // Creating the PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView, 300, 300, true);
        // Gives the popup a background, which PopupWindow relies on to close on outside touches
        // and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAsDropDown(anchorView, 0, 0);
        popupView.startAnimation(animBounce);
        final ImageView imgQRCode = (ImageView)popupView.findViewById(R.id.imgQRCode);
        imgQRCode.setImageBitmap(getQRCode("Sample Name"));
        // Tapping the code closes the popup, hides the profile area and shows FragQRCodeDisplay
        // under the tag that backFunctions uses to restore the last tab.
        imgQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                FragQRCodeDisplay fragment = new FragQRCodeDisplay();
                QRView(View.GONE);
                MainActivity.instance.replaceFragment(fragment, AppConstants.fragQRCodeDisplay);
            }
        });

    }

    //animation method

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == animBounce){
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
