/*
 * Lists up line users in rows showing the user and recommender names and pictures, plus user type
 * and expiry date. Pictures load from their URLs through Picasso. A visibility value fixed at
 * construction is applied to the type and expiry fields of every row as it is bound.
 */
package com.evroza.ttzn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.models.UpLineUsers;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterGroupUpLines extends BaseAdapter {

    ArrayList<UpLineUsers> arrayList;

    private LayoutInflater mInflater;

    Context mContext;

    /**
     * Public and shared: each getView overwrites it with the row just bound, so showHideTabs acts
     * on that row alone and needs getView to have run at least once.
     */
    public ViewHolder holder;

    /**
     * Expected to be a View visibility constant such as View.VISIBLE or View.GONE, as it goes
     * straight to setVisibility.
     */
    int visibility;

    public AdapterGroupUpLines(Context context, ArrayList<UpLineUsers> results,int visibility) {

        mInflater = LayoutInflater.from(context);

        arrayList = results;

        mContext = context;

        arrayList = results;

        this.visibility = visibility;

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

        // Views are looked up once per inflated row and cached on its tag.
        if(convertView==null){

            convertView = mInflater.inflate(R.layout.row_group_uplines, null);

            holder = new ViewHolder();

            holder.txtDownLineUser = (TextView) convertView.findViewById(R.id.txtDownLineUser);

            holder.txtDownLineRecommender = (TextView) convertView.findViewById(R.id.txtDownLineRecommender);

            holder.txtUserType = (TextView) convertView.findViewById(R.id.txtUserType);

            holder.txtExpiryDate = (TextView) convertView.findViewById(R.id.txtExpiryDate);

            holder.imgDownLineUser = (CircularImageView) convertView.findViewById(R.id.imgDownLineUser);

            holder.imgDownLineRecommender = (CircularImageView) convertView.findViewById(R.id.imgDownLineRecommender);

            convertView.setTag(holder);

        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Prefixing an empty string turns any value into text, so a null shows as "null".
        holder.txtDownLineUser.setText(""+arrayList.get(position).getUserName());

        holder.txtDownLineRecommender.setText(""+arrayList.get(position).getRecommenderName());

        holder.txtUserType.setText(""+arrayList.get(position).getUserType());

        holder.txtExpiryDate.setText(""+arrayList.get(position).getExpiryDate());

        // The image URLs must not be null, since isEmpty is called on them.
        if(!arrayList.get(position).getUserImage().isEmpty()){

            Picasso.with(mContext).load(arrayList.get(position).getUserImage()).into(holder.imgDownLineUser);

        } else {

            // Cancelling the load and clearing the drawable on a recycled row stops the previous
            // user's picture from showing or arriving late.
            Picasso.with(mContext).cancelRequest(holder.imgDownLineUser);

            holder.imgDownLineUser.setImageDrawable(null);

        }

        if(!arrayList.get(position).getRecommenderImage().isEmpty()){

            Picasso.with(mContext).load(arrayList.get(position).getRecommenderImage()).into(holder.imgDownLineRecommender);

        } else {

            Picasso.with(mContext).cancelRequest(holder.imgDownLineRecommender);

            holder.imgDownLineRecommender.setImageDrawable(null);

        }

        // Applied on every bind so recycled rows always take the adapter's setting.
        showHideTabs(visibility);

        return convertView;

    }

    public void showHideTabs(int visibility){

        holder.txtUserType.setVisibility(visibility);

        holder.txtExpiryDate.setVisibility(visibility);

    }

    class ViewHolder{

        TextView txtDownLineUser,txtDownLineRecommender,txtUserType,txtExpiryDate;

        CircularImageView imgDownLineUser,imgDownLineRecommender;

        View parentView;

    }
}
