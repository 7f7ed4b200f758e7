/*
 * Chain link that passes only when our app is not in the foreground, by negating the factory's
 * IS_OUR_APP_IN_FOREGROUND decision rather than asking about other apps directly.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsOtherAppInForeground extends DecisionParticipant {

    public IsOtherAppInForeground(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_OTHER_APP_IN_FOREGROUND);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = !(Boolean)getFactory().get(AppDecisionType.IS_OUR_APP_IN_FOREGROUND).decide();
        // A false result returns at once, so no later link's decision is evaluated.
        return result ? result && super.handleRequest() : false;
    }
}
