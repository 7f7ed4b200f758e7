/*
 * True when either static EnvironmentStore flag, centralActivityStarted or
 * centralActivityGoingToStart, is set at decide() time; it takes no app, so the factory can build
 * it whether or not either app is present.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.app.service.overlay.decision.Decision;

import biz.melvetia.aui.EnvironmentStore;

public class IsOurAppInForegroundDecision extends Decision<Boolean> {

	public IsOurAppInForegroundDecision() {
		super(AppDecisionType.IS_OUR_APP_IN_FOREGROUND);
	}

	@Override
	protected void execute() {
		result = EnvironmentStore.centralActivityStarted || EnvironmentStore.centralActivityGoingToStart;
	}

	@Override
	protected Boolean getResult() {
		return result;
	}

}
