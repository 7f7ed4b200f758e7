package biz.melvetia.aui.central.header.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import appdata.android.app.application.AppDataApplication;
import appdata.android.app.application.dagger.ApplicationComponent;
import appdata.android.app.dagger.Injectable;
import appdata.android.parent.R;

/**
 * Top bar with a close (or back) control on the left and the notification icon on the right,
 * inflated from aui_wid_topbar.
 */
public class TopBar extends RelativeLayout implements Injectable {

    private ApplicationComponent component;
    private final View close;
    private final View notificationIcon;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeInjector();
        inject();
        LayoutInflater.from(context).inflate(R.layout.aui_wid_topbar, this);
        close = findViewById(R.id.aui_topbar_close);
        notificationIcon = findViewById(R.id.aui_notification_icon);
    }

    public void setCloseVisibility(int visibility) {
        close.setVisibility(visibility);
    }

    public void setNotificationVisibility(int visibility) {
        notificationIcon.setVisibility(visibility);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    @Override
    public void initializeInjector() {
        component = ((AppDataApplication) getContext().getApplicationContext()).getComponent();
    }

    @Override
    public void inject() {
        component.inject(this);
    }
}
