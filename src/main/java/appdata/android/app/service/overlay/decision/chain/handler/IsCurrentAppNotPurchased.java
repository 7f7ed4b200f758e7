/*
 * Chain link that passes only when the current app is not purchased, using the negation of the
 * factory's purchased decision.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppNotPurchased extends DecisionParticipant {

    public IsCurrentAppNotPurchased(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_NOT_PURCHASED);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = !(Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_PURCHASED).decide();
        // Example: decide() returns true, result becomes false, and the chain stops here returning
        // false without consulting the next link.
        return result ? result && super.handleRequest() : false;
    }
}
