/*
 * Tags loading-area states, exposed through the shared State interface, as either LOADING or OK.
 */
package biz.melvetia.aui.activate.loading;

import appdata.android.app.service.overlay.state.State;

public interface LoadingAreaState extends State<LoadingAreaState.Type> {
    public static enum Type {
        LOADING,
        OK
    }
}
