/*
 * Shows the promotion area as a vertical RecyclerView whose items come from five item factories
 * registered in one Fitter adapter. Each bound state goes to a PromotionListActor, which reads the
 * package-private factory and adapter fields directly. On a new revision it removes the items of
 * all five factories, adds the ones that the state's stage and outcome call for, and notifies the
 * adapter.
 */
package biz.melvetia.aui.central.promotion.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.activate.success.SuccessKeeper;
import biz.melvetia.aui.central.promotion.PromotionAreaStore;
import biz.melvetia.aui.central.promotion.header.HeaderAreaKeeper;
import biz.melvetia.aui.central.promotion.info.InfoAreaKeeper;
import biz.melvetia.aui.central.promotion.loading.LoadingAreaKeeper;
import biz.melvetia.aui.central.promotion.summary.SummaryAreaKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

public class PromotionListKeeper extends ViewKeeper<PromotionAreaStore.State> {

    @Bind(R.id.ad_promotion_list) RecyclerView list;

    final HeaderAreaKeeper.Factory headerFit;
    final SummaryAreaKeeper.Factory summaryFit;
    final InfoAreaKeeper.Factory infoFit;
    final LoadingAreaKeeper.Factory loadingFit;
    final SuccessKeeper.Factory successFit;

    final Fitter.Adapter adapter;

    public PromotionListKeeper(Dispatcher dispatcher, View self) {
        super(self, new PromotionListActor());

        // Must run before prepareList, which calls methods on list and would fail while that field
        // is still null.
        ButterKnife.bind(this, self);

        headerFit = new HeaderAreaKeeper.Factory();
        summaryFit = new SummaryAreaKeeper.Factory();
        infoFit = new InfoAreaKeeper.Factory();
        loadingFit = new LoadingAreaKeeper.Factory();
        // The success item is built in promotion mode; the actor feeds it an app and tariff pair
        // rather than the state.
        successFit = new SuccessKeeper.Factory(SuccessKeeper.Mode.PROMOTION);

        adapter = new Fitter.Adapter(headerFit, summaryFit, infoFit, loadingFit, successFit);

        prepareList();
    }

    private void prepareList() {
        // Tells the RecyclerView that its own size does not change when adapter items are added or
        // removed.
        list.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(mLayoutManager);

        // specify an adapter
        list.setAdapter(adapter);
    }

    @Override
    public void bind(PromotionAreaStore.State summary) {
        super.bind(summary);
    }

    @Override
    public void unbind() {
        super.unbind();
    }

}
