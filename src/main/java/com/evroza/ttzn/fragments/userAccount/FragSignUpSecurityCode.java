/*
 * Second step of sign-up, shown inside UserAccount, with contact and security-code fields, a
 * sign-up button and a recall button locked by a countdown. The sign-up button returns to the
 * login fragment and shows a success toast. initView is called from onActivityCreated. It sets the
 * header, binds the views, registers the listeners and starts the first countdown. onDestroyView
 * cancels the timer kept in the timer field.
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
import android.widget.Toast;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.utils.AppConstants;

public class FragSignUpSecurityCode extends Fragment {
    public Context context;
    View view;
    EditText etContact, etSecurityCode;
    Button btnReCall, btnSignUp;
    CountDownTimer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_signup_code, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        BaseActivity.instance.hideKeyboard(getActivity());
    }

    /**
     * Initialise UI.
     */
    void initView() {
        //Set the header txt & current fragment
        UserAccount.instance.headerText(getString(R.string.btnSignUp));
        // Stores the same marker as FragSignUp, so any code reading currentFag sees the same value
        // on both sign-up steps.
        UserAccount.instance.currentFag = AppConstants.fragSignUp;

        if (view != null) {
            etContact = (EditText) view.findViewById(R.id.etContact);
            etSecurityCode = (EditText) view.findViewById(R.id.etSecurityCode);
            btnReCall = (Button) view.findViewById(R.id.btnReCall);
            btnSignUp = (Button) view.findViewById(R.id.btnSignUp);
        }

        listeners();
        countDown();
    }

    /**
     * Listeners
     */
    void listeners() {
        // The handler does not read etContact or etSecurityCode; it always navigates to login.
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.instance.hideKeyboard(getActivity());
                FragLogin fragLogin = new FragLogin();
                UserAccount.instance.replaceFragment(fragLogin, AppConstants.fragLogin);
                // The toast uses the activity context and is shown right after the replace
                // request.
                Toast.makeText(getActivity(), getString(R.string.msgUserCreateSuccess), Toast.LENGTH_SHORT).show();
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
     * Timer for the security code recall button.
     */
    void countDown() {
        // The button stays disabled until onFinish, so a countdown cannot overlap one that is
        // still running.
        btnReCall.setEnabled(false);
        timer = new CountDownTimer(AppConstants.toalTime, AppConstants.interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole intervals remaining; for example, with a 1000 ms
                // interval and 4,200 ms left the button reads 4.
                btnReCall.setText("" + millisUntilFinished / AppConstants.interval);
            }

            @Override
            public void onFinish() {
                btnReCall.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops ticks from updating the recall button after its view is gone.
        timer.cancel();
    }
}
