/*
 * Chain link that passes when the factory's IS_OLD_APP_OFFLINE_APP decision is true, then lets the
 * base class continue with the next link.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsOldAppOnOfflineAppsList extends DecisionParticipant {

    public IsOldAppOnOfflineAppsList(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_OLD_APP_ON_OFFLINE_APPS_LIST);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.IS_OLD_APP_OFFLINE_APP).decide();
        // The participant type and the decision type differ in name; only the decision type drives
        // the check.
        return result ? result && super.handleRequest() : false;
    }
}
