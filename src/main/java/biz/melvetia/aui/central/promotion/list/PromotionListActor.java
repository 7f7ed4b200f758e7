package biz.melvetia.aui.central.promotion.list;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;

import org.javatuples.Pair;

/**
 * Rebuilds the promotion list from scratch for every new state revision.
 */
public class PromotionListActor implements ViewActor<PromotionAreaStore.State, PromotionListKeeper> {

    // Main rule - always add only one fit (avoid duplicates) for each ui update cycle
    // Observe unique actions
    private int lastRevision;

    @Override
    public void actOn(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        // A repeated revision is ignored, so the same state delivered twice never adds its fits
        // twice. lastRevision starts at the int default of 0.
        if (lastRevision != state.revision) {
            lastRevision = state.revision;

            // Remove all state dependant fits
            keeper.adapter.removeFor(keeper.headerFit);
            // After these removals each stage method adds onto an empty list, so no fit from the
            // previous stage remains.
            keeper.adapter.removeFor(keeper.summaryFit);
            keeper.adapter.removeFor(keeper.infoFit);
            keeper.adapter.removeFor(keeper.loadingFit);
            keeper.adapter.removeFor(keeper.successFit);

            // A stage with no branch here leaves the list empty for this revision.
            switch (state.stage) {
                case INIT:
                    actOnInitStage(keeper, state);
                    break;
                case INIT_ENDED:
                    actOnInitEnded(keeper, state);
                    break;
                case FETCHING_TARIFFS:
                    actOnFetchingTariffs(keeper, state);
                    break;
                case FETCHING_TARIFFS_ENDED:
                    actOnFetchingTariffsEnded(keeper, state);
                    break;
                case ACTIVATING:
                    actOnActivatingStage(keeper, state);
                    break;
                case ACTIVATION_ENDED:
                    actOnActivationEndedStage(keeper, state);
                    break;
                default:
            }

            // Forward ui update to adapter
            try {
                // One full refresh after all removals and additions, so the list redraws once per
                // revision.
                keeper.adapter.notifyDataSetChanged();
            } catch (RuntimeException ex) {
                // Ignore any errors thrown by the update
            }
        }
    }

    private void actOnInitStage(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        // Show loading ui
        keeper.adapter.add(state, keeper.loadingFit);
    }

    private void actOnInitEnded(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        // An outcome that matches none of these branches adds nothing, leaving the list empty.
        if (state.outcome == PromotionAreaStore.Outcome.APP_NOT_INSTALLED) {
            // Show Promotion list header & summary (Subtitle) only
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.summaryFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.APP_NOT_ORIGINATED) {
            // Show Promotion list header & summary (Subtitle)
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.summaryFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.ALREADY_ACTIVE_TARIFF_FOR_APP) {
            // Show message - There is already another promotion tariff active for this app
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.infoFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.CAMPAIGN_ALREADY_ACTIVATED) {
            // Show message - The promotion tariff is already active on current subscriber's app
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.infoFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL) {
            // Show successful activation message
            keeper.adapter.add(state, keeper.headerFit);
            // The success fit takes a Pair of app and tariff rather than the state. Both must be
            // present for this outcome, since get() fails on an absent value.
            keeper.adapter.add(Pair.with(state.appOpt.get(), state.tariff.get()), keeper.successFit);
        }
    }

    private void actOnFetchingTariffs(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        // Show loading ui
        keeper.adapter.add(state, keeper.loadingFit);
    }

    private void actOnFetchingTariffsEnded(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        if (state.outcome == PromotionAreaStore.Outcome.TARIFF_FETCH_ERROR) {
            // Show Promotion list header & info message
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.infoFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.NO_CAMPAIGN_TARIFF_FOR_APP) {
            // Show Promotion list header & info message
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.infoFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.CAMPAIGN_AVAILABLE) {
            // Show Promotion list header & summary (Promotion tariff short description)
            keeper.adapter.add(state, keeper.headerFit);
            keeper.adapter.add(state, keeper.summaryFit);
        }
    }



    private void actOnActivatingStage(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        // Show loading ui
        keeper.adapter.add(state, keeper.loadingFit);
    }

    private void actOnActivationEndedStage(PromotionListKeeper keeper, PromotionAreaStore.State state) {
        // Always show Promotion list header
        keeper.adapter.add(state, keeper.headerFit);

        // Any other outcome shows the header alone.
        if (state.outcome == PromotionAreaStore.Outcome.CAMPAIGN_TARIFF_ACTIVATION_SUCCESSFUL) {
            // Show successful activation message
            keeper.adapter.add(Pair.with(state.appOpt.get(), state.tariff.get()), keeper.successFit);
        } else if (state.outcome == PromotionAreaStore.Outcome.CAMPAIGN_TARIFF_ACTIVATION_ERROR) {
            // Show activation error message
            keeper.adapter.add(state, keeper.infoFit);
        }
    }

    @Override
    public void actOff(PromotionListKeeper keeper) {
    }

}
