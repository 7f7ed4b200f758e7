/*
 * Chain link that passes only when the old app is absent, by negating the factory's
 * old-app-present decision, before handing control on.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsOldAppAbsent extends DecisionParticipant {

    public IsOldAppAbsent(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_OLD_APP_ABSENT);
    }

    @Override
    public Boolean handleRequest() {
        // IsOldAppPresent reads the same decision, so the two links give opposite outcomes for the
        // same answer.
        boolean result = !(Boolean)getFactory().get(AppDecisionType.IS_OLD_APP_PRESENT).decide();
        return result ? result && super.handleRequest() : false;
    }
}
