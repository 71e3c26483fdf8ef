/*
 * Shows the selectable payment methods together with the payable amount read from general
 * settings, and on Pay opens the power-of-numbers screen when the first row is chosen. initView
 * runs from onActivityCreated, after onCreateView has inflated the layout. It copies the arguments
 * into static fields, binds the views, builds the list and then registers the listeners. The
 * RecyclerView touch listener writes selectedRow, and the Pay handler reads it together with the
 * static product fields before asking PowNumberAct.instance to swap fragments.
 */
package com.evroza.ttzn.fragments.payment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.adapters.AdapterPaymentOptions;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.models.PaymentOptions;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.AppValidation;
import com.evroza.ttzn.utils.RecyclerTouchListener;

import java.util.ArrayList;

public class FragPayment extends Fragment {
    View view;
    public Context context;
    /**
     * Static reference to the most recently initialised payment fragment, assigned in initView.
     */
    public static FragPayment instance;

    ArrayList<PaymentOptions> arrayPayment;
    AdapterPaymentOptions adapter;
    LinearLayoutManager layoutManager;

    /**
     * -1 means no row has been tapped yet; the Pay handler shows a popup while it stays -1.
     */
    public int selectedRow = -1;

    RecyclerView rvPayment;
    Button btnPay;
    TextView txtTotalAmount;

    /**
     * These are static, so they outlive the fragment: a later instance started without arguments
     * reuses the previous screen's values.
     */
    static String productName = "", activityName = "", payDuration = "";
    static int position = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_payment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        instance = FragPayment.this;

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, which overwrites the -1 default.
            position = bundle.getInt("position");
            productName = bundle.getString("productName");
            payDuration = bundle.getString("payDuration");
            activityName = bundle.getString("currentActivity");
        }

        //Set the current fragment running in the activity
        if (activityName.matches(AppConstants.powNumberAct)) {
            // PowNumberAct is told this fragment is current only when the caller passed the
            // matching activity name; matches treats the constant as a regular expression over the
            // whole string.
            PowNumberAct.instance.currentFag = AppConstants.fragPayment;
        }

        if (view != null) {
            rvPayment = (RecyclerView) view.findViewById(R.id.rvPayment);
            btnPay = (Button) view.findViewById(R.id.btnPay);
            txtTotalAmount = (TextView) view.findViewById(R.id.txtTotalAmount);
        }

        // The stored float defaults to 0f when the key was never written, so the total then shows
        // the formatted zero amount.
        String amount = AppValidation.getInstance().formatAmount(BaseActivity.instance.prefGeneralSetting.getFloat(AppConstants.payableAmount, 0f));
        txtTotalAmount.setText(amount);

        // The views must already be bound at this point because populatePayment attaches the
        // layout manager and adapter to rvPayment, and listeners registers handlers on rvPayment
        // and btnPay.
        populatePayment();
        listeners();
    }

    void listeners() {
        //On Pay button click
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = false;
                if (selectedRow != -1) {
                    isChecked = true;
                }

                if (isChecked) {
                    // Only row 0 triggers navigation; a tap on any other index sets isChecked but
                    // the click then does nothing.
                    if (selectedRow == 0) {
                        if (payDuration.matches(AppConstants.paidForOnce)) {
                            // When payDuration matches the one-time constant, the same constant is
                            // used as the preference key and set to true.
                            BaseActivity.instance.editGeneralSettings.putBoolean(AppConstants.paidForOnce, true).apply();
                        }
                        FragPowerOfNumbers fragPowerOfNumbers = new FragPowerOfNumbers();
                        Bundle bundle=new Bundle();
                        // Forwards the static position and product name taken from this screen's
                        // own arguments.
                        bundle.putInt("position", position);
                        bundle.putString("productName", productName);
                        fragPowerOfNumbers.setArguments(bundle);
                        PowNumberAct.instance.replaceFragment(fragPowerOfNumbers, AppConstants.fragPowerOfNumbers);
                    }
                } else {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgChoose));
                }
            }
        });

        //On Item click
        rvPayment.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvPayment, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // This position is the tapped adapter index and shadows the static position field,
                // so it changes only selectedRow.
                selectedRow = position;
                // Rebinds every row so the adapter can redraw the selection.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {

            }

        }));
    }

    /**
     * Add data in each payment method.
     */
    void populatePayment() {
        arrayPayment = new ArrayList<>();

        // drawable and title are parallel arrays read with the same index; with one entry each,
        // the loop builds a single option with id 0, unchecked.
        int[] drawable = new int[]{R.drawable.ico_wechat};
        String[] title = new String[]{getResources().getString(R.string.payment_wechat)};

        for (int i = 0; i < drawable.length; i++) {
            PaymentOptions otc = new PaymentOptions();
            otc.setDrawable(drawable[i]);
            otc.setId(i);
            otc.setTitle(title[i]);
            otc.setChecked(false);

            arrayPayment.add(otc);
        }

        LinearLayoutManager llManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvPayment.setLayoutManager(llManager);

        adapter = new AdapterPaymentOptions(arrayPayment, getActivity());
        rvPayment.setAdapter(adapter);
        // Reads back the manager just set, so layoutManager is the same object as llManager.
        layoutManager = (LinearLayoutManager) rvPayment.getLayoutManager();
    }
}
