/*
 * Binds payment options to a RecyclerView, each row showing the option's icon and title with a
 * checked or unchecked marker. The selected position is read from FragPayment's static instance.
 * Binding writes the result back into each option's checked flag, so the flags track the selection
 * only for rows that have been bound.
 */
package com.evroza.ttzn.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.fragments.payment.FragPayment;
import com.evroza.ttzn.models.PaymentOptions;

import java.util.ArrayList;

/**
 * Adapter to load the payment options.
 */

public class AdapterPaymentOptions extends RecyclerView.Adapter<AdapterPaymentOptions.ViewHolder> {

    private ArrayList<PaymentOptions> arrayList;

    private Activity activity;

    public AdapterPaymentOptions(ArrayList<PaymentOptions> array, Activity act) {

        arrayList = array;

        activity = act;

    }

    @Override
    public AdapterPaymentOptions.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_payment_options, parent, false);
        ViewHolder vh = new ViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.imgPaymentMethod.setImageResource(arrayList.get(position).getDrawable());

        holder.txtPaymentMethod.setText(arrayList.get(position).getTitle());

        // For example, with selectedRow 2, binding position 0 shows the unchecked marker and
        // clears its flag, while position 2 shows the checked one and sets it; after selectedRow
        // changes, rows show the new state only once rebound.
        if(FragPayment.instance.selectedRow!=position){

            holder.imgPaymentSelector.setImageResource(R.drawable.payment_unchecked_small);

            arrayList.get(position).setChecked(false);
        }

        else{

            holder.imgPaymentSelector.setImageResource(R.drawable.payment_checked_small);

            arrayList.get(position).setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    // Provide a reference to the views for each data item
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public ImageView imgPaymentMethod,imgPaymentSelector;

        public TextView txtPaymentMethod;

        public RelativeLayout rlPayment;

        /**
         * Looks up each child view once per created holder so binds reuse them.
         */
        public ViewHolder(View view) {

            super(view);

            this.view = view;

            this.imgPaymentMethod = (ImageView) view.findViewById(R.id.imgPaymentMethod);

            this.imgPaymentSelector = (ImageView) view.findViewById(R.id.imgPaymentSelector);

            this.txtPaymentMethod = (TextView) view.findViewById(R.id.txtPaymentMethod);

            this.rlPayment = (RelativeLayout) view.findViewById(R.id.rlPayment);

        }

    }
}
