/*
 * Template for one check: decide() runs the subclass's execute(), which stores the outcome in
 * result, then returns getResult().
 */
package appdata.android.app.service.overlay.decision;

import appdata.android.app.service.overlay.decision.app.AppDecisionType;

public abstract class Decision<T> {
	protected T result;
	protected final AppDecisionType decisionType;

	protected Decision(AppDecisionType decisionType){
		this.decisionType = decisionType;
	}

	/**
	 * execute() has to come first, because until it runs result is still null.
	 */
	public T decide(){
		execute();
		return getResult();
	}

	protected abstract void execute();

	protected abstract T getResult();
}
