/*
 * A fragment that collects a birth date as separate year, month and day picks, each made from a
 * dropdown list shown in a popup, plus a lunar or solar choice that limits the day list.
 * onCreateView inflates the layout, and onActivityCreated then calls initView, which sets the host
 * activity's header, binds the views and attaches listeners. The chosen values stay in int fields,
 * with 0 meaning not yet picked, and calendarType is shared between the radio listener and
 * showDate. When all three values are set, Confirm swaps in FragPowerOfNumbers through
 * PowNumberAct.instance. Otherwise it shows a popup naming the first missing part.
 */
package com.evroza.ttzn.fragments.numbers;

import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.PowNumberAct;
import com.evroza.ttzn.adapters.AdapterDOB;
import com.evroza.ttzn.utils.AppConstants;

import java.util.ArrayList;

public class FragDOBForNumbers extends Fragment {
    View view;
    /**
     * Set in initView, so it points to the most recently initialised fragment and stays set after
     * that fragment is gone.
     */
    public static FragDOBForNumbers instance;
    // 2 = lunar calendar, 1 = solar calendar
    public int calendarType = 2;
    Button btnConfirm;
    private RadioGroup rgCalendar;
    RelativeLayout rlDate, rlMonth, rlYear;
    RadioButton radioLunar, radioSolar;
    TextView txtDate, txtMonth, txtYear;
    /**
     * Each value stays 0 until its popup list is used. The Confirm handler and the lunar switch
     * both treat 0 as "nothing chosen".
     */
    int selectedYear = 0, selectedMonth = 0, selectedDate = 0;
    public Context context;

