/*
 * Chain link that passes when the factory's current-app-overlay decision is true, and stops the
 * chain with false otherwise.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class HasCurrentAppOverlay extends DecisionParticipant {

    public HasCurrentAppOverlay(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.HAS_CURRENT_APP_OVERLAY);
    }

    @Override
    public Boolean handleRequest() {
        // The cast unboxes decide()'s result, so a null answer would throw NullPointerException
        // instead of counting as false.
        boolean result = (Boolean)getFactory().get(AppDecisionType.HAS_CURRENT_APP_OVERLAY).decide();
        return result ? result && super.handleRequest() : false;
    }
}
