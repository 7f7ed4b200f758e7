package biz.melvetia.aui.central.promotion.loading;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

/**
 * <p>Starts the ProgressWheel spinning. LoadingAreaActor does not need to
 * respond when the keeper is removed from view. </p>
 */
public class LoadingAreaActor implements ViewActor<PromotionAreaStore.State,LoadingAreaKeeper> {


    @Override
    public void actOn(LoadingAreaKeeper keeper, PromotionAreaStore.State state) {
        // Every bind restarts the spinner. The state is never read, so every outcome shows the
        // same wheel.
        keeper.progressWheel.spin();
    }

    @Override
    public void actOff(LoadingAreaKeeper keeper) {

        // NOP
    }


}
