/*
 * Feeds date-of-birth spinner rows, showing each string from the list followed by a localized
 * year, month or day suffix picked by the mode string given at construction.
 */
package com.evroza.ttzn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.ttzn.R;

import java.util.ArrayList;

public class AdapterDOB extends BaseAdapter {

    ArrayList<String> arrayString;

    private LayoutInflater mInflater;

    Context mContext;

    /**
     * Mode string; only "year", "month" or "day" add a suffix, and any other value leaves the
     * title with the layout's or a recycled row's text.
     */
    String dob = "";

    public AdapterDOB(Context context, ArrayList<String> results,String dob) {

        mInflater = LayoutInflater.from(context);

        arrayString = results;

        mContext = context;

        this.dob = dob;

    }


    @Override
    public int getCount() {
        return arrayString.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayString.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Rows are inflated once and their views cached in a ViewHolder on the tag, so recycled
        // rows skip the lookups.
        if(convertView==null){

            convertView = mInflater.inflate(R.layout.inflate_spinner_row, null);

            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.label);

            holder.parentView = (View) convertView.findViewById(R.id.parentListAllJobs);

            convertView.setTag(holder);

        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, item "1990" in year mode shows "1990" followed by the year string resource;
        // at most one branch applies, as each pattern is a fixed word.
        if(dob.matches("year")){

            holder.title.setText(arrayString.get(position)+mContext.getString(R.string.year));

        }

        if(dob.matches("month")){

            holder.title.setText(arrayString.get(position)+mContext.getString(R.string.month));

        }

        if(dob.matches("day")){

            holder.title.setText(arrayString.get(position)+mContext.getString(R.string.day));

        }

        return convertView;

    }

    class ViewHolder{

        TextView title;

        View parentView;

        ImageView icon;

    }
}
