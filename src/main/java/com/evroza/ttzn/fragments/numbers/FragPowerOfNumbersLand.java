/*
 * Landing screen shown under the tab strip when no tab has been opened. initView sets the activity
 * header to powerNumberTitle, registers itself as the current screen, binds one image and seven
 * title/description pairs, then calls parseResult. parseResult reads a JSON object with a success
 * flag and a data object holding a digitalEnergyInfo array, keys named by AppConstants, and writes
 * each entry's name and description into the slot chosen by its tag id.
 */
package com.evroza.ttzn.fragments.numbers;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.DummyData;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragPowerOfNumbersLand extends Fragment {

    public Context context;
    View view;
    public static FragPowerOfNumbersLand instance;

    /**
     * Seven slots, filled by tag ids 1 to 5, 9 and 10 in that order.
     */
    TextView txtTagTitle01, txtTagDescription01;
    TextView txtTagTitle02, txtTagDescription02;
    TextView txtTagTitle03, txtTagDescription03;
    TextView txtTagTitle04, txtTagDescription04;
    TextView txtTagTitle05, txtTagDescription05;
    TextView txtTagTitle06, txtTagDescription06;
    TextView txtTagTitle07, txtTagDescription07;
    ImageView imgUserNumber;

    public FragPowerOfNumbersLand() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.frag_power_numbers_land, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        instance = this;
        PowNumberAct.instance.currentFag = AppConstants.fragPowerOfNumbersLand;
        // The header is reset here, so returning to this screen replaces the title a detail screen
        // has set.
        PowNumberAct.instance.headerText(PowNumberAct.powerNumberTitle);
        if (view != null) {
            imgUserNumber = (ImageView) view.findViewById(R.id.imgUserNumber);
            txtTagTitle01 = (TextView) view.findViewById(R.id.txtTagTitle01);
            txtTagDescription01 = (TextView) view.findViewById(R.id.txtTagDescription01);
            txtTagTitle02 = (TextView) view.findViewById(R.id.txtTagTitle02);
            txtTagDescription02 = (TextView) view.findViewById(R.id.txtTagDescription02);
            txtTagTitle03 = (TextView) view.findViewById(R.id.txtTagTitle03);
            txtTagDescription03 = (TextView) view.findViewById(R.id.txtTagDescription03);
            txtTagTitle04 = (TextView) view.findViewById(R.id.txtTagTitle04);
            txtTagDescription04 = (TextView) view.findViewById(R.id.txtTagDescription04);
            txtTagTitle05 = (TextView) view.findViewById(R.id.txtTagTitle05);
            txtTagDescription05 = (TextView) view.findViewById(R.id.txtTagDescription05);
            txtTagTitle06 = (TextView) view.findViewById(R.id.txtTagTitle06);
            txtTagDescription06 = (TextView) view.findViewById(R.id.txtTagDescription06);
            txtTagTitle07 = (TextView) view.findViewById(R.id.txtTagTitle07);
            txtTagDescription07 = (TextView) view.findViewById(R.id.txtTagDescription07);
        }
        listeners();

        // Must run after the views are bound, since it writes into them.
        parseResult();
    }

    void listeners() {

    }

    void parseResult() {

        String numbersResult = BaseActivity.instance.prefGeneralSetting.getString(AppConstants.numbersResult,
                "");
        numbersResult=DummyData.numbers;
        try {
            // Any parse error or missing key throws into the empty catch below, so slots already
            // filled keep their text and the rest stay as the layout left them.
            JSONObject jo = new JSONObject(numbersResult);
            // When success is false, nothing is filled.
            if (jo.getBoolean(AppConstants.success)) {
                JSONObject joData = jo.getJSONObject(AppConstants.data);
                JSONArray jaNumbersInfo = joData.getJSONArray(AppConstants.digitalEnergyInfo);
                for (int i = 0; i < jaNumbersInfo.length(); i++) {
                    JSONObject joEnergyInfo=jaNumbersInfo.getJSONObject(i);
                    int tagId=joEnergyInfo.getInt(AppConstants.tagID);
                    String tagName=joEnergyInfo.getString(AppConstants.tagName);
                    JSONArray jaTagDesc= joEnergyInfo.getJSONArray(AppConstants.tagDesc);
                    String tagNumber=joEnergyInfo.getString(AppConstants.tagNumber);
                    // Each description in an entry writes to the same slot, so the last one in
                    // tagDesc is what stays shown; an empty tagDesc leaves that slot untouched.
                    for (int j = 0; j < jaTagDesc.length(); j++) {
                        JSONObject joTagDesc=jaTagDesc.getJSONObject(j);
                        // Each description object must have this image key, or getString throws
                        // and parsing stops for all later entries.
                        String tagDescImg=joTagDesc.getString(AppConstants.tagDescImg);
                        if (tagId ==1){
                            txtTagTitle01.setText(tagName);
                            txtTagDescription01.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                        if (tagId ==2){
                            txtTagTitle02.setText(tagName);
                            txtTagDescription02.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                        if (tagId ==3){
                            txtTagTitle03.setText(tagName);
                            txtTagDescription03.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                        if (tagId ==4){
                            txtTagTitle04.setText(tagName);
                            txtTagDescription04.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                        if (tagId ==5){
                            txtTagTitle05.setText(tagName);
                            txtTagDescription05.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                        // Ids 6 to 8 and any id outside this set are skipped; 9 fills the sixth
                        // slot and 10 the seventh.
                        if (tagId ==9){
                            txtTagTitle06.setText(tagName);
                            txtTagDescription06.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                        if (tagId ==10){
                            txtTagTitle07.setText(tagName);
                            txtTagDescription07.setText(joTagDesc.getString(AppConstants.tagDescDescription));
                        }
                    }
                }
            }

        } catch (Exception ed) {
        }
    }
}
