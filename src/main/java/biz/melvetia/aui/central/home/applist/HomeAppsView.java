/*
 * A LinearLayout that inflates a tab's content layout, binds its list and overlay views, and shows
 * apps and a footer in a RecyclerView through an adapter built from three item factories. The
 * constructor picks the sorter's mode from the view mode, then inflates, binds and sets up the
 * list, so the bound fields exist before setupList uses them. Callers clear the list, add sorted
 * apps and a footer, then call triggerListUpdate to refresh it. Child attach events feed a handler
 * whose message dispatches HomeScreenReady.
 */
package biz.melvetia.aui.central.home.applist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import appdata.android.api.model.App;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.central.home.HomeScreenActions;
import biz.melvetia.aui.central.home.app.AppKeeper;
import biz.melvetia.aui.central.home.app.LabelKeeper;
import biz.melvetia.aui.central.home.footer.FooterHelper;
import biz.melvetia.aui.central.home.footer.FooterKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.collect.Lists;

import java.util.List;

public class HomeAppsView extends LinearLayout {
	private final Dispatcher dispatcher;
	private final Mode mode;
	private final AppKeeper.Factory appFit;
	private final LabelKeeper.Factory labelFit;
	private final FooterKeeper.Factory footerFit;
	private final AppListSorter sorter;

	@Bind(R.id.ad_list) RecyclerView listView;
	@Bind(R.id.ad_transparent_overlay) View transparentOverlay;

	private Fitter.Adapter adapter;

	public enum Mode {
		OFFLINE, ACTIVE
	}

	/**
	 * The handler uses the looper of the thread that built the view, and every message it handles
	 * dispatches HomeScreenReady, whatever its what value.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			dispatcher.post(new HomeScreenActions.HomeScreenReady());
			return true;
		}
	});

	public HomeAppsView(Dispatcher dispatcher, Context context, Mode mode) {
		super(context);

		this.dispatcher = dispatcher;
		this.mode = mode;
		this.appFit = new AppKeeper.Factory(dispatcher);
		this.labelFit = new LabelKeeper.Factory();
		this.footerFit = new FooterKeeper.Factory();
		// OFFLINE maps to the sorter's INACTIVE mode, and any other mode value maps to ACTIVE.
		this.sorter = new AppListSorter(mode == Mode.OFFLINE ? AppListSorter.Mode.INACTIVE : AppListSorter.Mode.ACTIVE);

		// Inflating with this view as root adds the layout as its children, which ButterKnife.bind
		// in init then searches for the two ids.
		LayoutInflater.from(context).inflate(R.layout.abapp_ite_home_tabcontent, this);

		init();
	}

	private void init() {
		ButterKnife.bind(this);

		setupList();
	}

	private void setupList() {
		adapter = new Fitter.Adapter(appFit, labelFit, footerFit);

		listView.setHasFixedSize(true);
		listView.setLayoutManager(new LinearLayoutManager(getContext()));
		listView.setAdapter(adapter);
		listView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				// coalesce attach events into a single "ready" notification
				handler.removeMessages(0);
				// If ten rows attach in one layout pass, each attach cancels the pending send
				// before queuing its own, so the handler runs once and posts a single
				// HomeScreenReady.
				handler.sendEmptyMessage(0);
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
			}
		});
	}

	void setTransparentOverlay(boolean show) {
		if (show) transparentOverlay.setVisibility(VISIBLE);
		else transparentOverlay.setVisibility(GONE);
	}

	void clearList() {
		sorter.clear();
		adapter.clear();
	}

	void addAppsToList(List<App> apps, boolean clickable) {
		// An empty batch returns before sorting or touching the adapter.
		if (apps.isEmpty()) return;

		List<AppKeeper.AppWrapper> wrappers = Lists.newArrayList();

		// Apps are wrapped in the order the sorter returns them, all with the same clickable flag,
		// and added with the app factory as their fit.
		for (App app : sorter.sort(apps))
			wrappers.add(new AppKeeper.AppWrapper(app, clickable));

		adapter.addAll(wrappers, appFit);
	}

	void addFooterToList(FooterHelper.StateWrapper s) {
		adapter.add(s, footerFit);
	}

	void triggerListUpdate() {
		// Asks the RecyclerView to rebind every row after a series of clear and add calls.
		adapter.notifyDataSetChanged();
	}

}
