package appdata.android.app.service.overlay.decision.app;

/**
 * All types except the presence checks and IS_OUR_APP_IN_FOREGROUND need their app to be present.
 */
public enum AppDecisionType {
    ARE_APPS_THE_SAME, // Should only be called if result is true for both IS_OLD_APP_PRESENT and IS_CURRENT_APP_PRESENT
    IS_CURRENT_APP_PRESENT,
    IS_OLD_APP_PRESENT,
    IS_CURRENT_APP_PURCHASED,
    IS_CURRENT_APP_USING_MOBILE_DATA,
    IS_OUR_APP_IN_FOREGROUND,
    HAS_CURRENT_APP_OVERLAY,
    HAS_OLD_APP_OVERLAY,
    IS_CURRENT_APP_OFFLINE_APP,
    IS_OLD_APP_OFFLINE_APP
}
