/*
 * Chain link that passes when the factory reports the current app using mobile data, and otherwise
 * returns false without running any later link.
 */
package appdata.android.app.service.overlay.decision.chain.handler;

import appdata.android.app.service.overlay.decision.app.AppDecisionFactory;
import appdata.android.app.service.overlay.decision.app.AppDecisionType;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipant;
import appdata.android.app.service.overlay.decision.chain.DecisionParticipantType;

public class IsCurrentAppUsingMobileData extends DecisionParticipant {

    public IsCurrentAppUsingMobileData(AppDecisionFactory factory, DecisionParticipant next) {
        super(factory, next, DecisionParticipantType.IS_CURRENT_APP_USING_MOBILE_DATA);
    }

    @Override
    public Boolean handleRequest() {
        // A fresh decision is fetched from the factory by type on every handleRequest call rather
        // than kept in a field.
        boolean result = (Boolean)getFactory().get(AppDecisionType.IS_CURRENT_APP_USING_MOBILE_DATA).decide();
        return result ? result && super.handleRequest() : false;
    }
}
