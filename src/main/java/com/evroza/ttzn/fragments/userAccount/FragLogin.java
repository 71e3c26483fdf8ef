/*
 * Login form shown inside UserAccount, with buttons that switch UserAccount to the forget-password
 * or sign-up fragment. A login succeeds only when both fields are non-empty and the user name
 * (lowercased) and the password equal fixed literals. On success it stores a login flag, opens the
 * main screen, and saves the user name and the SHA-256 hex digest of the password in general
 * settings. initView runs from onActivityCreated, sets the header and current-fragment marker,
 * binds the views and then registers the listeners.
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

import okio.ByteString;

public class FragLogin extends Fragment {
    public Context context;
    View view;
    EditText etUserName, etUserPass;
    Button btnForgetPass, btnLogin, btnSignUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // Runs after initView, so the keyboard is hidden once the form is built.
        BaseActivity.instance.hideKeyboard(getActivity());
    }

    void initView() {
        //Set the header txt & current fragment
        UserAccount.instance.headerText(getString(R.string.btnLogin));
        UserAccount.instance.currentFag = AppConstants.fragLogin;

        if (view != null) {
            etUserName = (EditText) view.findViewById(R.id.etUserName);
            etUserPass = (EditText) view.findViewById(R.id.etUserPass);
            btnForgetPass = (Button) view.findViewById(R.id.btnForgetPass);
            btnLogin = (Button) view.findViewById(R.id.btnLogin);
            btnSignUp = (Button) view.findViewById(R.id.btnSignUp);
        }

        listeners();
    }

    /**
     * Listeners.
     */
    void listeners(){
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.instance.hideKeyboard(getActivity());

                // The empty check comes first, so blank fields get the all-fields popup rather
                // than the wrong-credentials one.
                if (!etUserName.getText().toString().matches("") && !etUserPass.getText().toString().matches("")) {
                    // Lowercasing makes the name comparison case-insensitive, while equals keeps
                    // the password case-sensitive; a letters-only pattern in matches acts as a
                    // whole-string comparison.
                    if (etUserName.getText().toString().toLowerCase().matches("admin") && etUserPass.getText().toString().equals("admin")) {
                        //save login status
                        BaseActivity.instance.editGeneralSettings.putBoolean(AppConstants.isLogin, true).apply();

                        // openMain is called before the name and password hash are saved; apply
                        // updates the in-memory preferences at once and writes to disk in the
                        // background.
                        BaseActivity.instance.openMain();
                        // Saves the name exactly as typed, keeping its original capitalisation
                        // rather than the lowercased form used in the comparison.
                        BaseActivity.instance.editGeneralSettings.putString(AppConstants.userName, etUserName.getText().toString()).apply();
                        // okio encodes the password as UTF-8 bytes, hashes them with SHA-256 and
                        // stores the 64-character lowercase hex string, not the plain text.
                        BaseActivity.instance.editGeneralSettings.putString(AppConstants.userPass, ByteString.encodeUtf8(etUserPass.getText().toString()).sha256().hex()).apply();
                    } else {
                        BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgCheckUserPass));
                    }
                } else {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgAllFields));
                }
            }
        });

        btnForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragForgetPassword fragForgetPassword = new FragForgetPassword();
                // A new fragment instance is created on each click and handed to UserAccount with
                // its tag constant.
                UserAccount.instance.replaceFragment(fragForgetPassword, AppConstants.fragForgetPassword);
            }
        });

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragSignUp fragSignUp = new FragSignUp();
                UserAccount.instance.replaceFragment(fragSignUp, AppConstants.fragSignUp);
            }
        });
    }

}
