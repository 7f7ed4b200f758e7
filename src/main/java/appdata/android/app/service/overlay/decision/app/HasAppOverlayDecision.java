/*
 * Asks the OverlayAppMap whether one app has an overlay; the factory uses it for both the old and
 * the current app, with decisionType telling the two apart.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.model.App;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.decision.Decision;

public class HasAppOverlayDecision extends Decision<Boolean> {

    private final OverlayAppMap appMap;
    private final App app;

    public HasAppOverlayDecision(AppDecisionType decisionType, OverlayAppMap appMap, App app) {
        super(decisionType);
        this.appMap = appMap;
        this.app = app;
    }

    @Override
    protected void execute() {
        // Evaluated on each decide(), so the map's state at that moment counts, not its state at
        // construction.
        result = appMap.hasAppOverlay(app);
    }

    @Override
    protected Boolean getResult() {
        return result;
    }
}
