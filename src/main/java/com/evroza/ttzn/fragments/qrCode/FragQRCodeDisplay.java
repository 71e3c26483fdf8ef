/*
 * Displays the saved profile picture and a QR code inside MainActivity, after setting
 * MainActivity's title, hiding its header image and toolbar, and calling its backButton. All the
 * work happens in initView, which onActivityCreated calls once onCreateView has inflated the
 * layout.
 */
package com.evroza.ttzn.fragments.qrCode;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.utils.AppConstants;
import com.squareup.picasso.Picasso;

public class FragQRCodeDisplay extends Fragment {
    View view;
    public Context context;
    public static FragQRCodeDisplay instance;

    TextView txtUserName;
    ImageView imgUserProfile, imgQRCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_qrcode_display, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        // Static reference to the latest displayed QR fragment.
        instance = FragQRCodeDisplay.this;

        //Set the current fragment in MainActivity.
        MainActivity.instance.currentFag = AppConstants.fragQRCodeDisplay;
        MainActivity.instance.headerName(getString(R.string.titleQR));
        MainActivity.instance.headerImage(View.GONE);
        MainActivity.instance.setupToolBar(View.GONE);
        MainActivity.instance.backButton();

        if (view != null) {
            txtUserName = (TextView) view.findViewById(R.id.txtUserName);
            imgUserProfile = (ImageView) view.findViewById(R.id.imgUserProfile);
            imgQRCode = (ImageView) view.findViewById(R.id.imgQRCode);

            //Set user profile pic
            String imgUrl = BaseActivity.instance.prefGeneralSetting.getString(AppConstants.wcProfilePic, "");
            // The preference defaults to an empty string, so loading is skipped when no picture
            // URL was stored; Picasso fetches asynchronously and fills the ImageView when it
            // arrives.
            if (!imgUrl.matches("")) {
                Picasso.with(getActivity()).load(imgUrl).into(imgUserProfile);
            }

            //Set QR code
            imgQRCode.setImageBitmap(BaseActivity.instance.getQRCode("Sample User"));
        }

        // listeners registers no handlers, so the screen has no clickable actions of its own.
        listeners();
    }

    void listeners() {

    }
}
