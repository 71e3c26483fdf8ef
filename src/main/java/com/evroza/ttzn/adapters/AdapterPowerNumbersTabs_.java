/*
 * Lists the power numbers tabs for a BaseAdapter-backed view, each row showing the tab's title and
 * icon on the primary color background. Unlike the RecyclerView adapter, it has no selected state
 * and adds no spacing between tabs.
 */
package com.evroza.ttzn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.models.PowerNumbersTabs;

import java.util.ArrayList;

/**
 * Adapter to load the tabs in power numbers.
 */

public class AdapterPowerNumbersTabs_ extends BaseAdapter {

    ArrayList<PowerNumbersTabs> arrayTabs;

    private LayoutInflater mInflater;

    Context mContext;

    public AdapterPowerNumbersTabs_(Context context, ArrayList<PowerNumbersTabs> results) {

        mInflater = LayoutInflater.from(context);

        arrayTabs = results;

        mContext = context;

    }


    @Override
    public int getCount() {
        return arrayTabs.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayTabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Rows are inflated once and their child views cached in a ViewHolder on the tag, so
        // recycled rows skip the lookups.
        if(convertView==null){

            convertView = mInflater.inflate(R.layout.row_tabs_power_numbers, null);

            holder = new ViewHolder();

            holder.txtTabTitle = (TextView) convertView.findViewById(R.id.txtTabTitle);

            holder.imgTabIcon = (ImageView) convertView.findViewById(R.id.imgTabIcon);

            holder.llTabView = (LinearLayout) convertView.findViewById(R.id.llTabView);

            convertView.setTag(holder);

        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The empty-string prefix turns the title into text, showing "null" for a missing one.
        holder.txtTabTitle.setText(""+arrayTabs.get(position).getTitle());

        holder.imgTabIcon.setImageResource(arrayTabs.get(position).getDrawable());

        // The color is set on every bind, so all rows look the same whatever their position.
        holder.llTabView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));

        return convertView;

    }

    class ViewHolder{

        TextView txtTabTitle;

        ImageView imgTabIcon;

        LinearLayout llTabView;
    }
}
