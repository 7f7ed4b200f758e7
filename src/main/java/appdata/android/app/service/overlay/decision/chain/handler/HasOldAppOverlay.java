/*
 * Chain link that passes when the factory's old-app-overlay decision is true and then lets the
 * base class run the remaining links.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class HasOldAppOverlay extends DecisionParticipant {

    public HasOldAppOverlay(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.HAS_OLD_APP_OVERLAY);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.HAS_OLD_APP_OVERLAY).decide();
        // When false, later links are skipped; when true, the outcome is the rest of the chain's
        // answer.
        return result ? result && super.handleRequest() : false;
    }
}
