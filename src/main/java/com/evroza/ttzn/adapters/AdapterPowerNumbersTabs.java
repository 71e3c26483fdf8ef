/*
 * Binds the power numbers tabs to a RecyclerView, showing each tab's icon and title. Every tab
 * except the last gets a small right margin as a gap. The tab at the selected position, read from
 * FragPowerOfNumbers' static instance, fades its background in, while the others take a flat
 * color.
 */
package com.evroza.ttzn.adapters;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import com.evroza.ttzn.R;
import com.evroza.ttzn.fragments.numbers.FragPowerOfNumbers;
import com.evroza.ttzn.models.PowerNumbersTabs;

import java.util.ArrayList;

/**
 * Adapter to load the tabs in power numbers.
 */

public class AdapterPowerNumbersTabs extends RecyclerView.Adapter<AdapterPowerNumbersTabs.ViewHolder> {

    private ArrayList<PowerNumbersTabs> arrayList;

    private Activity activity;

    public AdapterPowerNumbersTabs(ArrayList<PowerNumbersTabs> array, Activity act) {

        arrayList = array;

        activity = act;

    }

    @Override
    public AdapterPowerNumbersTabs.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_tabs_power_numbers, parent, false);
        ViewHolder vh = new ViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.imgTabIcon.setImageResource(arrayList.get(position).getDrawable());
        holder.txtTabTitle.setText(arrayList.get(position).getTitle());

        LinearLayout.LayoutParams llTabViewParams= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        // setMargins takes pixels, so the gap is 4 pixels on the right whatever the screen
        // density.
        llTabViewParams.setMargins(0,0,4,0);

        // For example, with three tabs, positions 0 and 1 get the margin and position 2 is left
        // untouched.
        if(position!=arrayList.size()-1){

           holder.llTabView.setLayoutParams(llTabViewParams);

        }

        // When selectedRow changes, rows show the new selection only after they are rebound.
        if(FragPowerOfNumbers.instance.selectedRow!=position){

           holder.llTabView.setBackgroundColor(activity.getResources().getColor(R.color.app_text_color2));

        }

        else {

            // The transition goes from the unselected color to the default tab color over 1000 ms;
            // it restarts whenever this row is rebound, so a rebind of the selected tab replays
            // the fade.
            final ColorDrawable[] color = {new ColorDrawable(activity.getResources().getColor(R.color.app_text_color2)),
                    new ColorDrawable(activity.getResources().getColor(R.color.tab_color_default))};

            final TransitionDrawable trans = new TransitionDrawable(color);

            trans.startTransition(1000);

           // Each bind creates a new drawable, so the animation state is not shared between rows.
           holder.llTabView.setBackgroundDrawable(trans);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    public class  ViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public ImageView imgTabIcon;

        public TextView txtTabTitle;

        public LinearLayout llTabView;

        public ViewHolder(View view) {

            super(view);

            this.view = view;

            this.imgTabIcon = (ImageView) view.findViewById(R.id.imgTabIcon);

            this.txtTabTitle = (TextView) view.findViewById(R.id.txtTabTitle);

            this.llTabView = (LinearLayout) view.findViewById(R.id.llTabView);

        }

    }
}
