/*
 * Background download of the country list: doInBackground fetches the URL with OkHttp, and
 * onPostExecute, on the UI thread, parses the JSON and saves the "Data" array text under
 * AppConstants.strCountriesList when "Success" is true. A null response starts a fresh task that
 * requests AppConstants.getCountryList, with the retry count carried over, until three retries
 * have been made. An optional progress dialog opens in onPreExecute and is closed in every
 * onPostExecute path.
 */
package com.evroza.ttzn.webcalls;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.evroza.ttzn.activities.BaseActivity;
import com.evroza.ttzn.utils.AppConstants;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallCountriesList extends AsyncTask<String, Integer, String> {

    Activity activity;
    ProgressDialog progressDialog;
    String url, fragment = "";
    boolean showDialog = true;
    /**
     * Retries already made; 0 for the first task, so at most four requests run in total.
     */
    int retries = 0;


    public CallCountriesList(Activity activity,
                             String url,
                             String fragment,
                             boolean showDialog) {

        this.activity = activity;
        this.url = url;
        this.fragment = fragment;
        this.showDialog = showDialog;
    }


    @Override
    protected void onPreExecute() {
        if (showDialog) {
            progressDialog = BaseActivity.instance.showProgressDialog(activity);

        }
    }


    @Override
    protected String doInBackground(String... params) {

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();

        String responseStr = null;

        try {

            Response response = client.newCall(request).execute();
            responseStr = response.body().string();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Null only when an IOException occurred; onPostExecute treats it as failure.
        return responseStr;
    }

    @Override
    protected void onPostExecute(String responce) {
        super.onPostExecute(responce);

        if (responce == null) {
            if (retries < 3) {
                CallCountriesList listcall = new CallCountriesList(activity,
                        AppConstants.getCountryList,
                        fragment,
                        showDialog);

                listcall.retries = retries + 1;
                listcall.execute();
            }
            // Closed even when a retry starts, since the new task opens its own dialog.
            if (showDialog) {
                BaseActivity.instance.hideProgressDialog(progressDialog);
            }
            return;
        }


        try {
            JSONObject jsonObject = new JSONObject(responce);
            boolean status = jsonObject.getBoolean("Success");

            if (status) {
                JSONArray dataArray = jsonObject.getJSONArray("Data");
                BaseActivity.instance.editGeneralSettings.putString(AppConstants.strCountriesList, dataArray.toString()).apply();
            }

        } catch (Exception ex) {
            // Appending an empty string turns a null message into the text null.
            Log.e("MSG", ex.getMessage() + "");
        } finally {
            // Runs whether parsing succeeded, Success was false, or the JSON was malformed.
            if (showDialog) {
                BaseActivity.instance.hideProgressDialog(progressDialog);
            }
        }
    }
}
