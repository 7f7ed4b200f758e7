/*
 * Owns the tariff list screen. It binds the RecyclerView, builds one factory for each row kind and
 * a Fitter adapter over them, and passes states to TariffListActor, which fills the adapter
 * through these package-private fields. The keeper is registered with the dispatcher while bound.
 * Both tariff row factories share one TariffSelectionActor, so a single selection is tracked
 * across the first row and the other tariff rows.
 */
package biz.melvetia.aui.activate.tarifflist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.ActivateAreaStore;
import biz.melvetia.aui.activate.header.HeaderAreaKeeper;
import biz.melvetia.aui.activate.loading.LoadingAreaKeeper;
import biz.melvetia.aui.activate.nothing.HelpIconKeeper;
import biz.melvetia.aui.activate.nothing.JaideeKeeper;
import biz.melvetia.aui.activate.nothing.NothingKeeper;
import biz.melvetia.aui.activate.success.SuccessKeeper;
import biz.melvetia.aui.activate.tariff.TariffKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

public class TariffListKeeper extends ViewKeeper<ActivateAreaStore.State> {

    private final Dispatcher dispatcher;

    @Bind(R.id.ad_tariff_list)
    RecyclerView list;

    /**
     * Row factories, read directly by TariffListActor to add and remove each kind of row.
     */
    final HeaderAreaKeeper.Factory headerFit;
    final LoadingAreaKeeper.Factory loadingFit = new LoadingAreaKeeper.Factory();
    /**
     * Both factories build tariff rows; the first-item one gets true and the other false, and both
     * share selectionActor.
     */
    final TariffKeeper.Factory tariffFirstItemFit, tariffFit;
    final SuccessKeeper.Factory successFit;
    final NothingKeeper.Factory nothingFit;
    final HelpIconKeeper.Factory helpIconFit;
    final JaideeKeeper.Factory jaideeFit;

    final Fitter.Adapter adapter;

    private final TariffSelectionActor selectionActor;


    public TariffListKeeper(Dispatcher dispatcher, View container) {
        super(container, new TariffListActor());
        // Must run before prepareList, which uses the list field that this call fills in.
        ButterKnife.bind(this, container);
        this.dispatcher = dispatcher;

        headerFit = new HeaderAreaKeeper.Factory(dispatcher);
        selectionActor = new TariffSelectionActor(dispatcher);
        tariffFirstItemFit = new TariffKeeper.Factory(true, selectionActor);
        tariffFit = new TariffKeeper.Factory(false, selectionActor);
        successFit = new SuccessKeeper.Factory(SuccessKeeper.Mode.ACTIVATION);
        nothingFit = new NothingKeeper.Factory();
        helpIconFit = new HelpIconKeeper.Factory(dispatcher);
        jaideeFit = new JaideeKeeper.Factory();

        // Every factory that TariffListActor adds or removes rows for is listed here.
        adapter = new Fitter.Adapter(new Fitter.Fit[]{headerFit, loadingFit, tariffFirstItemFit, tariffFit, successFit, nothingFit, helpIconFit, jaideeFit});
        prepareList();
    }

    @Override
    public void bind(ActivateAreaStore.State model) {
        super.bind(model);
        // Registers with the dispatcher only after the base bind has run.
        dispatcher.register(this);
    }

    @Override
    public void unbind() {
        // Unregisters before the base unbind, the reverse of the order used in bind.
        dispatcher.unregister(this);
        super.unbind();
    }

    private void prepareList() {
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }
}
