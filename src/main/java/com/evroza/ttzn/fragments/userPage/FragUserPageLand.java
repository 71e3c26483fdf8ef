package com.evroza.ttzn.fragments.userPage;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.fragments.wallet.FragWallet;
import com.evroza.ttzn.utils.AppConstants;

public class FragUserPageLand extends Fragment {
    public Context context;
    View view;
    Button btnGroup, btnWallet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_user_page_land, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        UserPageAct.instance.currentFag = AppConstants.fragUserPageLand;
        UserPageAct.instance.headerText(getString(R.string.btnUserPage));
        if (view != null) {
            btnGroup = (Button) view.findViewById(R.id.btnGroup);
            btnWallet = (Button) view.findViewById(R.id.btnWallet);
        }
        listeners();
    }

    void listeners() {
        btnGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragGroupDownLine fragGroupDownLine = new FragGroupDownLine();
                UserPageAct.instance.replaceFragment(fragGroupDownLine, AppConstants.fragGroupDownLine);
            }
        });

        btnWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragWallet fragWallet = new FragWallet();
                UserPageAct.instance.replaceFragment(fragWallet, AppConstants.fragWallet);
            }
        });
    }
}
