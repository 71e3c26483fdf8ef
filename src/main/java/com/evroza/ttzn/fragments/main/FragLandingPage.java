/*
 * Inflates the landing layout, sets up MainActivity's chrome for tab 0, binds eleven image buttons
 * and attaches click handlers. Six "understand" buttons launch PowNumberAct with a title extra and
 * then finish the current activity. Three "calculate" buttons only check the isLogin preference
 * and show a member-only popup to guests. Setup must run in order: onCreateView assigns view,
 * onActivityCreated calls initView, and initView binds the fields before listeners() uses them.
 */
package com.evroza.ttzn.fragments.main;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.utils.AppConstants;

public class FragLandingPage extends Fragment {
    public Context context;
    View view;
    /**
     * Assigned in initView; listeners() dereferences all eleven, so binding has to happen first.
     */
    ImageView imgCalculateDaily, imgCalculateMonth, imgCalculateYear, imgDivination, imgDaily, imgUnderstandSelf, imgUnderstandParents, imgUnderstandChild, imgUnderstandPartner, imgUnderstandCareerPartner, imgUnderstandFriend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(R.layout.frag_landing_page, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Unlike the other main tabs, this one passes an empty header name and makes the header image
     * visible instead of showing a text title.
     */
    void initView() {
        //set menu
        MainActivity.lastTabOfMain = 0;
        MainActivity.instance.currentFag = AppConstants.fragLandingPage;
        MainActivity.instance.menuButton();
        MainActivity.instance.QRView(View.VISIBLE);
        MainActivity.instance.setupToolBar(View.VISIBLE);
        MainActivity.instance.headerName("");
        MainActivity.instance.headerImage(View.VISIBLE);
        // Landing's own label goes first in the tab bar call, followed by news, media and contact.
        MainActivity.instance.populateTabBar(MainActivity.instance.txtLandingPage, MainActivity.instance.txtNews, MainActivity.instance.txtMediaGallery, MainActivity.instance.txtContactUs);

        // bind views
        if (view != null) {
            imgUnderstandSelf = (ImageView) view.findViewById(R.id.imgUnderstandSelf);
            imgUnderstandParents = (ImageView) view.findViewById(R.id.imgUnderstandParents);
            imgUnderstandChild = (ImageView) view.findViewById(R.id.imgUnderstandChild);
            imgUnderstandPartner = (ImageView) view.findViewById(R.id.imgUnderstandPartner);
            imgUnderstandCareerPartner = (ImageView) view.findViewById(R.id.imgUnderstandCareerPartner);
            imgUnderstandFriend = (ImageView) view.findViewById(R.id.imgUnderstandFriend);
            imgCalculateDaily = (ImageView) view.findViewById(R.id.imgCalculateDaily);
            imgCalculateMonth = (ImageView) view.findViewById(R.id.imgCalculateMonth);
            imgCalculateYear = (ImageView) view.findViewById(R.id.imgCalculateYear);
            imgDivination = (ImageView) view.findViewById(R.id.imgDivination);
            imgDaily = (ImageView) view.findViewById(R.id.imgDaily);
        }
        // Must follow the binding block, since every handler below is attached to a field set
        // there.
        listeners();
    }

    void listeners() {
        // Each of the six understand buttons runs the same flow; only the string resource stored
        // under the powerNumberTitle key differs.
        imgUnderstandSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from BaseActivity's current activity rather than from this
                // fragment's own context.
                Intent iPowNumbers = new Intent(BaseActivity.instance.currentActivity(), PowNumberAct.class);
                iPowNumbers.putExtra(AppConstants.powerNumberTitle, getString(R.string.btnNumbersSelf));
                startActivity(iPowNumbers);
                // Finishing the launching activity after startActivity removes it from the back
                // stack, so pressing Back in PowNumberAct does not return to this screen.
                BaseActivity.instance.currentActivity().finish();
            }
        });

        // Same flow as above, with the parents title.
        imgUnderstandParents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPowNumbers = new Intent(BaseActivity.instance.currentActivity(), PowNumberAct.class);
                iPowNumbers.putExtra(AppConstants.powerNumberTitle, getString(R.string.btnNumbersParents));
                startActivity(iPowNumbers);
                BaseActivity.instance.currentActivity().finish();
            }
        });

        imgUnderstandChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPowNumbers = new Intent(BaseActivity.instance.currentActivity(), PowNumberAct.class);
                iPowNumbers.putExtra(AppConstants.powerNumberTitle, getString(R.string.btnNumbersChild));
                startActivity(iPowNumbers);
                BaseActivity.instance.currentActivity().finish();
            }
        });

        imgUnderstandPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPowNumbers = new Intent(BaseActivity.instance.currentActivity(), PowNumberAct.class);
                iPowNumbers.putExtra(AppConstants.powerNumberTitle, getString(R.string.btnNumbersPartner));
                startActivity(iPowNumbers);
                BaseActivity.instance.currentActivity().finish();
            }
        });

        // Same flow, with the career partner title.
        imgUnderstandCareerPartner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPowNumbers = new Intent(BaseActivity.instance.currentActivity(), PowNumberAct.class);
                iPowNumbers.putExtra(AppConstants.powerNumberTitle, getString(R.string.btnNumbersCareerPartner));
                startActivity(iPowNumbers);
                BaseActivity.instance.currentActivity().finish();
            }
        });

        imgUnderstandFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iPowNumbers = new Intent(BaseActivity.instance.currentActivity(), PowNumberAct.class);
                iPowNumbers.putExtra(AppConstants.powerNumberTitle, getString(R.string.btnNumbersFriend));
                startActivity(iPowNumbers);
                BaseActivity.instance.currentActivity().finish();
            }
        });


        // Calculate buttons react only for guests: when isLogin is false a member-only popup
        // appears, and for a logged-in user the tap does nothing here.
        imgCalculateDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBoolean returns the default false when the key was never written, so a fresh
                // install counts as logged out.
                if (!BaseActivity.instance.prefGeneralSetting.getBoolean("isLogin", false)) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgMemberOnly));
                }
            }
        });

        // Same member-only check as the daily button.
        imgCalculateMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.instance.prefGeneralSetting.getBoolean("isLogin", false)) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgMemberOnly));
                }
            }
        });

        // Same member-only check again, for the yearly button.
        imgCalculateYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.instance.prefGeneralSetting.getBoolean("isLogin", false)) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgMemberOnly));
                }
            }
        });

        imgDivination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        imgDaily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
