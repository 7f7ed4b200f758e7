/*
 * Base link of a chain of boolean checks: each participant holds a shared decision factory, its
 * type tag and the next link, and handleRequest walks the links in order until one fails or the
 * end is reached.
 */
package appdata.android.app.service.overlay.decision.chain;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;

public abstract class DecisionParticipant {

    private final DecisionParticipantType decisionType;

    private DecisionParticipant next;

    private AppDecisionFactory factory;

    public DecisionParticipant(AppDecisionFactory factory, DecisionParticipant next, DecisionParticipantType decisionType) {
        this.next = next;
        this.factory = factory;
        this.decisionType = decisionType;
    }

    public Boolean handleRequest() {
        if (next != null) {
            return next.handleRequest();
        }
        else {
            // An empty remainder of the chain counts as a pass.
            return true;
        }
    }

    public DecisionParticipantType getDecisionType() {
        return decisionType;
    }

    public AppDecisionFactory getFactory() {
        return factory;
    }
}
