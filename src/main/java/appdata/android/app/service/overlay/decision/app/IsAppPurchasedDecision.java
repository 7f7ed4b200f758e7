/*
 * Counts the current app as purchased when it is granted or soon expiring now, or, failing both,
 * when the OverlayAppMap recorded an activation within ACTIVATION_TIMEOUT_MS.
 */
package appdata.android.app.service.overlay.decision.app;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.app.service.overlay.OverlayAppMap;
import appdata.android.app.service.overlay.decision.Decision;
import appdata.android.lib.time.LibTime;

public class IsAppPurchasedDecision extends Decision<Boolean> {

	/**
	 * Grace window in ms: an app activated at now minus 3000 counts as purchased, one activated at
	 * now minus 6000 does not.
	 */
	private static final int ACTIVATION_TIMEOUT_MS = 5000;

	private final App app;
	private final OverlayAppMap appMap;

	public IsAppPurchasedDecision(App app, OverlayAppMap appMap) {
		super(AppDecisionType.IS_CURRENT_APP_PURCHASED);
		this.app = app;
		this.appMap = appMap;
	}

	@Override
	protected void execute() {
		// One timestamp serves all checks, so grant, expiry and the window are judged at the same
		// instant.
		LibTime now = AppData.now();
		result = app.isGranted(now) || app.isSoonExpiring(now);

		// an app activated within the timeout also counts as purchased
		if (!result && appMap.lastActivated(app).isPresent()) {
			LibTime lastActivated = appMap.lastActivated(app).get();
			result = lastActivated.isAfter(now.minusMs(ACTIVATION_TIMEOUT_MS));
		}
	}

	@Override
	protected Boolean getResult() {
		return result;
	}
}
