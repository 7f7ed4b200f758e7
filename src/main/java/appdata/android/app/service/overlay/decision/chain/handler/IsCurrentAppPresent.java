/*
 * Chain link that passes when the factory reports the current app as present, then runs the rest
 * of the chain through the base class.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppPresent extends DecisionParticipant {

    public IsCurrentAppPresent(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_PRESENT);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_PRESENT).decide();
        // With no next link the base returns true, so a final present check decides the whole
        // chain.
        return result ? result && super.handleRequest() : false;
    }
}
