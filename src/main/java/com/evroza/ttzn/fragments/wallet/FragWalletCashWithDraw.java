/*
 * Shows a cash withdrawal form, checks the entered bank details and amount, and deducts the amount
 * from one of two wallet balances kept in the shared general-settings preferences. onCreateView
 * inflates and stores the layout, then onActivityCreated calls initView, which looks up the
 * fields, reads the wallet choice from the arguments and attaches the button listener. On success
 * it opens FragWallet with the same wallet choice and shows a toast. It relies on the static
 * instances of UserPageAct and BaseActivity already being set.
 */
package com.evroza.ttzn.fragments.wallet;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.utils.AppConstants;

/**
 * Class is using for Displaying Cashwithdraw page
 */
public class FragWalletCashWithDraw extends Fragment {

    /**
     * Points to the most recently initialised fragment, set in initView.
     */
    public static FragWalletCashWithDraw instance;
    public Context context;
    View view;
    EditText etAccHolderName, etBankName, etBranchName, etAccountNumber, etAmount;
    Button btnCashWithDraw;
    /**
     * 0 selects the DSB wallet and any other value selects the cash wallet, as the click handler
     * decides.
     */
    public int selectedWallet = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        // The inflated view is kept so initView can find the form fields in it.
        return view = inflater.inflate(R.layout.frag_wallet_cash_withdraw, container, false);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView needs the view stored by onCreateView, which runs before this callback.
        initView();

    }
    /*
     *Method initView() is using for initialization of layout components
     * */
    void initView() {
        instance = this;
        // Marks this fragment as the activity's current one and sets the header title.
        UserPageAct.instance.currentFag = AppConstants.fragWalletCashWithDraw;
        UserPageAct.instance.headerText(getString(R.string.cash_withdraw));
        etAccHolderName = (EditText) view.findViewById(R.id.etAccHolderName);
        etBankName = (EditText) view.findViewById(R.id.etBankName);
        etBranchName = (EditText) view.findViewById(R.id.etBranchName);
        etAccountNumber = (EditText) view.findViewById(R.id.etAccountNumber);
        btnCashWithDraw = (Button) view.findViewById(R.id.btnCashWithDraw);
        etAmount = (EditText) view.findViewById(R.id.etAmount);
        if (view != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // A missing key yields 0, so the DSB wallet is the default.
                selectedWallet = bundle.getInt(AppConstants.selectedWallet);
            }
        }
        listeners();
    }
    /*
        *Method listeners() is using for listening layout components click events
        * */
    void listeners() {
        btnCashWithDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for empty text, so a field holding just spaces counts
                // as filled.
                if (!etAccHolderName.getText().toString().matches("") && !etBankName.getText().toString().matches("") && !etBranchName.getText().toString().matches("")
                        && !etAccountNumber.getText().toString().matches("") && !etAmount.getText().toString().matches("")) {
                    // Text that is not a whole number within int range makes parseInt throw.
                    int withdrawAmount = Integer.parseInt(etAmount.getText().toString());
                    // The minimum is 100: an amount of 99 shows the message and 100 goes on to the
                    // balance check.
                    if (withdrawAmount < 100) {
                        BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgCashWithdraw));
                    } else {
                        // Both balances default to 0 when unset, so any withdrawal from an unset
                        // wallet fails the balance check.
                        int cashWallet = BaseActivity.instance.prefGeneralSetting.getInt(AppConstants.amountCashWallet, 0);
                        int dsbWallet = BaseActivity.instance.prefGeneralSetting.getInt(AppConstants.amountDSBWallet, 0);
                        if (selectedWallet == 0) {
                            // The whole balance may be withdrawn: with 500 stored, 500 leaves 0,
                            // while 501 is refused and nothing is saved.
                            if (withdrawAmount > dsbWallet) {
                                BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgNotEnoughAmount));
                                return;
                            }
                            int remainingDsbWallet = dsbWallet - withdrawAmount;
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            BaseActivity.instance.editGeneralSettings.putInt(AppConstants.amountDSBWallet, remainingDsbWallet).apply();
                        } else {
                            if (withdrawAmount > cashWallet) {
                                BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgNotEnoughAmount));
                                return;
                            }
                            int remainingCashWallet = cashWallet - withdrawAmount;
                            BaseActivity.instance.editGeneralSettings.putInt(AppConstants.amountCashWallet, remainingCashWallet).apply();
                        }
                        // The wallet screen gets the same selection, so it opens on the wallet
                        // just debited.
                        FragWallet fragWallet = new FragWallet();
                        Bundle bundle = new Bundle();
                        bundle.putInt(AppConstants.selectedWallet, selectedWallet);
                        fragWallet.setArguments(bundle);
                        UserPageAct.instance.replaceFragment(fragWallet, AppConstants.fragWallet);
                        Toast.makeText(getActivity(), getString(R.string.msgCashWithDrawSuccess), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Shown when any of the five fields is empty.
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgAllFields));
                }
            }
        });
    }
}
