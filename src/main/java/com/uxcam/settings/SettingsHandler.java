package com.uxcam.settings;

import android.content.Context;

import com.uxcam.AppConfig;
import com.uxcam.OnVerificationListener;
import com.uxcam.SessionReporter;
import com.uxcam.config.DialogStrings;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppUtils;
import com.uxcam.util.AskDialogPresenter;
import com.uxcam.util.ConsentState;
import com.uxcam.util.DeviceUtils;
import com.uxcam.util.DialogCallback;
import com.uxcam.util.Logger;
import com.uxcam.util.PreferenceHelper;
import com.uxcam.video.IconCapture;
import com.uxcam.video.screen.ScreenRecorder;
import com.uxcam.video.screen.frame.FrameTimer;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsHandler {
    // Each row is {fps, width} for quality levels 1 to 4
    private static final double[][] tabletMediaCodecProfiles = {new double[]{0.5, 320}, new double[]{0.5, 368}, new double[]{1, 420}, new double[]{1, 420}};

    private static final double[][] phoneMediaCodecProfiles = {new double[]{0.5, 160}, new double[]{0.5, 240}, new double[]{1, 320}, new double[]{1, 420}};

    private static final double[][] tabletProfiles = {new double[]{0.5, 160}, new double[]{0.5, 320}, new double[]{0.5, 320}, new double[]{0.5, 380}};

    private static final double[][] phoneProfiles = {new double[]{0.5, 160}, new double[]{0.5, 240}, new double[]{0.5, 260}, new double[]{0.5, 320}};
    private boolean recordingAllowed;
    private JSONObject settings;
    private Context context;

    public SettingsHandler(JSONObject settings, Context context, boolean recordingAllowed) {
        this.settings = settings;
        this.context = context;
        this.recordingAllowed = recordingAllowed;
    }

    private void applyScreenProfile(double fps, int width, int quality) {
        int deviceOriginalWidth = AppUtils.getContext().getResources().getDisplayMetrics().widthPixels;
        if (deviceOriginalWidth < width && quality != 1) {
            applyQuality(quality - 1, ScreenRecorder.isUsingMediaCodec());

        } else {
            DialogStrings.recordingWidth = width;
            DialogStrings.frameTime = (int) (1000.0 / fps);
            FrameTimer.framesPerSecond = 1000 / DialogStrings.frameTime;
            if (FrameTimer.framesPerSecond <= 0) {
                FrameTimer.framesPerSecond = 1;
            }
        }

    }

    private void applyQuality(int level, boolean isUsingMediaCodec) {
        if (level > 4 || level < 1) {
            level = 2;
        }
        boolean isTablet = DeviceUtils.isTablet(context);

        if (isUsingMediaCodec && isTablet) {
            applyScreenProfile(tabletMediaCodecProfiles[level - 1][0],
                    (int) tabletMediaCodecProfiles[level - 1][1], level);
        } else if (isUsingMediaCodec) {
            applyScreenProfile(phoneMediaCodecProfiles[level - 1][0],
                    (int) phoneMediaCodecProfiles[level - 1][1], level);
        } else if (isTablet) {
            applyScreenProfile(tabletProfiles[level - 1][0],
                    (int) tabletProfiles[level - 1][1], level);
        } else {
            applyScreenProfile(phoneProfiles[level - 1][0],
                    (int) phoneProfiles[level - 1][1], level);
        }
    }

    static void completeVerification() {
        ConsentState.declined = false;
        ConsentState.queue.clear();
        ConsentState.ready = true;
        for (OnVerificationListener listener : AppConfig.getInstance().getVerificationListeners()) {
            listener.onVerificationSuccess();
        }
        SessionReporter.getInstance().onVerificationSuccess();
    }

    public final void applySettings() {
        JSONObject settingsJson = settings.optJSONObject("settings");

        if (settingsJson == null) {
            settingsJson = new JSONObject();
        }
        DialogStrings.appId = settings.optString("app_id");

        if (DialogStrings.appId == null || DialogStrings.appId.equals("")) {
            return;
        }
        if (settingsJson.has("cc_message")) {
            DialogStrings.dialogTitle = settingsJson.optString("cc_message");
        }
        DialogStrings.domain = settings.optString("domain");
        DialogStrings.deviceUrl = settings.optString("device_url");
        DialogStrings.sessionUrl = settings.optString("session_url");
        DialogStrings.misc = settings.optString("misc");
        DialogStrings.appNameIcon = settings.optBoolean("appName_icon", false);
        JSONObject s3Json = settings.optJSONObject("s3");
        if (s3Json == null) {
            s3Json = new JSONObject();
        }

        if (s3Json != null) {

            DialogStrings.s3Url = s3Json.optString("url");
            DialogStrings.s3Acl = s3Json.optString("acl");
            DialogStrings.s3SuccessActionStatus = s3Json.optString("success_action_status");
            DialogStrings.s3Policy = s3Json.optString("policy");
            DialogStrings.s3Algorithm = s3Json.optString("X-amz-algorithm");
            DialogStrings.s3Credential = s3Json.optString("X-amz-credential");
            DialogStrings.s3Date = s3Json.optString("X-amz-date");
            DialogStrings.s3Expires = s3Json.optString("X-amz-expires");
            DialogStrings.s3Signature = s3Json.optString("X-amz-signature");

        }
        DialogStrings.url = settingsJson.optString("url");
        int level = settingsJson.optInt("screen_recording_quality", 2);
        applyQuality(level, ScreenRecorder.isUsingMediaCodec());
        DialogStrings.cameraRecord = settingsJson.optBoolean("camera_record", false);

        PreferenceHelper pref = new PreferenceHelper(context);
        boolean stopFromServerResponse = pref.getBoolean("make_camera_stop");
        if (stopFromServerResponse)
            DialogStrings.cameraRecord = false;

        DialogStrings.screenRecord = settingsJson.optBoolean("screen_record", false);
        if (!recordingAllowed) {
            DialogStrings.cameraRecord = false;
            DialogStrings.screenRecord = false;
        }
        if (settingsJson.optBoolean("g_status", false)) {
            DialogStrings.dataSize = settingsJson.optInt("g_data_size", -1);
        } else {
            DialogStrings.dataSize = 0;
        }
        DialogStrings.cameraQuality = settingsJson.optString("camera_quality");

        JSONObject filterJson = settings.optJSONObject("filter");
        if (filterJson != null) {
            try {
                DialogStrings.requiredScreens = new ArrayList<String>();
                JSONArray array = filterJson.getJSONArray("screens");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String screen = array.get(i).toString();
                        DialogStrings.requiredScreens.add(screen);
                    }
                }
            } catch (JSONException e) {
            }
            try {
                DialogStrings.requiredEvents = new ArrayList<String>();
                JSONArray array = filterJson.getJSONArray("tags");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        String tag = array.get(i).toString();
                        DialogStrings.requiredEvents.add(tag);
                    }
                }

            } catch (JSONException e) {
            }
            DialogStrings.reasonRequired = filterJson.optBoolean("upload_crashed_session_only", false);
        }
        DialogStrings.reasonAllowed = settingsJson.optBoolean("upload_crashed_session", true);
        DialogStrings.maxSessionLength = settingsJson.optInt("max_session_length");
        int minSeconds = settingsJson.optInt("min_session_length");
        if (minSeconds > 4)
            DialogStrings.minDuration = minSeconds * 1000;

        final boolean isCameraRecordEnabled = DialogStrings.cameraRecord;
        EventTracker.getInstance().reset();
        if (AppConfig.getInstance().getAskDialogPresenter() != null)
            AppConfig.getInstance().getAskDialogPresenter().dismissDialog();
        if (isCameraRecordEnabled && AppUtils.getFlag(AppUtils.recordingFlag, false)) {
            AskDialogPresenter dialogPresenter = new AskDialogPresenter(AppUtils.getContext(), new DialogCallback() {
                @Override
                public void onAccept() {

                    Logger.log("SettingsHandler", "Dialog OK clicked");
                    completeVerification();
                }

                @Override
                public void onDecline() {
                    Logger.log("SettingsHandler", "Dialog CANCEL clicked");
                    ConsentState.declined = true;
                    DialogStrings.cameraRecord = false;
                    completeVerification();

                }
            });
            AppConfig.getInstance().setAskDialogPresenter(dialogPresenter);
            dialogPresenter.showAskDialog();
        } else {
            AppConfig.getInstance().setAskDialogPresenter(null);
            completeVerification();
        }


        if (settings.has("appName_icon") && !DialogStrings.appNameIcon) {
            File cacheFile = AppUtils.getCacheFile(context);
            new IconCapture().capture(context, cacheFile);
        }
    }
}
