/*
 * Shared base for the app's activities. It sets each subclass's layout and opens the general
 * settings preferences. It also keeps static state that other classes read: the most recently
 * created activity, a foreground flag and the parsed country list. Its helpers show modal popups
 * that drive payment and date-of-birth flows in fragments, parse a cached JSON list of states with
 * their cities, look up names by id and render QR codes. Most helpers rely on state set in
 * onCreate, so an activity must have been created first, and toBitmap colours modules with a
 * colour captured there.
 */
package com.evroza.ttzn.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.evroza.ttzn.R;
import com.evroza.ttzn.application.AppDelegate;
import com.evroza.ttzn.fragments.numbers.FragDOBForNumbers;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.models.CitiesInfo;
import com.evroza.ttzn.models.CountryInfo;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.interpolator.CustomInterpolatorFactory;
import com.evroza.ttzn.utils.popup.CustomInterpolatorPopup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Points at the most recently created activity of any subclass, set in onCreate; popup click
     * handlers and the parsing helpers reach the preferences through it rather than through the
     * receiving object.
     */
    public static BaseActivity instance;
    private CustomInterpolatorPopup mInterpolatorPopup;
    public SharedPreferences prefGeneralSetting;
    public SharedPreferences.Editor editGeneralSettings;
    public static ArrayList<CountryInfo> arrayStates;
    /**
     * Shared by every subclass: onResume sets it and onPause clears it, so it reflects whichever
     * BaseActivity last passed through one of those callbacks.
     */
    public static boolean isForeground = false;
    ProgressDialog progressDialog;
    /**
     * Colour for dark QR modules, read from colorPrimary in onCreate of the latest created
     * activity; it stays 0 until some activity has been created.
     */
    static int scanableColor = 0;

    /**
     * Subclasses return their layout id; returning 0 skips setContentView so the subclass can set
     * its own content.
     */
    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutResource() != 0)
            setContentView(getLayoutResource());
        // instance is set before init and the colour read, so once onCreate returns the static
        // reference, the preferences and the editor all belong to this activity.
        instance = this;
        init();
        scanableColor = getResources().getColor(R.color.colorPrimary);
    }

    /**
     * Private, so a subclass method with the same name does not replace it; both run when a
     * subclass calls its own.
     */
    private void init() {
        prefGeneralSetting = getSharedPreferences(AppConstants.prefGeneralSetting, Activity.MODE_PRIVATE);
        editGeneralSettings = prefGeneralSetting.edit();
    }

    /**
     * Builds a new popup on each call and slides it up from 500 pixels below with an overshoot,
     * keeping the end position after the 1500 ms animation.
     */
    public void showPopup(final Activity context, String p_text) {
        mInterpolatorPopup = new CustomInterpolatorPopup(BaseActivity.this, p_text);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,500, 0);
        translateAnimation.setDuration(1500);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        translateAnimation.setInterpolator(CustomInterpolatorFactory.getOverShootInterpolator());
        mInterpolatorPopup.setCustomAnimation(translateAnimation);
        mInterpolatorPopup.showPopupWindow();

    }

    /**
     * Full-screen focusable popup with two choices. Each choice dismisses it, stores the payable
     * amount in the shared preferences, and hands the clicked number and power position to
     * FragPowerOfNumbers.instance, which must be set before a button is tapped.
     */
    public void showPopupOneTimePayment(Activity context, String p_text, int positionOfPower, String numberClicked) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_twobutton_verti, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.animationName);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final TextView txtCancel = (TextView) popupView.findViewById(R.id.txtCancel);
        final TextView txtPopupTitle = (TextView) popupView.findViewById(R.id.txtPopupTitle);
        Button btnUse = (Button) popupView.findViewById(R.id.btnUse);
        Button btnPay = (Button) popupView.findViewById(R.id.btnPay);

        txtPopupTitle.setText(p_text);

        btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // apply writes to disk asynchronously, but the in-memory value is visible at once,
                // so the payment screen opened next can read it.
                BaseActivity.instance.editGeneralSettings.putFloat(AppConstants.payableAmount, 1).apply();
                FragPowerOfNumbers.instance.viewPaymentScreen(numberClicked, positionOfPower, AppConstants.paidForOnce);
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The lifetime choice stores 49 where the one-time choice stores 1, and passes
                // paidForLifeTime instead of paidForOnce.
                BaseActivity.instance.editGeneralSettings.putFloat(AppConstants.payableAmount, 49).apply();
                FragPowerOfNumbers.instance.viewPaymentScreen(numberClicked, positionOfPower, AppConstants.paidForLifeTime);
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Same full-screen popup pattern; OK swaps in a fresh date-of-birth fragment through
     * PowNumberAct.instance, which must be set, while either cancel control only dismisses.
     */
    public void showPopupLostData(Activity context, String p_text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_twobutton_hor, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.animationName);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        final TextView txtCancel = (TextView) popupView.findViewById(R.id.txtCancel);
        final TextView txtPopupTitle = (TextView) popupView.findViewById(R.id.txtPopupTitle);
        Button btnOK = (Button) popupView.findViewById(R.id.btnOK);
        Button btnCancel = (Button) popupView.findViewById(R.id.btnCancel);

        txtPopupTitle.setText(p_text);

        btnOK.setOnClickListener(new View.OnClickListener() {
            FragDOBForNumbers fragment;

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // A new fragment is built on every OK tap; the field just holds the latest one.
                fragment = new FragDOBForNumbers();
                PowNumberAct.instance.replaceFragment(fragment, AppConstants.fragDOBForNumbers);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Works on the activity AppDelegate reports as current rather than on this; if that is already
     * MainActivity nothing happens, otherwise MainActivity starts and the current one finishes.
     */
    public void openMain() {
        Activity currActivity = ((AppDelegate) getApplicationContext()).getCurrentActivity();
        // The simple name "MainActivity" has no regex metacharacters, so matches acts here as an
        // exact comparison of class names.
        if (!currActivity.getClass().getSimpleName().matches(MainActivity.class.getSimpleName())) {
            Intent intent = new Intent(currActivity, MainActivity.class);
            startActivity(intent);
            currActivity.finish();
        }
    }

    public Activity currentActivity() {
        Activity currActivity = ((AppDelegate) getApplicationContext()).getCurrentActivity();
        return currActivity;
    }

    /**
     * The user cannot cancel the dialog, so callers must keep the returned dialog and pass it to
     * hideProgressDialog.
     */
    public ProgressDialog showProgressDialog(Context context) {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }

    /**
     * Dismisses only when showing, so calling it twice for the same dialog is harmless.
     */
    public void hideProgressDialog(ProgressDialog pDialog) {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // parse json country info
    public void parseCountryInfo() {
        // Rebuilds arrayStates from the JSON cached under strCountriesList: an array of states,
        // each with Name, an integer Id and a Citys array of objects holding Name and Id.
        try {
            // The list is replaced before parsing, so a missing or malformed cache leaves it empty
            // rather than holding old data, and a failure partway keeps the states already added.
            arrayStates = new ArrayList<>();
            // Read through instance, which opens the same preference file as this activity.
            String stateList = instance.prefGeneralSetting.getString(AppConstants.strCountriesList, "");
            JSONArray arrayData = new JSONArray(stateList);
            for (int i = 0; i < arrayData.length(); i++) {

                ArrayList<CitiesInfo> arrayCities = new ArrayList<>();
                JSONObject jsonObject = arrayData.getJSONObject(i);
                CountryInfo states = new CountryInfo();
                states.setStateName(jsonObject.getString("Name"));
                states.setStateId(jsonObject.getInt("Id"));
                JSONArray jArrayCities = jsonObject.getJSONArray("Citys");

                for (int j = 0; j < jArrayCities.length(); j++) {
                    JSONObject objCity = jArrayCities.getJSONObject(j);
                    CitiesInfo cities = new CitiesInfo();
                    cities.setCityName(objCity.getString("Name"));
                    cities.setCityId(objCity.getInt("Id"));
                    arrayCities.add(cities);
                }

                states.setCities(arrayCities);
                arrayStates.add(states);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // parse the cities of the given state from the json response
    public ArrayList<CitiesInfo> getParticularCities(String responce, String state, int value) {
        // Returns null when no state named state is found or parsing fails before a match, and an
        // empty list when the state matches but value is not 0.
        ArrayList<CitiesInfo> arrayCities = null;
        try {
            instance.prefGeneralSetting.getString(AppConstants.strCountriesList, "");
            JSONArray arrayData = new JSONArray(responce);
            for (int i = 0; i < arrayData.length(); i++) {

                JSONObject jsonObject = arrayData.getJSONObject(i);

                String stateNameServer = jsonObject.getString("Name");
                String stateNameLocal = state;
                // Each match starts a fresh list, so if several entries share the name the last
                // one wins.
                if (stateNameServer.equals(stateNameLocal)) {
                    arrayCities = new ArrayList<>();
                    JSONArray jArrayCities = jsonObject.getJSONArray("Citys");
                    // Only value 0 fills the list; any other value leaves the matched state's list
                    // empty.
                    if (value == 0) {
                        for (int j = 0; j < jArrayCities.length(); j++) {
                            JSONObject objCity = jArrayCities.getJSONObject(j);
                            CitiesInfo cities = new CitiesInfo();
                            cities.setCityName(objCity.getString("Name"));
                            cities.setCityId(objCity.getInt("Id"));
                            arrayCities.add(cities);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayCities;
    }

    // getting the name of selected state on the basis of id
    public String getStateName(String responce, String stateId) {
        // Stays "" when no id matches or the response fails to parse.
        String nameOfState = "";
        try {
            JSONArray arrayData = new JSONArray(responce);
            for (int i = 0; i < arrayData.length(); i++) {

                JSONObject jsonObject = arrayData.getJSONObject(i);
                // Id is read as text so it can be compared with stateId as a string.
                String id = jsonObject.getString("Id");
                String stateName = jsonObject.getString("Name");

                // The stored id is used as the pattern and must match the whole of stateId; for
                // plain digit ids this is an exact comparison, so "12" matches "12" but not "123".
                if (stateId.matches(id)) {
                    nameOfState = stateName;
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return nameOfState;
    }

    // getting the name of selected cityID on the basis of id
    public String getCityName(String responce, String cityID) {
        String cityName, id;
        try {
            // Scans the cities of every state in order and returns the first one whose Id matches
            // cityID, using the same whole-string pattern match as getStateName; returns "" when
            // none match or parsing fails.
            JSONArray arrayData = new JSONArray(responce);
            for (int i = 0; i < arrayData.length(); i++) {
                JSONObject jsonObject = arrayData.getJSONObject(i);
                JSONArray arrayCities = jsonObject.getJSONArray("Citys");

                for (int k = 0; k < arrayCities.length(); k++) {

                    JSONObject joCityID = arrayCities.getJSONObject(k);
                    cityName = joCityID.getString("Name");
                    id = joCityID.getString("Id");

                    if (cityID.matches(id)) {
                        return cityName;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    // generating the QR code
    public Bitmap getQRCode(String StringToQR) {
        // Stays null when encoding fails, so callers must handle a missing bitmap.
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // A 200 by 200 grid is requested, so the bitmap built below is 200 by 200 pixels.
            BitMatrix bitMatrix = writer.encode(StringToQR, BarcodeFormat.QR_CODE, 200, 200);
            bitmap = toBitmap(bitMatrix);

        } catch (WriterException e) {
            Log.d("LOG", e.toString());
        }

        return bitmap;
    }

    // creating bitmap of provided matrix and returns bitmap
    public static Bitmap toBitmap(BitMatrix matrix) {
        // Walks every cell, so a 200 by 200 matrix costs 40,000 setPixel calls; set cells take
        // scanableColor and unset ones white, and RGB_565 is enough since no transparency is used.
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? scanableColor : Color.WHITE);
            }
        }
        return bmp;
    }


    //clearing the preferences at the time of Log Out
    public void clearData() {
        // Each apply is queued separately; together they reset the login flag and blank the stored
        // user name and password.
        editGeneralSettings.putBoolean(AppConstants.isLogin, false).apply();
        editGeneralSettings.putString(AppConstants.userName, "").apply();
        editGeneralSettings.putString(AppConstants.userPass, "").apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
