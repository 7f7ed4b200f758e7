/*
 * Chain link that passes only when the current app is not on the offline apps list, by negating
 * the factory's IS_CURRENT_APP_OFFLINE_APP decision before continuing the chain.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppNotOnOfflineAppsList extends DecisionParticipant {

    public IsCurrentAppNotOnOfflineAppsList(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_NOT_ON_OFFLINE_APPS_LIST);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = !(Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_OFFLINE_APP).decide();
        // Passing hands control to the next link, or yields true if this is the last one.
        return result ? result && super.handleRequest() : false;
    }
}
