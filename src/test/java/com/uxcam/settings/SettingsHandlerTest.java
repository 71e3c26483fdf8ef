package com.uxcam.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.uxcam.AppConfig;
import com.uxcam.OnVerificationListener;
import com.uxcam.config.DialogStrings;
import com.uxcam.util.AppUtils;
import com.uxcam.util.ConsentState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsHandlerTest {
    private int verified;
    private final OnVerificationListener listener = new OnVerificationListener() {
        @Override
        public void onVerificationSuccess() {
            verified++;
        }
    };

    @Before
    public void setUp() {
        AppUtils.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        AppConfig.getInstance().getVerificationListeners().add(listener);
    }

    @After
    public void tearDown() {
        AppConfig.getInstance().getVerificationListeners().remove(listener);
        DialogStrings.requiredScreens.clear();
        DialogStrings.requiredEvents.clear();
        DialogStrings.reasonRequired = false;
        DialogStrings.minDuration = 0;
        DialogStrings.dialogTitle = "";
    }

    private void apply(String json) throws Exception {
        new SettingsHandler(new JSONObject(json), AppUtils.getContext(), true).applySettings();
    }

    @Test
    public void appliesSettingsAndCompletesVerification() throws Exception {
        apply("{app_id:'k1', s3:{url:'http://127.0.0.1/up'}, filter:{screens:['Home'], tags:['paid'], upload_crashed_session_only:true},"
                + " settings:{screen_recording_quality:4, min_session_length:10, upload_crashed_session:false}}");

        assertEquals("k1", DialogStrings.appId);
        assertEquals("http://127.0.0.1/up", DialogStrings.s3Url);
        assertEquals(Arrays.asList("Home"), DialogStrings.requiredScreens);
        assertEquals(Arrays.asList("paid"), DialogStrings.requiredEvents);
        assertTrue(DialogStrings.reasonRequired);
        assertFalse(DialogStrings.reasonAllowed);
        assertEquals(10000, DialogStrings.minDuration);
        assertEquals(320, DialogStrings.recordingWidth);
        assertEquals(1, verified);
        assertTrue(ConsentState.ready);

        apply("{app_id:'k1', settings:{screen_recording_quality:0}}");
        assertEquals(240, DialogStrings.recordingWidth);

        apply("{settings:{}}");
        assertEquals(2, verified);
        apply("{app_id:'k1'}");
        assertTrue(DialogStrings.reasonAllowed);
    }

    @Test
    public void cameraRecordingAsksUnlessAnswered() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(AppUtils.getContext()).edit().putBoolean(AppUtils.recordingFlag, true).commit();
        apply("{app_id:'k1', settings:{camera_record:true, cc_message:'Film you?'}}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Film you?", Shadows.shadowOf(dialog).getTitle());
        assertEquals(0, verified);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, verified);
        assertFalse(DialogStrings.cameraRecord);

        ShadowAlertDialog.reset();
        AppUtils.getContext().getSharedPreferences("preferenceHelper", 0).edit().putInt("ask_dialog_pref", 1).commit();
        apply("{app_id:'k1', settings:{camera_record:true}}");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, verified);
        assertTrue(DialogStrings.cameraRecord);
    }
}
