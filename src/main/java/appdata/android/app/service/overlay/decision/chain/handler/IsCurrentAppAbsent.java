/*
 * Chain link that passes only when the current app is absent, found by negating the factory's
 * current-app-present decision, then continues down the chain.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppAbsent extends DecisionParticipant {

    public IsCurrentAppAbsent(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_ABSENT);
    }

    @Override
    public Boolean handleRequest() {
        // IsCurrentAppPresent reads the same decision type, so for the same answer the two links
        // give opposite results.
        boolean result = !(Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_PRESENT).decide();
        return result ? result && super.handleRequest() : false;
    }
}
