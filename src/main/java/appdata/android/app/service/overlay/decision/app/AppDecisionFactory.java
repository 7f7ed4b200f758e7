/*
 * Builds the Decision objects that chain handlers evaluate, each bound to one snapshot of the old
 * app, the current app and the OverlayAppMap given to the constructor. get() returns a new
 * Decision on every call, choosing its class and inputs by AppDecisionType. The fields have no
 * setters, so one factory always answers about the same pair of apps.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.model.App;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.decision.Decision;

import com.google.common.base.Optional;

public class AppDecisionFactory {

    private Optional<App> oldAppOpt;
    private Optional<App> currentAppOpt;

    private OverlayAppMap appMap;

    public AppDecisionFactory(Optional<App> oldAppOpt, Optional<App> currentAppOpt, OverlayAppMap appMap) {
        this.oldAppOpt = oldAppOpt;
        this.currentAppOpt = currentAppOpt;
        this.appMap = appMap;
    }

    /**
     * Every AppDecisionType constant has a case, so the initial null is never returned; a null
     * type makes the switch throw NullPointerException.
     */
    public Decision<Boolean> get(AppDecisionType type) {
        Decision<Boolean> decision = null;
        switch (type) {
            case IS_OUR_APP_IN_FOREGROUND:
                decision = new IsOurAppInForegroundDecision();
                break;
            case ARE_APPS_THE_SAME:
                // This and every other case that unwraps an Optional calls Guava's get() while
                // building the decision, so requesting it with that app absent throws
                // IllegalStateException; only the two presence cases and IS_OUR_APP_IN_FOREGROUND
                // work with absent apps.
                decision = new AreAppsTheSameDecision(oldAppOpt.get(), currentAppOpt.get());
                break;
            case IS_CURRENT_APP_PRESENT:
                decision = new IsAppPresentDecision(AppDecisionType.IS_CURRENT_APP_PRESENT, currentAppOpt);
                break;
            case IS_OLD_APP_PRESENT:
                decision = new IsAppPresentDecision(AppDecisionType.IS_OLD_APP_PRESENT, oldAppOpt);
                break;
            case IS_CURRENT_APP_PURCHASED:
                decision = new IsAppPurchasedDecision(currentAppOpt.get(), appMap);
                break;
            case IS_CURRENT_APP_USING_MOBILE_DATA:
                decision = new IsAppUsingMobileDataDecision(currentAppOpt.get());
                break;
            case HAS_OLD_APP_OVERLAY:
                decision = new HasAppOverlayDecision(AppDecisionType.HAS_OLD_APP_OVERLAY, appMap, oldAppOpt.get());
                break;
            case HAS_CURRENT_APP_OVERLAY:
                decision = new HasAppOverlayDecision(AppDecisionType.HAS_CURRENT_APP_OVERLAY, appMap, currentAppOpt.get());
                break;
            case IS_CURRENT_APP_OFFLINE_APP:
                decision = new IsAppOfflineAppDecision(AppDecisionType.IS_CURRENT_APP_OFFLINE_APP, appMap, currentAppOpt.get());
                break;
            case IS_OLD_APP_OFFLINE_APP:
                decision = new IsAppOfflineAppDecision(AppDecisionType.IS_OLD_APP_OFFLINE_APP, appMap, oldAppOpt.get());
                break;
        }
        return decision;
    }

}
