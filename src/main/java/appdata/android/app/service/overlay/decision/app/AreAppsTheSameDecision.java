/*
 * Compares the old and current app through App.equals, so "same" means whatever App's equals
 * defines.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.model.App;
import appdata.android.app.service.overlay.decision.Decision;

public class AreAppsTheSameDecision extends Decision<Boolean> {

	private final App oldApp;
	private final App currentApp;

	public AreAppsTheSameDecision(App oldApp, App currentApp) {
		super(AppDecisionType.ARE_APPS_THE_SAME);
		this.oldApp = oldApp;
		this.currentApp = currentApp;
	}

	@Override
	protected void execute() {
		// equals is called on currentApp, which, when built by the factory, comes from a Guava
		// Optional and so is never null.
		result = currentApp.equals(oldApp);
	}

	@Override
	protected Boolean getResult() {
		return result;
	}
}
