/*
 * Shows an offline-mode overlay window with a header, a description and OK and cancel buttons, and
 * turns button taps into typed user responses. The constructor binds the widgets from the injected
 * layout and caches a placeholder app name. prepare puts the layout on screen, and adaptTextForApp
 * fills in both texts. Once setClickListener has run, each tap builds a response through the
 * factory and passes it to the listener. A tap is dropped if no listener has been set.
 */
package appdata.android.app.screen.overlay.offlineapp.handler;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.api.model.App;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponse;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseFactory;
import appdata.android.app.screen.overlay.offlineapp.userresponse.OfflineModeUserResponseListener;
import appdata.android.app.widget.Button;
import appdata.android.app.widget.TextView;
import appdata.android.parent.R;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Optional;

import javax.inject.Inject;

public class OfflineModeHandler {
    private final Context context;
    private WindowManager.LayoutParams offlineModeLayoutParams;
    private ViewGroup offlineModeLayout;
    private WindowManager wm;
    /**
     * Null until setUserResponseListener is called, and both click handlers check for null before
     * reporting.
     */
    private OfflineModeUserResponseListener  userResponseListener;
    private final OfflineModeUserResponseFactory userResponseFactory;
    /**
     * Read once in the constructor and used as the app name when no app is given.
     */
    private String appPlaceHolderStr;

    /**
     * These four fields are filled by ButterKnife.bind in the constructor from the injected
     * layout.
     */
    @Bind(R.id.offline_apps_header)TextView headerTv;
    @Bind(R.id.offline_apps_description)TextView descriptionTv;
    @Bind(R.id.offline_apps_ok_btn) Button okButton;
    @Bind(R.id.offline_apps_cancel_btn) Button cancelButton;

    @Inject
    public OfflineModeHandler(Context context, WindowManager wm, WindowManager.LayoutParams offlineModeLayoutParams, ViewGroup offlineModeLayout, OfflineModeUserResponseFactory userResponseFactory){
        this.context = context;
        this.userResponseFactory = userResponseFactory;
        this.offlineModeLayoutParams =  offlineModeLayoutParams;
        this.offlineModeLayout = offlineModeLayout;
        this.wm = wm;
        // Must run before any widget field is used; binding fails if the layout lacks one of the
        // four ids.
        ButterKnife.bind(this, offlineModeLayout);
        appPlaceHolderStr = context.getResources().getString(R.string.overlay_scr_offline_mode_text_app_placeholder);
    }

    public void prepare(){
        // Adds the layout to the window with the injected params; nothing in this class removes it
        // again.
        wm.addView(offlineModeLayout, offlineModeLayoutParams);
    }

    public void setUserResponseListener(OfflineModeUserResponseListener userResponseListener) {
        this.userResponseListener = userResponseListener;
    }

    /**
     * Attaches the two final listener fields below, so repeated calls reattach the same objects.
     */
    public void setClickListener(){
        okButton.setOnClickListener(onOkButtonClick);
        cancelButton.setOnClickListener(onCancelButtonClick);
    }

    /**
     * Detaches both handlers so that taps no longer produce responses.
     */
    public void unsetClickListener(){
        okButton.setOnClickListener(null);
        cancelButton.setOnClickListener(null);
    }

    /**
     * Header and description always get the same name. If the app is present, both use its display
     * name; if the Optional is empty, both are formatted with the cached placeholder.
     */
    public void adaptTextForApp(Optional<App> appOpt){
        if(appOpt.isPresent()){
            setHeaderText(context.getResources(), appOpt.get().getDisplayName());
            setDescriptionText(context.getResources(),appOpt.get().getDisplayName() );
        } else {
            setHeaderText(context.getResources(), appPlaceHolderStr);
            setDescriptionText(context.getResources(), appPlaceHolderStr);
        }
    }

    private void setHeaderText(Resources res, String appName){
        // The name is passed as a format argument to the header string resource.
        headerTv.setText(res.getString(R.string.overlay_scr_offline_mode_header, appName));
    }

    private void setDescriptionText(Resources res, String appName){
        descriptionTv.setText(res.getString(R.string.overlay_scr_offline_mode_text, appName));
    }

    /**
     * Builds a new OK_BUTTON_CLICKED response for each click.
     */
    public final View.OnClickListener onOkButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(userResponseListener != null){
                userResponseListener.report(userResponseFactory.getUserResponse(OfflineModeUserResponse.Type.OK_BUTTON_CLICKED));
            }
        }
    };

    /**
     * Works like the OK handler but reports CANCEL_BUTTON_CLICKED.
     */
    public final View.OnClickListener onCancelButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(userResponseListener != null){
                userResponseListener.report(userResponseFactory.getUserResponse(OfflineModeUserResponse.Type.CANCEL_BUTTON_CLICKED));
            }
        }
    };
}
