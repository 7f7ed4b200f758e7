/*
 * Reports whether an app Optional holds a value; it is the one decision that takes the Optional
 * itself, so it works when the app is absent.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.model.App;
import appdata.android.app.service.overlay.decision.Decision;

import com.google.common.base.Optional;

public class IsAppPresentDecision extends Decision<Boolean> {

	private final Optional<App> appOptional;

	public IsAppPresentDecision(AppDecisionType decisionType, Optional<App> appOptional) {
		super(decisionType);
		this.appOptional = appOptional;
	}

	@Override
	protected void execute() {
		// The factory gives it either the old or the current Optional, with decisionType marking
		// which.
		result = appOptional.isPresent();
	}

	@Override
	protected Boolean getResult() {
		return result;
	}
}
