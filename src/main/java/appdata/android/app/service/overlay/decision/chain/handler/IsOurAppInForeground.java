/*
 * Chain link that passes when the factory's IS_OUR_APP_IN_FOREGROUND decision is true, sharing
 * that decision type with IsOtherAppInForeground, which inverts it.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsOurAppInForeground extends DecisionParticipant {

    public IsOurAppInForeground(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_OUR_APP_IN_FOREGROUND);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.IS_OUR_APP_IN_FOREGROUND).decide();
        // When reached, the outcome equals the remaining chain's result, since result is already
        // true.
        return result ? result && super.handleRequest() : false;
    }
}
