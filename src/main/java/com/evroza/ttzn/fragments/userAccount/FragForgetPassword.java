/*
 * Forget-password form shown inside UserAccount, with new-password, retype and security-code
 * fields, a confirm button and a recall button locked by a countdown. initView is called from
 * onActivityCreated. It sets the UserAccount header and current-fragment marker, binds the views,
 * registers the listeners and starts the first countdown. Each countdown replaces the timer field,
 * and onDestroyView cancels the timer that field holds.
 */
package com.evroza.ttzn.fragments.userAccount;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.utils.AppConstants;

public class FragForgetPassword extends Fragment {
    public Context context;
    View view;
    EditText etUserPass, etRetypePass, etSecurityCode;
    Button btnReCall, btnConfirmPass;
    /**
     * Holds the most recently started countdown; countDown overwrites it on every call.
     */
    CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_forget_pass, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs after initView, so the keyboard is hidden once the form is built.
        BaseActivity.instance.hideKeyboard(getActivity());
    }

    /**
     * initialise UI
     */
    void initView() {
        //Set the header txt & current fragment
        UserAccount.instance.headerText(getString(R.string.btnForgetPass));
        UserAccount.instance.currentFag = AppConstants.fragForgetPassword;

        if (view != null) {
            etRetypePass = (EditText) view.findViewById(R.id.etRetypePass);
            etUserPass = (EditText) view.findViewById(R.id.etUserPass);
            etSecurityCode = (EditText) view.findViewById(R.id.etSecurityCode);
            btnReCall = (Button) view.findViewById(R.id.btnReCall);
            btnConfirmPass = (Button) view.findViewById(R.id.btnConfirmPass);
        }

        // The listeners must be registered before countDown runs, and both need the views bound
        // above.
        listeners();
        countDown();
    }

    void listeners() {
        btnConfirmPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.instance.hideKeyboard(getActivity());

                // matches("") is true only for empty text, so both password fields must hold
                // something; the security-code field is not checked here.
                if (!etRetypePass.getText().toString().matches("") && !etUserPass.getText().toString().matches("")) {

                    // Length is checked before equality, so a five-character password gets the
                    // length message even when the retype matches it.
                    if (etUserPass.getText().toString().length() < 6) {
                        BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgPasswordLength));
                    } else if (!etRetypePass.getText().toString().equals(etUserPass.getText().toString())) {
                        BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgPasswordNotMatch));
                    }
                } else {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgAllFields));
                }
            }
        });

        btnReCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDown();
            }
        });
    }

    /**
     * Timer for forget pass screen.
     */
    void countDown() {
        // The button stays disabled until onFinish, so a new countdown cannot be started while one
        // is running.
        btnReCall.setEnabled(false);
        // toalTime is the total duration in milliseconds and interval is the tick spacing.
        timer = new CountDownTimer(AppConstants.toalTime, AppConstants.interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole intervals remaining; for example, with a 1000 ms
                // interval and 29,500 ms left the button reads 29.
                btnReCall.setText("" + millisUntilFinished / AppConstants.interval);
            }

            @Override
            public void onFinish() {
                // The button keeps the text of the last tick; only its enabled state changes.
                btnReCall.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks from writing to a button whose view has been destroyed.
        timer.cancel();
    }
}
