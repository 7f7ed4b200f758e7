/*
 * Chain link that passes only when the two apps differ, by asking the factory for the same-apps
 * decision and negating it, then handing control to the next link.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class AreAppsDifferent extends DecisionParticipant {

    public AreAppsDifferent(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.ARE_APPS_DIFFERENT);
    }

    @Override
    public Boolean handleRequest() {
        // Negating the same-apps answer means a true from decide() yields false here.
        boolean result = !(Boolean)getFactory().get(AppDecisionType.ARE_APPS_THE_SAME).decide();
        return result ? result && super.handleRequest() : false;
    }
}
