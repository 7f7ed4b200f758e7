/*
 * The four answers makeRequest() can give; NOTHING means no chain matched.
 */
package appdata.android.app.service.overlay.decision;

public enum OverlayDecisionResult {
    NOTHING,
    SHOW,
    HIDE,
    REPLACE
}
