/*
 * Asks the user whether recording may proceed and reports the answer through a DialogCallback. A
 * stored integer preference can decide without asking: a positive value means accept and a
 * negative one means decline. Only zero, which includes an unset key, shows a two-button dialog
 * that cannot be cancelled. dismissDialog can close that dialog later and does nothing if no
 * dialog was created.
 */
package com.uxcam.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.uxcam.config.DialogStrings;

public class AskDialogPresenter {

    protected static final String TAG = AskDialogPresenter.class.getSimpleName();
    private Context context;
    DialogCallback callback;

    int dialogState = -1;
    /**
     * Set to true by either button before its callback runs.
     */
    boolean answered = false;

    Dialog dialog;


    public AskDialogPresenter(Context context,DialogCallback callback) {
        this.context =context;
        this.callback =callback;

    }

    public final void showAskDialog() {

        PreferenceHelper pref = new PreferenceHelper(context);

        // getInt returns 0 for a missing key, so the dialog appears until a non-zero value is
        // stored. That value is not written in this class.
        int dialogPref = pref.getInt("ask_dialog_pref");

        if (dialogPref > 0) {

            callback.onAccept();
        } else if (dialogPref < 0) {

            callback.onDecline();
        } else {

            final CharSequence[] items = {"Always ask before recording", "Don't ask again, Always Record"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String title = "";
            // The explanatory message is added only with the default title, so a custom title
            // shows no message.
            if (DialogStrings.dialogTitle == null || DialogStrings.dialogTitle.isEmpty()) {
                title = AppUtils.getAppName(context) + " would like to record your camera video?";
                builder.setMessage("would you like to give access?");
            } else {
                title = DialogStrings.dialogTitle;
            }

            builder.setTitle(title)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                            answered = true;
                            callback.onAccept();

                        }
                    })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {

                            answered = true;

                            callback.onDecline();

                        }
                    });

            dialog = builder.create();
            // Both settings keep taps outside the dialog and the back key from closing it, so the
            // user must answer through one of the buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    public final void dismissDialog() {

        if (dialog != null) {
            // Exceptions from dismiss are swallowed, so a late or repeated call cannot throw to
            // the caller.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }

    }
}
