/*
 * Screen view that turns a feature on or off based on the central environment state. bind renders
 * the enabled or disabled texts and button label, disables the button while a transition runs, and
 * sets a click handler. When the feature is enabled, a click opens a confirmation dialog;
 * otherwise it shows the spinner and schedules a delayed message. Two seconds later the handler
 * hides the spinner and posts the matching environment action through the component's dispatcher,
 * while the log event is posted at click time.
 */
package biz.melvetia.aui.central.functionality;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.model.logevent.LogEventFactory;
import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.EnvironmentStoreActions;
import biz.melvetia.aui.LogEventStoreActions;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.aui.central.Screens;

import butterknife.Bind;
import butterknife.ButterKnife;

public class FunctionalityScreenView extends RelativeLayout implements RequiresComponent<FunctionalityScreenComponent>, Bindable<CentralStore.State> {

    @Bind(R.id.functionality_on_off)
    Button funcButton;
    @Bind(R.id.functionality_header)
    TextView headerActivatedTextView;
    @Bind(R.id.functionality_description_text_one)
    TextView descriptionActivatedTextViewOne;
    @Bind(R.id.functionality_description_text_two)
    TextView descriptionActivatedTextViewTwo;
    @Bind(R.id.spinner_area)
    ViewGroup spinner;

    /**
     * Set by setComponent; both the click path and the handler path dereference it.
     */
    private FunctionalityScreenComponent component;
    private CharSequence offButtonText;
    private CharSequence onButtonText;
    /**
     * Created on first use and reused, so repeated disable clicks show the same dialog.
     */
    private Dialog dialog;

    LogEventFactory logEventFactory;

    public FunctionalityScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binds the annotated fields from this view's own children, so it has to happen after
        // inflation and before bind reads them.
        ButterKnife.bind(this, this);

        // Label texts are loaded once here; bind picks offButtonText when the feature is enabled,
        // since the button then turns it off.
        offButtonText = getResources().getText(R.string.inapp_scr_profile_functionality_button_off_text);
        onButtonText = getResources().getText(R.string.inapp_scr_profile_functionality_button_on_text);

        logEventFactory = new LogEventFactory();
    }

    @Override
    public void setComponent(FunctionalityScreenComponent component) {
        this.component = component;
    }

    @Override
    public void bind(CentralStore.State state) {
        // The env value is read with get and no presence check, so bind expects it to be set.
        final boolean enabled = state.env.get().functionalityEnabled;
        boolean transitioning = state.env.get().transitioning;

        viewIsInActivatedState(enabled);
        if (transitioning) {
            funcButton.setEnabled(false);
        } else {
            funcButton.setEnabled(true);
        }
        if (enabled) {
            funcButton.setText(offButtonText);
        } else {
            funcButton.setText(onButtonText);
        }

        // Each bind replaces the listener, which captures that bind's enabled value, so a click
        // acts on the last rendered state.
        funcButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (enabled) {
                    dialog = dialog != null ? dialog : createDialog();
                    dialog.show();
                } else if (!handler.hasMessages(FINISHED_ENABLING)) {
                    spinner.setVisibility(VISIBLE);
                    // The actual switch happens SPINNER_TIME (2000 ms) later in the handler; the
                    // log event is posted right away.
                    handler.sendEmptyMessageDelayed(FINISHED_ENABLING, SPINNER_TIME);
                    component.dispatcher().post(new LogEventStoreActions.Log(logEventFactory.makeAdOn(AppData.now())));
                }

            }
        });
    }

    @Override
    public void unbind() {
        funcButton.setOnClickListener(null);
    }

    private static final int SPINNER_TIME = 2000;

    /**
     * Message what codes telling the handler which transition finished.
     */
    private static final int FINISHED_ENABLING = 0;

    private static final int FINISHED_DISABLING = 1;

    /**
     * Bound to the looper of the thread that constructs the view; spinner and component are read
     * when each message is delivered.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case FINISHED_ENABLING: {
                    spinner.setVisibility(GONE);
                    // Turning on also navigates to the home screen chain; turning off, below,
                    // stays on this screen.
                    component.dispatcher().post(new EnvironmentStoreActions.TurnOnAppData(true));
                    component.dispatcher().post(new NavigationStoreActions.Go(Screens.Chain.HOME));
                    break;
                }
                case FINISHED_DISABLING: {
                    spinner.setVisibility(GONE);
                    component.dispatcher().post(new EnvironmentStoreActions.TurnOnAppData(false));
                    break;
                }
            }
            return true;
        }
    });

    public Dialog createDialog() {
        final ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.abapp_scr_dialog_disable_functionality, null);
        final Dialog dialog = new Dialog(getContext());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);

        Button cancel = ButterKnife.findById(layout, R.id.functionality_dialog_cancel_btn);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        Button turnOff = ButterKnife.findById(layout, R.id.functionality_dialog_turn_off_btn);
        turnOff.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, then starts the same delayed spinner flow as
                // enabling, this time with FINISHED_DISABLING.
                dialog.dismiss();
                spinner.setVisibility(VISIBLE);
                handler.sendEmptyMessageDelayed(FINISHED_DISABLING, SPINNER_TIME);
                component.dispatcher().post(new LogEventStoreActions.Log(logEventFactory.makeAdOff(AppData.now())));
            }
        });

        return dialog;
    }

    /**
     * Routes one flag to the header and description helpers; enabled shows the second description
     * line, disabled hides it.
     */
    protected void viewIsInActivatedState(boolean activated) {
        if (activated) {
            showActivatedHeader(true);
            showActivatedDescriptionText(true);
        } else {
            showActivatedHeader(false);
            showActivatedDescriptionText(false);
        }
    }

    private void showActivatedDescriptionText(boolean activated) {
        if (activated) {
            descriptionActivatedTextViewOne.setText(R.string.inapp_scr_profile_functionality_enabled_text_one);
            descriptionActivatedTextViewTwo.setVisibility(VISIBLE);
        } else {
            descriptionActivatedTextViewOne.setText(R.string.inapp_scr_profile_functionality_disabled_text);
            descriptionActivatedTextViewTwo.setVisibility(GONE);
        }
    }

    private void showActivatedHeader(boolean activated) {
        if (activated) {
            headerActivatedTextView.setText(R.string.inapp_scr_profile_functionality_enabled_header);
        } else {
            headerActivatedTextView.setText(R.string.inapp_scr_profile_functionality_disabled_header);
        }

    }
}
