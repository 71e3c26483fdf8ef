/*
 * Binds a list of Wallet entries to rows of the row_wallet layout, caching each row's child views
 * in a ViewHolder kept as the row's tag. The selectedWallet value fixed in the constructor picks
 * one column arrangement for every row. Mode 2 hides the avatar and shows the amount second. Any
 * other value shows a Picasso-loaded avatar and puts the description second.
 */
package com.evroza.ttzn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.models.Wallet;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterWallet extends BaseAdapter {
    Context mContext;
    private LayoutInflater mInflater;
    ArrayList<Wallet> arrayList;
    /**
     * Reassigned on every getView call, so afterwards it points at the holder of the row bound
     * most recently, not at any fixed position.
     */
    public ViewHolder holder;

    int selectedWallet;

    public AdapterWallet(Context context, ArrayList<Wallet> arrayList,int selectedWallet) {
        mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.mContext = context;
        this.arrayList = arrayList;
        this.selectedWallet = selectedWallet;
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
        // With no recycled row to reuse, a new one is inflated and its children looked up once;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_wallet, null);
            holder = new ViewHolder();
            holder.txtDateWallet = (TextView) convertView.findViewById(R.id.txtDateWallet);
            holder.txtAmountDesc = (TextView) convertView.findViewById(R.id.txtAmountDesc);
            holder.txtTotalAmountOther = (TextView) convertView.findViewById(R.id.txtTotalAmountOther);
            holder.txtNameDesc = (TextView) convertView.findViewById(R.id.txtNameDesc);

            holder.imgUser = (CircularImageView) convertView.findViewById(R.id.imgUser);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (selectedWallet == 2){
            holder.imgUser.setVisibility(View.GONE);
            // Prefixing with an empty string turns each getter result into text, so numeric
            // amounts avoid the setText(int) resource-id overload and a null value shows as the
            // word null.
            holder.txtDateWallet.setText("" + arrayList.get(position).getDateWallet());
            holder.txtAmountDesc.setText("" + arrayList.get(position).getAmount());
            holder.txtTotalAmountOther.setText("" + arrayList.get(position).getUserName());
            holder.txtNameDesc.setText("" + arrayList.get(position).getDescription());
        }else{
            holder.imgUser.setVisibility(View.VISIBLE);
            holder.txtDateWallet.setText("" + arrayList.get(position).getDateWallet());
            holder.txtAmountDesc.setText("" + arrayList.get(position).getDescription());
            holder.txtTotalAmountOther.setText("" + arrayList.get(position).getAmount());
            holder.txtNameDesc.setText("" + arrayList.get(position).getUserName());
            // getUserImage must not return null, because isEmpty is called on it directly; an
            // empty string means the row has no avatar.
            if (!arrayList.get(position).getUserImage().isEmpty()){
                Picasso.with(mContext).load(arrayList.get(position).getUserImage()).into(holder.imgUser);
            } else {
                // Cancelling first stops a load still pending from this recycled view's previous
                // position from landing after the avatar is cleared.
                Picasso.with(mContext).cancelRequest(holder.imgUser);
                holder.imgUser.setImageDrawable(null);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView txtDateWallet,txtAmountDesc,txtNameDesc,txtTotalAmountOther;
        CircularImageView imgUser;
        View parentView;
    }
}
