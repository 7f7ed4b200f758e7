/*
 * Chain link that passes when the factory's old-app-present decision is true and otherwise stops
 * the chain with false.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsOldAppPresent extends DecisionParticipant {

    public IsOldAppPresent(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_OLD_APP_PRESENT);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.IS_OLD_APP_PRESENT).decide();
        // On success the base class returns true if there is no next link, else the next link's
        // answer.
        return result ? result && super.handleRequest() : false;
    }
}
