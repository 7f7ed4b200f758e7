/*
 * Holds the monitor bar's views and lets a caller set each part's visibility, background, text
 * colour, icon and click handling. The constructor binds the annotated fields from the given view,
 * and every setter depends on that. Clicks on the retry area post RetryClicked, and clicks on the
 * progress wheel, text or info icon post Clicked with the clicked view. Both go through the shared
 * dispatcher. unbind removes all four listeners before the base class unbinds.
 */
package biz.melvetia.aui.central.header.monitorbar;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import appdata.android.app.widget.progresswheel.ProgressWheel;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.header.monitorbar.actor.MonitorBarActor;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Optional;

public class MonitorBarKeeper extends ViewKeeper<CentralStore.State> {
    private final Dispatcher dispatcher;

    @Bind(R.id.aui_inapp_monitorbar) MonitorBar monitorBar;
    @Bind(R.id.aui_retry_area) View retryArea;
    @Bind(R.id.aui_progress) ProgressWheel progressWheel;
    @Bind(R.id.aui_text) TextView text;
    @Bind(R.id.aui_ic_info) ImageView infoIcon;

    public MonitorBarKeeper(Dispatcher dispatcher, View view) {
        super(view, new MonitorBarActor());
        this.dispatcher = dispatcher;

        // Fills the @Bind fields from the passed view; the setters below dereference them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(CentralStore.State state) {
        super.bind(state);
    }

    @Override
    public void unbind() {
        // Removing the listeners first stops these views from posting further actions once the
        // keeper is unbound.
        setClickable(false, false, false, false);
        super.unbind();
    }

    public void setMonitorBarProperties(int visibility, Optional<Integer> resId) {
        monitorBar.setVisibility(visibility);
        if (resId.isPresent()) {
            // MonitorBar applies this to its inflated child; with resId absent the previous
            // background stays.
            monitorBar.setBackgroundResource(resId.get());
        }
    }

    public void setRetryAreaProperties(int visibility) {
        retryArea.setVisibility(visibility);
    }

    public void setProgressWheelProperties(int visibility) {
        progressWheel.setVisibility(visibility);
        // Only showing the wheel starts a spin; hiding it makes no spin call.
        if (visibility == View.VISIBLE)
            progressWheel.spin();
    }

    public void setTextProperties(CharSequence in, Optional<Integer> textColorOpt) {
        text.setText(in);
        if (textColorOpt.isPresent()) {
            // Both branches set a colour, so a custom colour from an earlier call never carries
            // over when the next call passes absent and the default ad_primary_bg is used.
            text.setTextColor(getView().getContext().getResources().getColor(textColorOpt.get()));
        } else {
            text.setTextColor(getView().getContext().getResources().getColor(R.color.ad_primary_bg));
        }
    }

    public void setInfoIconProperties(int visibility, Optional<Integer> idOpt) {
        if (idOpt.isPresent()) {
            infoIcon.setImageDrawable(ContextCompat.getDrawable(getView().getContext(), idOpt.get()));
        } else {
            // An absent id falls back to the default info drawable; the drawable is set before
            // visibility is applied.
            infoIcon.setImageDrawable(ContextCompat.getDrawable(getView().getContext(), R.drawable.abapp_ic_info));
        }
        infoIcon.setVisibility(visibility);
    }

    /**
     * Shared by the retry area only; it carries no view because the retry action has no fields.
     */
    private View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatcher.post(new MonitorBarActions.RetryClicked());
        }
    };

    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatcher.post(new MonitorBarActions.Clicked(v));
        }
    };

    /**
     * Each flag attaches or removes one listener. For example, setClickable(true, false, false,
     * false) leaves only the retry area posting RetryClicked and the other three views
     * unresponsive.
     */
    public void setClickable(boolean retryArea, boolean progressWheel, boolean text, boolean infoIcon) {

        if (retryArea) {
            this.retryArea.setOnClickListener(onClickRetry);
        } else {
            this.retryArea.setOnClickListener(null);
        }
        if (progressWheel) {
            this.progressWheel.setOnClickListener(onClick);
        } else {
            this.progressWheel.setOnClickListener(null);
        }
        if (text) {
            this.text.setOnClickListener(onClick);
        } else {
            this.text.setOnClickListener(null);
        }
        if (infoIcon) {
            this.infoIcon.setOnClickListener(onClick);
        } else {
            this.infoIcon.setOnClickListener(null);
        }
    }
}
