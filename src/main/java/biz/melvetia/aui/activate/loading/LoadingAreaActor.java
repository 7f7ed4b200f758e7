/*
 * Maps the activation area's spinning flag onto the progress wheel: each actOn enters a new
 * loading-area state, which shows the wheel while spinning and hides it otherwise.
 */
package biz.melvetia.aui.activate.loading;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;

public class LoadingAreaActor implements ViewActor<ActivateAreaStore.State, LoadingAreaKeeper> {
    private final LoadingAreaStateFactory factory;

    public LoadingAreaActor() {
        this.factory = new LoadingAreaStateFactory();
    }

    @Override
    public void actOn(LoadingAreaKeeper k, ActivateAreaStore.State s) {
        // A fresh state is built on every call and nothing is kept between calls.
        LoadingAreaState state = factory.getState(k.progressWheel, s.spinning ? LoadingAreaState.Type.LOADING : LoadingAreaState.Type.OK);
        state.onEnterState();
    }

    @Override
    public void actOff(LoadingAreaKeeper k) {

    }
}
