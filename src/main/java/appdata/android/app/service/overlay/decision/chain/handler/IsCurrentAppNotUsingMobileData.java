/*
 * Chain link that passes only when the current app is not using mobile data, negating the
 * factory's mobile-data decision and then delegating to the rest of the chain.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppNotUsingMobileData extends DecisionParticipant {

    public IsCurrentAppNotUsingMobileData(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_NOT_USING_MOBILE_DATA);
    }

    @Override
    public Boolean handleRequest() {
        // A null from decide() would fail on unboxing before the negation is applied.
        boolean result = !(Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_USING_MOBILE_DATA).decide();
        return result ? result && super.handleRequest() : false;
    }
}
