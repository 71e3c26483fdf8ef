package com.uxcam;

import com.uxcam.util.AskDialogPresenter;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
    private static AppConfig instance;
    // name and flag the host app gives its sessions
    public static String appName;
    public static boolean isFlagged = false;

    // 0 keeps the log in memory, any other value persists it
    private int logPersistMode = 0;
    private List<OnVerificationListener> verificationListeners = new ArrayList<OnVerificationListener>();
    private AskDialogPresenter askDialogPresenter;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public final int getLogPersistMode() {
        return this.logPersistMode;
    }

    public final void setLogPersistMode(int mode) {
        this.logPersistMode = mode;
    }

    public final List<OnVerificationListener> getVerificationListeners() {
        return this.verificationListeners;
    }

    public final AskDialogPresenter getAskDialogPresenter() {
        return this.askDialogPresenter;
    }

    public final void setAskDialogPresenter(AskDialogPresenter presenter) {
        this.askDialogPresenter = presenter;
    }
}
