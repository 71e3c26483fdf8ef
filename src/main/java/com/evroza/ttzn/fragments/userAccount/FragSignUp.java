/*
 * Sign-up form shown inside UserAccount. It checks the user name, the password and the retyped
 * password, then moves on to the security-code step. initView runs from onActivityCreated, sets
 * the header and current-fragment marker, binds the views and then registers the click listener.
 * All the validation happens in the single button handler, and the first failing check shows its
 * popup and stops.
 */
package com.evroza.ttzn.fragments.userAccount;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.utils.AppConstants;

public class FragSignUp extends Fragment{
    public Context context;
    View view;
    EditText etUserName, etRetypePass, etUserPass;
    Button btnSignUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_signup, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        BaseActivity.instance.hideKeyboard(getActivity());
    }

    void initView() {
        //Set the header txt & current fragment
        UserAccount.instance.headerText(getString(R.string.btnSignUp));
        // Marks sign-up as the current fragment in UserAccount.
        UserAccount.instance.currentFag = AppConstants.fragSignUp;

        if (view != null) {
            etUserName = (EditText) view.findViewById(R.id.etUserName);
            etRetypePass = (EditText) view.findViewById(R.id.etRetypePass);
            etUserPass = (EditText) view.findViewById(R.id.etUserPass);
            btnSignUp = (Button) view.findViewById(R.id.btnSignUp);
        }

        listeners();
    }

    void listeners() {
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.instance.hideKeyboard(getActivity());

                // All three fields must be non-empty; if any is blank, the all-fields popup is
                // shown and the later checks are skipped.
                if (!etRetypePass.getText().toString().matches("") && !etUserPass.getText().toString().matches("") && !etUserName.getText().toString().matches("")) {

                    // The minimum is six characters as counted by String.length, so "abc12" fails
                    // here even if the retyped value matches.
                    if (etUserPass.getText().toString().length() < 6) {
                        BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgPasswordLength));
                    } else if (!etRetypePass.getText().toString().equals(etUserPass.getText().toString())) {
                        BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgPasswordNotMatch));
                    } else {
                        // The next step is created with no arguments, so none of the typed values
                        // are handed to it.
                        FragSignUpSecurityCode fragSignUpSecurityCode = new FragSignUpSecurityCode();
                        UserAccount.instance.replaceFragment(fragSignUpSecurityCode, AppConstants.fragSignUpSecurityCode);
                    }
                } else {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgAllFields));
                }
            }
        });
    }
}
