/*
 * Rebuilds the tariff list rows from an ActivateAreaStore state on each actOn call. It clears
 * every row group from the keeper's adapter and adds the header and loading rows again. Then the
 * spinning flag, a business error, the activation state and the tariff fetch state decide which
 * tariff, success, help and info rows follow, and the adapter is refreshed. TariffListKeeper
 * creates this actor and owns the adapter and row factories it uses; actOff does nothing.
 */
package biz.melvetia.aui.activate.tarifflist;

import appdata.android.api.Errors;
import appdata.android.api.model.Tariff;

import biz.melvetia.aui.ActivationStore;
import biz.melvetia.aui.TariffStore;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.activate.ActivateAreaStore;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import org.javatuples.Pair;

public class TariffListActor implements ViewActor<ActivateAreaStore.State, TariffListKeeper> {

    @Override
    public void actOn(TariffListKeeper keeper, ActivateAreaStore.State state) {

        // Removing every row group first makes each call a full rebuild, so rows from an earlier
        // state never linger or appear twice.
        keeper.adapter.removeFor(keeper.headerFit);
        keeper.adapter.removeFor(keeper.loadingFit);
        keeper.adapter.removeFor(keeper.tariffFirstItemFit);
        keeper.adapter.removeFor(keeper.tariffFit);
        keeper.adapter.removeFor(keeper.successFit);
        keeper.adapter.removeFor(keeper.nothingFit);
        keeper.adapter.removeFor(keeper.helpIconFit);
        keeper.adapter.removeFor(keeper.jaideeFit);

        // Header and loading rows are added in every state; the branches below that don't want the
        // loading row remove it again.
        keeper.adapter.add(state, keeper.headerFit);
        keeper.adapter.add(state, keeper.loadingFit);

        // While spinning, only the header and loading rows are shown.
        if (state.spinning) {
            notifyAdapter(keeper);
        }
        else {
            // For the BUSINESS_TARIFFS_ACTIVE_APP error, only the header stays: no tariffs, help,
            // info or footer rows are added.
            if (state.tariffsError.isPresent() && state.tariffsError.get().getErrorId().equals(Errors.Eid.BUSINESS_TARIFFS_ACTIVE_APP)) {
                keeper.adapter.removeFor(keeper.loadingFit);
                notifyAdapter(keeper);
                return;
            }
            // Once activated, the success row takes the app and the selected tariff (null when
            // none is set) in place of the loading and tariff rows.
            if(ActivationStore.ActivationState.ACTIVATED.equals(state.activationState)) {
                keeper.adapter.removeFor(keeper.loadingFit);
                keeper.adapter.removeFor(keeper.tariffFirstItemFit);
                keeper.adapter.removeFor(keeper.tariffFit);

                keeper.adapter.add(Pair.with(state.app, state.selectedTariff.orNull()), keeper.successFit);
                keeper.adapter.add(true, keeper.nothingFit);
                notifyAdapter(keeper);
            }
            else {
                //show the tariffs as-is
                if (TariffStore.TariffState.FETCHED.equals(state.tariffState)
                        || TariffStore.TariffState.ERROR.equals(state.tariffState)) {
                    // A missing list counts as empty and adds no tariff rows. The first tariff is
                    // inserted right after the loading row through the first-item factory, and the
                    // rest follow it through the plain factory; for example, three tariffs give
                    // one first-item row and two regular rows.
                    List<Tariff> tariffs = state.tariffs.or(Collections.emptyList());

                    if (tariffs.size() > 0) {
                        keeper.adapter.addAllAfter(keeper.loadingFit, tariffs.subList(0, 1), keeper.tariffFirstItemFit);
                    }
                    if (tariffs.size() > 1) {
                        keeper.adapter.addAllAfter(keeper.tariffFirstItemFit, tariffs.subList(1, tariffs.size()), keeper.tariffFit);
                    }
                }
                // The jaidee row appears whenever the helper below reports an unaffordable tariff.
                // This includes the case where no tariff list is present.
                if(atLeastOneTariffIsUnaffordable(state)) {
                    keeper.adapter.add(true, keeper.jaideeFit);
                }
                keeper.adapter.add(true, keeper.helpIconFit);
                keeper.adapter.add(true, keeper.nothingFit);
                notifyAdapter(keeper);
            }
        }
    }

    @Override
    public void actOff(TariffListKeeper keeper) {

    }


    /**
     * Any RuntimeException from the refresh is logged and not rethrown, so a failed refresh does not throw out
     * of actOn.
     */
    private void notifyAdapter(TariffListKeeper keeper) {
        try {
            keeper.adapter.notifyDataSetChanged();
        } catch (RuntimeException e) {
            Log.w("TariffListActor", "Adapter refresh failed", e);
        }
    }

    /**
     * Returns true for the BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE error, for any tariff that is
     * not affordable, or when no tariff list is present. A present list whose tariffs are all
     * affordable returns false, and so does an empty list.
     */
    private boolean atLeastOneTariffIsUnaffordable(ActivateAreaStore.State state) {
        boolean success = false;
        if(state.tariffsError.isPresent() && state.tariffsError.get().getErrorId() == Errors.Eid.BUSINESS_NO_TARIFFS_WITHIN_YOUR_BALANCE) {
            success = true;
        }
        else if (state.tariffs.isPresent()) {
            for(Tariff t: state.tariffs.get()) {
                if(!t.isAffordable()) {
                    return true;
                }
            }
        }
        else {
            success = true;
        }
        return success;
    }
}
