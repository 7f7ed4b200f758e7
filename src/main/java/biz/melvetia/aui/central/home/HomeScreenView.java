/*
 * A LinearLayout that hands its data binding to an AppListKeeper. setComponent must run before
 * bind or unbind. It takes the dispatcher from the component and creates the keeper with this
 * view. bind and unbind forward directly to the keeper, so calling either one earlier fails on a
 * null keeper.
 */
package biz.melvetia.aui.central.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.home.applist.AppListKeeper;

public class HomeScreenView extends LinearLayout implements RequiresComponent<HomeScreenComponent>, Bindable<CentralStore.State> {

    private HomeScreenComponent component;
    private AppListKeeper appList;

    public HomeScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setComponent(HomeScreenComponent component) {
        this.component = component;

        Dispatcher dispatcher = component.centralDispatcher();
        // Each setComponent call replaces the keeper without unbinding the previous one.
        this.appList = new AppListKeeper(dispatcher, this);
    }

    @Override
    public void bind(CentralStore.State state) {
        this.appList.bind(state);
    }

    @Override
    public void unbind() {
        this.appList.unbind();
    }
}
