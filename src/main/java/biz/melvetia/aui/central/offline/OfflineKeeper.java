/*
 * Owns the offline card's views and pairs them with an OfflineActor that renders each State. The
 * fields are filled by ButterKnife in the constructor. A click on the disable button posts
 * DisableOfflineModeClicked on the given dispatcher, where OfflineStore subscribes.
 */
package biz.melvetia.aui.central.offline;

import android.view.View;

import appdata.android.app.widget.Button;
import appdata.android.app.widget.MaskIconView;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Owns the views in the offline card.
 */
public class OfflineKeeper extends ViewKeeper<OfflineStore.State> {
    @Bind(R.id.ad_offline_app_icon)
    MaskIconView appIcon;
    @Bind(R.id.ad_offline_app_header)
    TextView tvHeader;
    @Bind(R.id.ad_offline_app_description)
    TextView tvDescription;
    @Bind(R.id.ad_disable_offline_app_btn)
    Button disableOfflineAppBtn;

    public final Dispatcher dispatcher;

    public OfflineKeeper(View v, Dispatcher dispatcher) {
        super(v, new OfflineActor());
        // Must run before bind(state), because the actor and the click listener use these fields.
        ButterKnife.bind(this, v);
        this.dispatcher = dispatcher;
    }

    @Override
    public void bind(OfflineStore.State state) {
        super.bind(state);

        // Each bind installs a fresh listener, which replaces the previous one.
        disableOfflineAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatcher.post(new OfflineAction.DisableOfflineModeClicked());
            }
        });
    }

    @Override
    public void unbind() {
        // Removes the listener before the base unbind, so later clicks post nothing.
        disableOfflineAppBtn.setOnClickListener(null);

        super.unbind();
    }
}
