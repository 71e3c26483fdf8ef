/*
 * Builds the navigation drawer rows and handles their taps. Each tap is dispatched on the row's
 * displayed title, compared against string resources. The user page opens only when the login flag
 * in the general settings is true, login opens the account screen, and logout clears data and
 * rebuilds the drawer. Afterwards the drawer closes if it is open. It relies on the static
 * instances of BaseActivity and MainActivity being set.
 */
package com.evroza.ttzn.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.activities.UserAccount;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.models.DrawerMenu;
import com.evroza.ttzn.utils.AppConstants;

import java.util.ArrayList;

public class AdapterMenu extends BaseAdapter {

    ArrayList<DrawerMenu> drawerMenus;

    Activity activity;

    public AdapterMenu(Activity mActivity, ArrayList<DrawerMenu> list) {
        activity = mActivity;
        drawerMenus  =list;
    }

    @Override
    public int getCount() {
        return drawerMenus.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerMenus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is never reused, so init always
        // runs and the tag always holds a new holder.
        convertView = activity.getLayoutInflater().inflate(R.layout.row_menu, null);

        init(convertView);

        final ViewHolder holder = (ViewHolder)convertView.getTag();

        holder.txtDrawerMenuTitle.setText(drawerMenus.get(position).getMenuTitle());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String value = holder.txtDrawerMenuTitle.getText().toString();

                // Titles are compared as whole-string regular expressions against the localized
                // labels, so the dispatch follows the current resources.
                if(value.matches(activity.getResources().getString(R.string.btnUserPage))) {

                    if(BaseActivity.instance.prefGeneralSetting.getBoolean(AppConstants.isLogin,false)){

                        activity.startActivity(new Intent(activity, UserPageAct.class));

                        // Finishing the current activity means back from the new screen does not
                        // return to it.
                        activity.finish();

                    }

                    else {
                        BaseActivity.instance.showPopup(activity,activity.getString(R.string.msgMemberOnly));
                    }

                }

                else if(value.matches(activity.getResources().getString(R.string.btnLogin))) {

                    activity.startActivity(new Intent(activity, UserAccount.class));

                    activity.finish();

                }

                else if(value.matches(activity.getResources().getString(R.string.btnLogout))) {

                    BaseActivity.instance.clearData();

                    MainActivity.instance.populateDrawerMenus();
                }

                else if(value.matches(activity.getResources().getString(R.string.btnRedPacket))) {

                }

                else if(value.matches(activity.getResources().getString(R.string.btnBuyMembership))) {

                }

                else if(value.matches(activity.getResources().getString(R.string.btnVersionInfo))) {

                }

                // Runs after every branch, including titles that do nothing, so any tap closes an
                // open drawer.
                if(MainActivity.instance.drawer.isDrawerOpen(GravityCompat.START)){
                    MainActivity.instance.drawer.closeDrawer(GravityCompat.START);
                }

            }
        });

        return convertView;

    }

    static class ViewHolder {

        TextView txtDrawerMenuTitle;

    }

    /**
     * Setting the tag before the lookup does no harm because the same holder object is filled
     * afterwards.
     */
    private void init(View v){

        ViewHolder viewHolder = new ViewHolder();

        v.setTag(viewHolder);

        viewHolder.txtDrawerMenuTitle = (TextView)v.findViewById(R.id.txtDrawerMenuTitle);

    }
}
