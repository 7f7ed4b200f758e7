/*
 * Chain link that passes only when the current app has no overlay, computed by negating the
 * factory's current-app-overlay decision rather than using a separate decision.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class HasCurrentAppNoOverlay extends DecisionParticipant {

    public HasCurrentAppNoOverlay(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.HAS_CURRENT_APP_NO_OVERLAY);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = !(Boolean)getFactory().get(AppDecisionType.HAS_CURRENT_APP_OVERLAY).decide();
        // On pass the base class forwards to the next link; on fail the chain returns false
        // immediately.
        return result ? result && super.handleRequest() : false;
    }
}
