package biz.melvetia.aui.central.header.topbar;

import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.CentralStore;

/**
 * Keeps the central top bar: the back control is shown only while navigation can go back, and
 * clicks post TopBarActions while bound.
 */
public class TopBarKeeper extends ViewKeeper<CentralStore.State> {

    private final Dispatcher dispatcher;
    final TopBar topBar;
    private final View notificationIcon;

    public TopBarKeeper(Dispatcher dispatcher, View root) {
        super(root, new Actor());
        this.dispatcher = dispatcher;
        this.topBar = (TopBar) root.findViewById(R.id.aui_inapp_topbar);
        this.notificationIcon = topBar.findViewById(R.id.aui_notification_icon);
    }

    private final View.OnClickListener onBackClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new TopBarActions.BackClicked());
        }
    };

    private final View.OnClickListener onNotificationClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            dispatcher.post(new TopBarActions.NotificationIconClicked());
        }
    };

    private final View.OnLongClickListener onNotificationLongClick = new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
            dispatcher.post(new TopBarActions.NotificationIconLongClicked());
            return true;
        }
    };

    @Override public void bind(CentralStore.State state) {
        super.bind(state);
        topBar.setOnCloseClickListener(onBackClick);
        notificationIcon.setOnClickListener(onNotificationClick);
        notificationIcon.setOnLongClickListener(onNotificationLongClick);
    }

    @Override public void unbind() {
        topBar.setOnCloseClickListener(null);
        notificationIcon.setOnClickListener(null);
        notificationIcon.setOnLongClickListener(null);
        super.unbind();
    }

    static class Actor implements ViewActor<CentralStore.State, TopBarKeeper> {
        @Override public void actOn(TopBarKeeper k, CentralStore.State s) {
            k.topBar.setCloseVisibility(s.showBackButton ? View.VISIBLE : View.GONE);
        }

        @Override public void actOff(TopBarKeeper k) {
        }
    }
}
