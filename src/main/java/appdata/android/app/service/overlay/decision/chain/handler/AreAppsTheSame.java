/*
 * Chain link that passes only when the factory's same-apps decision is true, then defers to the
 * base class for the rest of the chain.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class AreAppsTheSame extends DecisionParticipant {

    public AreAppsTheSame(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.ARE_APPS_THE_SAME);
    }

    @Override
    public Boolean handleRequest() {
        boolean result = (Boolean)getFactory().get(AppDecisionType.ARE_APPS_THE_SAME).decide();
        // A false check short-circuits the chain, so later links are never evaluated.
        return result ? result && super.handleRequest() : false;
    }
}
