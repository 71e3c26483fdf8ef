/*
 * Inflates the frag_news layout and, once the host activity exists, sets up the shared
 * MainActivity header, toolbar and tab bar for the news tab. All of it goes through the static
 * MainActivity.instance, which must exist by the time onActivityCreated runs.
 */
package com.evroza.ttzn.fragments.main;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.utils.AppConstants;

public class FragNews extends Fragment {
    public Context context;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.frag_news, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so view is set when initView reads it.
        initView();
    }

    /**
     * Stores tab index 1 and uses the news string as header name, with the header image hidden as
     * on every text-titled tab.
     */
    void initView() {
        //set menu
        MainActivity.lastTabOfMain = 1;
        MainActivity.instance.currentFag = AppConstants.fragNews;
        MainActivity.instance.menuButton();
        MainActivity.instance.QRView(View.VISIBLE);
        MainActivity.instance.setupToolBar(View.VISIBLE);
        MainActivity.instance.headerName(getString(R.string.btnNews));
        MainActivity.instance.headerImage(View.GONE);
        // News goes first in the tab bar call, then landing, media and contact.
        MainActivity.instance.populateTabBar(MainActivity.instance.txtNews,MainActivity.instance.txtLandingPage, MainActivity.instance.txtMediaGallery,MainActivity.instance. txtContactUs);


        if (view != null) {

        }
        listeners();
    }

    void listeners() {
    }
}
