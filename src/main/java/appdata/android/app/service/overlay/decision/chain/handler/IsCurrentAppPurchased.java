/*
 * Chain link that passes when the factory's purchased decision for the current app is true,
 * otherwise ending the chain with false.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppPurchased extends DecisionParticipant {

    public IsCurrentAppPurchased(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_PURCHASED);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_PURCHASED).decide();
        // The result && part is always true when reached, so the value is just the rest of the
        // chain's answer.
        return result ? result && super.handleRequest() : false;
    }
}
