package com.evroza.ttzn.fragments.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.adapters.AdapterWallet;
import com.evroza.ttzn.models.Wallet;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.AppValidation;
import com.evroza.ttzn.utils.DummyData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class is using for Displaying Wallet Details
 */
public class FragWallet extends Fragment {

    /**
     * Static reference set in initView(); it points at the most recently initialised instance.
     */
    public static FragWallet instance;
    public Context context;
    View view;
    TextView txtTotalWallet, txtTab1, txtTab2, txtTab3, txtTab4;
    ListView listDSBWallet;
    RadioGroup rgWallets;
    RadioButton rbDSBWallet, rbCashWallet, rbWalletHistory;
    Button btnCashWithDraw;
    /**
     * 0 = DSB wallet, 1 = cash wallet, 2 = wallet history. The withdraw button reads this to
     * decide which balance to check.
     */
    int selectedWallet = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_wallet, container, false);

    }

    /**
     * initView() runs here, after onCreateView() has inflated and stored the view it looks up
     * children in.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();

    }

    /*
    *Method initView() is using for initialization of layout components
    * */
    void initView() {
        instance = this;
        UserPageAct.instance.currentFag = AppConstants.fragWallet;
        UserPageAct.instance.headerText(getString(R.string.btnWalletDSB));
        if (view != null) {
            txtTotalWallet = (TextView) view.findViewById(R.id.txtTotalWallet);
            listDSBWallet = (ListView) view.findViewById(R.id.listDSBWallet);
            rgWallets = (RadioGroup) view.findViewById(R.id.rgWallets);
            rbDSBWallet = (RadioButton) view.findViewById(R.id.rbDSBWallet);
            rbCashWallet = (RadioButton) view.findViewById(R.id.rbCashWallet);
            rbWalletHistory = (RadioButton) view.findViewById(R.id.rbWalletHistory);
            txtTab1 = (TextView) view.findViewById(R.id.txtTab1);
            txtTab2 = (TextView) view.findViewById(R.id.txtTab2);
            txtTab3 = (TextView) view.findViewById(R.id.txtTab3);
            txtTab4 = (TextView) view.findViewById(R.id.txtTab4);
            btnCashWithDraw = (Button) view.findViewById(R.id.btnCashWithDraw);
        }
        // Listeners are attached before the first populate. populateRadioButtons() only changes
        // backgrounds and does not check a radio button, so it does not trigger onCheckedChanged.
        listeners();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key, getInt returns 0, so the DSB wallet is shown.
            selectedWallet = bundle.getInt(AppConstants.selectedWallet);
            populateRadioButtons(selectedWallet);
        } else {
            populateRadioButtons(0);
        }
    }

    /*
    *Method listeners() is using for listening layout components click events
    * */
    void listeners() {
        rgWallets.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedRadioButtonId) {
                // Any other checked id is ignored and the current tab stays as it is.
                switch (checkedRadioButtonId) {
                    case R.id.rbDSBWallet:
                        populateRadioButtons(0);
                        break;
                    case R.id.rbCashWallet:
                        populateRadioButtons(1);
                        break;
                    case R.id.rbWalletHistory:
                        populateRadioButtons(2);
                        break;
                }
            }
        });
        btnCashWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing preference reads as 0, which is below the 100 minimum, so the popup is
                // shown.
                int cashWallet = BaseActivity.instance.prefGeneralSetting.getInt(AppConstants.amountCashWallet, 0);
                int dsbWallet = BaseActivity.instance.prefGeneralSetting.getInt(AppConstants.amountDSBWallet, 0);
                // The minimum of 100 is checked against the stored balance before the withdraw
                // page opens. For wallet 2 the button is GONE, so no check applies there.
                if (selectedWallet == 0 && dsbWallet < 100) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgNotEnoughAmount));
                } else if (selectedWallet == 1 && cashWallet < 100) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgNotEnoughAmount));
                } else {
                    FragWalletCashWithDraw fragWalletCashWithDraw = new FragWalletCashWithDraw();
                    Bundle bundle = new Bundle();
                    // The withdraw page uses this to pick which balance to debit.
                    bundle.putInt(AppConstants.selectedWallet, selectedWallet);
                    fragWalletCashWithDraw.setArguments(bundle);
                    UserPageAct.instance.replaceFragment(fragWalletCashWithDraw, AppConstants.fragWalletCashWithDraw);
                }
            }
        });
    }

    /*
    *Method populateRadioButtons() is using for updating radiobuttons
    * */
    public void populateRadioButtons(int selectedWallet) {
        // The parameter shadows the field. Each branch also writes this.selectedWallet, so later
        // withdraw clicks see the tab now shown.
        if (selectedWallet == 0) {
            this.selectedWallet = 0;
            UserPageAct.instance.headerText(getString(R.string.btnWalletDSB));
            rbDSBWallet.setBackgroundResource(R.drawable.tags_rounded_corners_left);
            rbCashWallet.setBackgroundResource(R.drawable.tags_centre_white);
            rbWalletHistory.setBackgroundResource(R.drawable.tags_rounded_corners_right_white);
            updateTabText(getString(R.string.wallet_date),
                    getString(R.string.userName), getString(R.string.description),
                    getString(R.string.amount));
            updateWithDrawButton(View.VISIBLE);
            String responce = DummyData.dsbWallet;
            // This method is using for get Json Responce and parse into model class and populate listview of Wallet
            parseWallet(selectedWallet, responce);
            updateWallet("DSB Wallet \n" + BaseActivity.instance.prefGeneralSetting.getInt(AppConstants.amountDSBWallet, 0));
        }
        if (selectedWallet == 1) {
            this.selectedWallet = 1;
            UserPageAct.instance.headerText(getString(R.string.btnWalletCash));
            rbDSBWallet.setBackgroundResource(R.drawable.tags_rounded_corners_left_white);
            rbCashWallet.setBackgroundResource(R.drawable.tags_centre_enable);
            rbWalletHistory.setBackgroundResource(R.drawable.tags_rounded_corners_right_white);
            updateTabText(getString(R.string.wallet_date),
                    getString(R.string.userName), getString(R.string.description),
                    getString(R.string.totalAmount));
            updateWithDrawButton(View.VISIBLE);
            String responce = DummyData.dsbWallet;
            // This stores totalCashWallet from the response, overwriting the cash balance kept in
            // preferences, before the header reads it.
            parseWallet(selectedWallet, responce);
            updateWallet("Cash Wallet \n" + BaseActivity.instance.prefGeneralSetting.getInt(AppConstants.amountCashWallet, 0));
        }
        if (selectedWallet == 2) {
            this.selectedWallet = 2;
            UserPageAct.instance.headerText(getString(R.string.btnWalletHistory));
            rbDSBWallet.setBackgroundResource(R.drawable.tags_rounded_corners_left_white);
            rbCashWallet.setBackgroundResource(R.drawable.tags_centre_white);
            rbWalletHistory.setBackgroundResource(R.drawable.tags_rounded_corners_right);
            // The history tab has no stored total, so the header always shows 0.
            updateWallet("Wallet History\n" + 0);
            updateTabText(getString(R.string.wallet_date),
                    getString(R.string.description), getString(R.string.amount),
                    getString(R.string.totalAmount));
            updateWithDrawButton(View.GONE);
            String responce = DummyData.dsbWallet;
            parseWallet(selectedWallet, responce);
        }
    }

    /*
   *Method updateWallet() is using for updating Total amount of wallet which is displayed above
   * */
    void updateWallet(String walletAmount) {
        txtTotalWallet.setText(walletAmount);
    }

    /*
    *Method updateTabText  is setting text of tab textviews
    * */
    void updateTabText(String tab1, String tab2, String tab3, String tab4) {
        txtTab1.setText(tab1);
        txtTab2.setText(tab2);
        txtTab3.setText(tab3);
        txtTab4.setText(tab4);
    }

    /*
   *Method updateWithDrawButton  is using for setting visibility of cash withdraw button
   * */
    void updateWithDrawButton(int visibility) {
        btnCashWithDraw.setVisibility(visibility);
    }

    /*
    *parseWallet is using for parsing received data from json responce and saving inside array list for populating listview by adapter
    * */
    void parseWallet(int selectedWallet, String responce) {
        ArrayList<Wallet> arrayWallet = new ArrayList<>();
        try {
            JSONObject jsonResponce = new JSONObject(responce);
            // getJSONArray runs before the totals are read. If "wallet" is missing, no total is
            // stored.
            JSONArray jsonArrayWallet = jsonResponce.getJSONArray("wallet");
            if (selectedWallet == 0) {
                // getInt throws if the key is absent. The catch below then leaves the stored
                // balance unchanged and the list empty.
                int totalDSBWallet = jsonResponce.getInt("totalDSBWallet");
                BaseActivity.instance.editGeneralSettings.putInt(AppConstants.amountDSBWallet, totalDSBWallet).apply();
            }
            if (selectedWallet == 1) {
                int totalCashWallet = jsonResponce.getInt("totalCashWallet");
                BaseActivity.instance.editGeneralSettings.putInt(AppConstants.amountCashWallet, totalCashWallet).apply();
            }
            // An exception part way through keeps the entries added so far. The adapter below is
            // still set with them.
            for (int i = 0; i < jsonArrayWallet.length(); i++) {
                JSONObject walletObj = jsonArrayWallet.getJSONObject(i);
                Wallet wallet = new Wallet();
                wallet.setUserName(walletObj.getString("userName"));
                wallet.setAmount(walletObj.getInt("amount"));
                // The key must match the response spelling "descritption" exactly, or getString
                // throws.
                wallet.setDescription(walletObj.getString("descritption"));
                wallet.setUserImage(walletObj.getString("userImage"));
                String timeStampDate = walletObj.getString("dateOfDSBWallet");
                // The same timestamp is parsed three times with different patterns to get year,
                // month and day separately.
                String yearFromTimeStamp = AppValidation.getInstance().parseTimeStampDate(timeStampDate, "yyyy");
                String monthFromTimeStamp = AppValidation.getInstance().parseTimeStampDate(timeStampDate, "MM");
                String dateFromTimeStamp = AppValidation.getInstance().parseTimeStampDate(timeStampDate, "dd");
                wallet.setYearDateWallet(yearFromTimeStamp);
                wallet.setMonthDateWallet(monthFromTimeStamp);
                wallet.setDateWallet(dateFromTimeStamp);
                wallet.setDateWallet(AppValidation.getInstance().formatDate(yearFromTimeStamp, monthFromTimeStamp, dateFromTimeStamp));
                arrayWallet.add(wallet);
            }
        } catch (Exception e) {
        }
        // Only values 0 to 2 set an adapter. Any other value leaves the list showing its previous
        // contents.
        if (selectedWallet == 0) {
            AdapterWallet adapterWallet = new AdapterWallet(getActivity(), arrayWallet, selectedWallet);
            listDSBWallet.setAdapter(adapterWallet);
            adapterWallet.notifyDataSetChanged();
        } else if (selectedWallet == 1) {
            AdapterWallet adapterWallet = new AdapterWallet(getActivity(), arrayWallet, selectedWallet);
            listDSBWallet.setAdapter(adapterWallet);
            adapterWallet.notifyDataSetChanged();
        } else if (selectedWallet == 2) {
            AdapterWallet adapterWallet = new AdapterWallet(getActivity(), arrayWallet, selectedWallet);
            listDSBWallet.setAdapter(adapterWallet);
            adapterWallet.notifyDataSetChanged();
        }
    }
}
