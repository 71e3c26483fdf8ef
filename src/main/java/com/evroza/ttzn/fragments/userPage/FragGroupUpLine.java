/*
 * Shows a list of upline users with a radio toggle that shows or hides the date columns.
 * onCreateView stores the root view, and onActivityCreated then calls initView. initView registers
 * the fragment with UserPageAct, finds the views, builds the list once with parseUpLines(0), and
 * then wires the radio group. Each toggle goes through showHideTabs, which changes the visibility
 * of the third and fourth tab headers and rebuilds the whole list with the same visibility value.
 */
package com.evroza.ttzn.fragments.userPage;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.adapters.AdapterGroupUpLines;
import com.evroza.ttzn.models.UpLineUsers;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.AppValidation;
import com.evroza.ttzn.utils.DummyData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragGroupUpLine extends Fragment {

    public Context context;
    View view;
    ListView listUpLines;
    RadioGroup rgShowDate;
    RadioButton radioShowDate, radioHideDate;
    TextView txtTab1, txtTab2, txtTab3, txtTab4;
    /**
     * This field is replaced with a new adapter on every parseUpLines call.
     */
    AdapterGroupUpLines adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_group_upline, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        UserPageAct.instance.currentFag = AppConstants.fragGroupUpLine;
        if (view != null) {
            listUpLines = (ListView) view.findViewById(R.id.listUpLines);
            rgShowDate = (RadioGroup) view.findViewById(R.id.rgShowDate);
            radioShowDate = (RadioButton) view.findViewById(R.id.radioShowDate);
            radioHideDate = (RadioButton) view.findViewById(R.id.radioHideDate);
            txtTab1 = (TextView) view.findViewById(R.id.txtTab1);
            txtTab2 = (TextView) view.findViewById(R.id.txtTab2);
            txtTab3 = (TextView) view.findViewById(R.id.txtTab3);
            txtTab4 = (TextView) view.findViewById(R.id.txtTab4);
        }
        // 0 equals View.VISIBLE, so the first load builds the list in the same mode that choosing
        // radioShowDate produces.
        parseUpLines(0);
        listeners();
    }

    void listeners() {
        // The listener reacts to the checked button id and gives the selected button the filled
        // drawable and the other the white one. Any other id, such as -1 when the group is
        // cleared, falls to default and changes nothing.
        rgShowDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radioShowDate:
                        showHideTabs(View.VISIBLE);
                        radioShowDate.setBackgroundResource(R.drawable.tags_rounded_corners_left);
                        radioHideDate.setBackgroundResource(R.drawable.tags_rounded_corners_right_white);
                        break;
                    case R.id.radioHideDate:
                        showHideTabs(View.GONE);
                        radioShowDate.setBackgroundResource(R.drawable.tags_rounded_corners_left_white);
                        radioHideDate.setBackgroundResource(R.drawable.tags_rounded_corners_right);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * value is a View visibility constant (VISIBLE or GONE). It hides or shows the two extra tab
     * headers and is passed unchanged to parseUpLines, so the new adapter is built in the matching
     * mode.
     */
    public void showHideTabs(int value) {
        txtTab3.setVisibility(value);
        txtTab4.setVisibility(value);
        parseUpLines(value);
    }

    /**
     * This parses DummyData.downlineUserName from scratch on every call and ignores any earlier
     * list contents.
     */
    void parseUpLines(int value) {
        ArrayList<UpLineUsers> arrayUpLines = new ArrayList<>();
        UpLineUsers upLines = null;
        String responce;
        responce = DummyData.downlineUserName;
        try {
            JSONArray jsonArray = new JSONObject(responce).getJSONArray("networkSummaryBOs");
            JSONObject obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.getJSONObject(i);
                upLines = new UpLineUsers();
                // The expiry date string is split into year, month and day using the "yyyy", "MM"
                // and "dd" patterns, stored separately, and then recombined by formatDate into the
                // display date.
                String timeStampDate = obj.getString("userExpiryDate");
                String yearFromTimeStamp = AppValidation.getInstance().parseTimeStampDate(timeStampDate, "yyyy");
                String monthFromTimeStamp = AppValidation.getInstance().parseTimeStampDate(timeStampDate, "MM");
                String dateFromTimeStamp = AppValidation.getInstance().parseTimeStampDate(timeStampDate, "dd");

                upLines.setYearOfExpiryDate(yearFromTimeStamp);
                upLines.setMonthOfExpiryDate(monthFromTimeStamp);
                upLines.setDateOfExpiryDate(dateFromTimeStamp);
                upLines.setExpiryDate(AppValidation.getInstance().formatDate(yearFromTimeStamp, monthFromTimeStamp, dateFromTimeStamp));

                // Each getString throws if its key is missing, which ends the loop; the empty
                // catch then keeps only the users added before that element.
                upLines.setRecommenderName(obj.getString("uplineUserName"));
                upLines.setRecommenderImage(obj.getString("uplineUserImage"));
                upLines.setUserName(obj.getString("userName"));
                upLines.setUserImage(obj.getString("userImage"));
                upLines.setUserType(obj.getString("userType"));
                arrayUpLines.add(upLines);
            }
        } catch (Exception e) {
        }
        // The visibility value goes to the adapter constructor, and each call replaces the
        // ListView's previous adapter.
        adapter = new AdapterGroupUpLines(getActivity(), arrayUpLines, value);
        listUpLines.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