    /**
     * The inflated view is kept in the field because initView looks up every child through it
     * later.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        return view = inflater.inflate(R.layout.frag_power_dob, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here rather than in onCreateView because initView writes to
        // PowNumberAct.instance, which is only reached once the activity exists.
        initView();
    }

    void initView() {
        Bundle bundle = this.getArguments();
        // Arguments decide the screen state. If a bundle is present, the header comes from its
        // "header" string and currentFag is set to the detail constant. Without arguments, the
        // default title and the DOB constant are used.
        if (bundle != null) {
            PowNumberAct.instance.currentFag = AppConstants.fragPowerOfNumbersDetail;
            PowNumberAct.instance.headerText(bundle.getString("header"));
        } else {
            PowNumberAct.instance.currentFag = AppConstants.fragDOBForNumbers;
            PowNumberAct.instance.headerText(PowNumberAct.powerNumberTitle);
        }
        instance = this;
        if (view != null) {
            rgCalendar = (RadioGroup) view.findViewById(R.id.rgCalendar_);
            btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
            rlDate = (RelativeLayout) view.findViewById(R.id.rl_Date);
            rlMonth = (RelativeLayout) view.findViewById(R.id.rl_month);
            rlYear = (RelativeLayout) view.findViewById(R.id.rl_year);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
            txtMonth = (TextView) view.findViewById(R.id.txtMonth);
            txtYear = (TextView) view.findViewById(R.id.txtYear);
            radioSolar = (RadioButton) view.findViewById(R.id.radioSolar);
            radioLunar = (RadioButton) view.findViewById(R.id.radioLunar);
        }
        listeners();
    }

    //---# Listeners #--------------------------------------- //
    void listeners() {
        rgCalendar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioLunar:
                        calendarType = 2;
                        // The lunar day list only goes to 30, so a day picked while solar was
                        // active is cleared. For example, day 31 becomes 0 with empty text. Days
                        // up to 30 are kept, and switching to solar never clears anything.
                        if (selectedDate > 30) {
                            selectedDate = 0;
                            txtDate.setText("");
                        }
                        radioLunar.setBackgroundResource(R.drawable.tags_rounded_corners_left);
                        radioSolar.setBackgroundResource(R.drawable.tags_rounded_corners_right_disable);
                        break;
                    case R.id.radioSolar:
                        calendarType = 1;
                        radioLunar.setBackgroundResource(R.drawable.tags_rounded_corners_left_disable);
                        radioSolar.setBackgroundResource(R.drawable.tags_rounded_corners_right);
                        break;
                }
            }
        });
        rlDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDate(v);
            }
        });
        rlMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(v);
            }
        });
        rlYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYear(v);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order year, then month, then day, so only the first
                // missing part is reported. With year 1990, month 0 and day 0, only the month
                // message appears.
                if (selectedYear != 0 && selectedMonth != 0 && selectedDate != 0) {
                    FragPowerOfNumbers fragment = new FragPowerOfNumbers();
                    PowNumberAct.instance.replaceFragment(fragment, AppConstants.fragPowerOfNumbers);
                } else if (selectedYear == 0) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgYearOfDOBMissing));
                } else if (selectedMonth == 0) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgMonthOfDOBMissing));
                } else if (selectedDate == 0) {
                    BaseActivity.instance.showPopup(getActivity(), getString(R.string.msgDayOfDOBMissing));
                }
            }
        });
    }

    //---# show month spinner #---------------------------------------- //
    public void showMonth(View v) {

        final ArrayList<String> listMonth = new ArrayList<>();
        listMonth.clear();
        // The upper bound is exclusive, so the list holds "1" to "12". A list position maps to
        // month pos + 1.
        for (int i = 1; i < 13; i++) {
            listMonth.add(i + "");
        }

        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.inflate_spinner, null);
        // The popup matches the width of the tapped row and is focusable, so it takes input until
        // dismissed.
        final PopupWindow popupWindow = new PopupWindow(popupView, v.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Setting a background drawable lets touches outside the popup dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 0);
        ListView lv = (ListView) popupView.findViewById(R.id.listSpinner);
        lv.setAdapter(new AdapterDOB(v.getContext(), listMonth, "month"));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                txtMonth.setText(listMonth.get(pos) + getString(R.string.month));
                // The stored number is parsed back from the list string, not taken from pos. The
                // text field shows the same number followed by the localised month suffix.
                selectedMonth = Integer.parseInt(listMonth.get(pos));
                popupWindow.dismiss();
            }
        });
    }

    //---# show date spinner #---------------------------------------- //
    public void showDate(View v) {

        final ArrayList<String> listDate = new ArrayList<>();
        listDate.clear();
        // lunar months offer up to 30 days, solar months up to 31
        int maxDate = 0;
        if(calendarType==2){
            maxDate=31;
        }else{
            maxDate=32;
        }
        // Because the bound is exclusive, lunar (31) gives days 1 to 30 and solar (32) gives days
        // 1 to 31. The list is rebuilt on every tap, so it follows the current calendarType.
        for (int i = 1; i < maxDate; i++) {
            listDate.add(i + "");
        }

        LayoutInflater inflater = (LayoutInflater) v.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.inflate_spinner, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, v.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 0);
        ListView lv = (ListView) popupView.findViewById(R.id.listSpinner);
        lv.setAdapter(new AdapterDOB(v.getContext(), listDate, "day"));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                txtDate.setText(listDate.get(pos) + getString(R.string.day));
                // After this, switching back to lunar can clear this value again if it is above
                // 30.
                selectedDate = Integer.parseInt(listDate.get(pos));
                popupWindow.dismiss();

            }
        });
    }

    //---# show year spinner #---------------------------------------- //
    public void showYear(View v) {
        final ArrayList<String> listYear = new ArrayList<>();
        listYear.clear();
        // The bounds give the years 1900 to 2030, which is 131 entries, with position 0 meaning
        // 1900.
        for (int i = 1900; i < 2031; i++) {
            listYear.add(i + "");
        }

        LayoutInflater inflater = (LayoutInflater) v.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.inflate_spinner, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                v.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v, 0, 0);
        ListView lv = (ListView) popupView.findViewById(R.id.listSpinner);
        lv.setAdapter(new AdapterDOB(v.getContext(), listYear, "year"));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                txtYear.setText(listYear.get(pos) + getString(R.string.year));
                // Once the year is non-zero, a later Confirm checks month and day next.
                selectedYear = Integer.parseInt(listYear.get(pos));
                popupWindow.dismiss();

            }
        });
    }
}
