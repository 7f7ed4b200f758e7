/*
 * Asks the OverlayAppMap, via isOfflineApp, whether one app is an offline app; the factory builds
 * it for either the old or the current app.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.model.App;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.decision.Decision;

public class IsAppOfflineAppDecision extends Decision<Boolean> {

    private final OverlayAppMap appMap;
    private final App app;

    public IsAppOfflineAppDecision(AppDecisionType decisionType, OverlayAppMap appMap, App app) {
        super(decisionType);
        this.appMap = appMap;
        this.app = app;
    }

    @Override
    protected void execute() {
        // The map is read when decide() runs, not when the decision is built.
        result = appMap.isOfflineApp(app);
    }

    @Override
    protected Boolean getResult() {
        return result;
    }
}
