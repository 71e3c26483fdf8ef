package com.evroza.ttzn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.fragments.userPage.FragGroupUpLine;
import com.evroza.ttzn.models.DownLines;
import com.evroza.ttzn.utils.AppConstants;

import java.util.ArrayList;

/**
 * Lists downline groups. Tapping a row opens the upline screen inside UserPageAct, so it is only
 * usable while UserPageAct.instance is set.
 */
public class AdapterGroupDownLines extends BaseAdapter {

    ArrayList<DownLines> arrayList;

    private LayoutInflater mInflater;

    Context mContext;

    public AdapterGroupDownLines(Context context, ArrayList<DownLines> results) {

        mInflater = LayoutInflater.from(context);

        arrayList = results;

        mContext = context;

        arrayList = results;

    }


    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if(convertView==null){

            convertView = mInflater.inflate(R.layout.row_group_downlines, null);

            holder = new ViewHolder();

            holder.txtNumberOfPPL = (TextView) convertView.findViewById(R.id.txtNumberOfPPL);

            holder.txtNumberOfDowns = (TextView) convertView.findViewById(R.id.txtNumberOfDowns);

            holder.txtUnknown = (TextView) convertView.findViewById(R.id.txtUnknown);

            holder.parentView = (View) convertView.findViewById(R.id.parentListAllJobs);

            convertView.setTag(holder);

        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtNumberOfDowns.setText(arrayList.get(position).getNumberOfDownLine());

        // Prefixing "" makes a String, so setText shows the value instead of reading a number as a
        // string resource id.
        holder.txtNumberOfPPL.setText(""+arrayList.get(position).getTotalNumberOfPPL());

        holder.txtUnknown.setText(""+arrayList.get(position).getUnKnown());

        // The listener is set again on every bind so that the captured position follows the row's
        // current data when views are recycled.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FragGroupUpLine fragGroupUpLine = new FragGroupUpLine();

                // Header text is titleGroup + "(" + count + N + ")". With N = 12 it ends in count
                // text followed by "12)".
                UserPageAct.instance.headerText(mContext.getString(R.string.titleGroup)+"("+mContext.getString(R.string.count)+
                        arrayList.get(position).getNumberOfDownLine()+")");

                // Uses the fragGroupUpLine tag, whose back target in UserPageAct is the downline
                // screen.
                UserPageAct.instance.replaceFragment(fragGroupUpLine, AppConstants.fragGroupUpLine);

            }
        });

        return convertView;

    }

    class ViewHolder{

        TextView txtNumberOfPPL,txtNumberOfDowns,txtUnknown;

        View parentView;

    }
}
