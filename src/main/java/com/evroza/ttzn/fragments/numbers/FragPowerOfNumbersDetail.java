/*
 * Shows the screen for one chosen tab. initView marks it as the current screen in PowNumberAct,
 * keeps the "position" argument in tabId, sends the "header" argument to the activity's
 * headerText, then binds its title, description and image views.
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
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.utils.AppConstants;

public class FragPowerOfNumbersDetail extends Fragment {

    public Context context;
    View view;
    public static FragPowerOfNumbersDetail instance;
    TextView txtTitle, txtTagDescription;
    ImageView imgNumber;
    /**
     * Stays 0 when the fragment is opened without arguments.
     */
    int tabId = 0;

    public FragPowerOfNumbersDetail() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.frag_power_numbers_detail, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        instance = this;
        // Runs first, so the activity records this screen even when the view or arguments are
        // missing.
        PowNumberAct.instance.currentFag = AppConstants.fragPowerOfNumbersDetail;
        if (view != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                tabId = bundle.getInt("position");
                PowNumberAct.instance.headerText(bundle.getString("header"));
            }
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtTagDescription = (TextView) view.findViewById(R.id.txtTagDescription);
            imgNumber = (ImageView) view.findViewById(R.id.imgNumber);
        }
        listeners();
    }

    /**
     * No listeners are attached.
     */
    void listeners() {

    }
}
