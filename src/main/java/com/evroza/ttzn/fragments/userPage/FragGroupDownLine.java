/*
 * Shows a list of group downline entries: it inflates the layout, registers itself with the user
 * page activity, and fills a ListView from a JSON string. Android calls onCreateView first, which
 * stores the root view. onActivityCreated then calls initView, which finds the child views and
 * only then calls parseDownLines, because that method needs listDownLines to attach its adapter.
 */
package com.evroza.ttzn.fragments.userPage;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evroza.ttzn.R;
import com.evroza.ttzn.activities.UserPageAct;
import com.evroza.ttzn.adapters.AdapterGroupDownLines;
import com.evroza.ttzn.models.DownLines;
import com.evroza.ttzn.utils.AppConstants;
import com.evroza.ttzn.utils.DummyData;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragGroupDownLine extends Fragment {
    public Context context;
    CircularImageView imgProfilePic;
    TextView txtUserName;
    ListView listDownLines;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The inflated root is kept in view so initView can look up children later; attachToRoot
        // is false because the fragment framework adds the view to the container itself.
        return view = inflater.inflate(R.layout.frag_group_downline, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    void initView() {
        // This relies on UserPageAct.instance already being set, and records this fragment as the
        // one currently shown.
        UserPageAct.instance.currentFag = AppConstants.fragGroupDownLine;
        UserPageAct.instance.headerText(getString(R.string.titleGroup));
        if (view != null) {
            txtUserName = (TextView) view.findViewById(R.id.txtUserName);
            imgProfilePic = (CircularImageView) view.findViewById(R.id.imgProfilePic);
            listDownLines = (ListView) view.findViewById(R.id.listDownLines);
        }
        // This must run after the findViewById calls, since parseDownLines sets the adapter on
        // listDownLines.
        parseDownLines();
        listeners();
    }

    void listeners() {

    }

    void parseDownLines() {
        ArrayList<DownLines> arrayDownLines = new ArrayList<>();
        DownLines downLines = null;
        String responce;
        responce = DummyData.uplineUserName;
        try {
            // The JSON must be an object with a "networkSummaryBOs" array whose elements carry
            // "generation" as a string and "numberOfDownlines" and "other" as ints.
            JSONArray jsonArray = new JSONObject(responce).getJSONArray("networkSummaryBOs");
            JSONObject obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                obj = jsonArray.getJSONObject(i);
                downLines = new DownLines();
                downLines.setNumberOfDownLine(obj.getString("generation"));
                downLines.setTotalNumberOfPPL(obj.getInt("numberOfDownlines"));
                downLines.setUnKnown(obj.getInt("other"));
                arrayDownLines.add(downLines);
            }
        } catch (Exception e) {
        }
        // Any exception while parsing is swallowed, so the adapter gets whatever entries were
        // added before the failure; for example, if the third element lacks "other", only two rows
        // appear.
        AdapterGroupDownLines adapter = new AdapterGroupDownLines(getActivity(), arrayDownLines);
        listDownLines.setAdapter(adapter);
    }
}
