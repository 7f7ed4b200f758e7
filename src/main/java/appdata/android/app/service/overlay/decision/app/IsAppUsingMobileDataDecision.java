/*
 * Answers with App.isActive() for the app it is given, which the factory supplies as the unwrapped
 * current app; the value is read on each decide().
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.model.App;
import appdata.android.app.service.overlay.decision.Decision;

public class IsAppUsingMobileDataDecision extends Decision<Boolean> {

    private final App app;

    public IsAppUsingMobileDataDecision(App app) {
        super(AppDecisionType.IS_CURRENT_APP_USING_MOBILE_DATA);
        this.app = app;
    }

    @Override
    protected void execute() {
        result = app.isActive();
    }

    @Override
    protected Boolean getResult() {
        return result;
    }
}
