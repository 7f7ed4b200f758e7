/*
 * Supplies the views, window layout params, initial state and response factory for a Popup, each
 * scoped to one PopupComponent. Views are inflated without a parent. The two named LayoutParams
 * providers take their width and height from the matching OverlayImageView, so the bubble and
 * closing-area windows are sized by those views. The closing-area image is looked up inside its
 * inflated container layout.
 */
package appdata.android.app.screen.overlay.popup.dagger;

import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.screen.overlay.popup.Popup;
import appdata.android.app.screen.overlay.popup.state.PopupState;
import appdata.android.app.screen.overlay.popup.state.PopupStateHide;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseFactory;
import appdata.android.app.widget.OverlayImageView;
import appdata.android.parent.R;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PopupModule
{

    /**
     * These qualifier strings keep the bubble and closing-area bindings apart, since both share
     * the OverlayImageView and LayoutParams types.
     */
    public static final String OVERLAY_POPUP_BUBBLE = "Overlay_Popup_Bubble";

    public static final String OVERLAY_CLOSING_AREA = "Overlay_Closing_Area";

    /**
     * Kept so the initial state is built around the same Popup that created this module.
     */
    private final Popup popup;

    public PopupModule(Popup popup)
    {
        this.popup = popup;
    }

    @PopupScope
    @Provides
    public OverlayImageView providePopupImageView(LayoutInflater layoutInflater)
    {
        return (OverlayImageView) layoutInflater.inflate(R.layout.abapp_wid_signup_popup, null);
    }

    @PopupScope
    @Provides
    public PopupState provideInitialPopupState()
    {
        // Popups start in the hide state, bound to the owning Popup.
        return new PopupStateHide(popup);
    }

    @PopupScope
    @Provides
    public PopupUserResponseFactory providePopupUserResponseFactory()
    {
        return new PopupUserResponseFactory();
    }

    @PopupScope
    @Provides
    @Named(OVERLAY_POPUP_BUBBLE)
    public OverlayImageView provideOverlayPopupBubble(LayoutInflater layoutInflater)
    {
        // With a null parent, the root's XML layout_ attributes produce no LayoutParams, which is
        // why the window size is set in the LayoutParams provider below.
        return (OverlayImageView) layoutInflater.inflate(R.layout.abapp_wid_overlay_popup_bubble, null);
    }

    @PopupScope
    @Provides
    @Named(OVERLAY_POPUP_BUBBLE)
    public WindowManager.LayoutParams provideOverlayPopupBubbleLayoutParams(@Named(OVERLAY_POPUP_BUBBLE) OverlayImageView popupBubbleView)
    {
        WindowManager.LayoutParams popupBubbleLayoutParams = new WindowManager.LayoutParams();

        popupBubbleLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        popupBubbleLayoutParams.width = popupBubbleView.getGivenLayoutWidth();
        popupBubbleLayoutParams.height = popupBubbleView.getGivenLayoutHeight();
        popupBubbleLayoutParams.gravity = Gravity.LEFT;
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath; TRANSLUCENT lets the
        // window have transparent pixels.
        popupBubbleLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        popupBubbleLayoutParams.format = PixelFormat.TRANSLUCENT;

        return popupBubbleLayoutParams;
    }

    @PopupScope
    @Provides
    @Named(OVERLAY_CLOSING_AREA)
    public ViewGroup provideOverlayClosingAreaLayout(LayoutInflater layoutInflater)
    {
        return (ViewGroup) layoutInflater.inflate(R.layout.abapp_wid_overlay_closing_area, null);
    }

    @PopupScope
    @Provides
    @Named(OVERLAY_CLOSING_AREA)
    public OverlayImageView provideOverlayClosingAreaView(@Named(OVERLAY_CLOSING_AREA) ViewGroup closingAreaLayout)
    {
        // findViewById returns null if the id is missing, and the factory's null check then
        // throws.
        return (OverlayImageView) closingAreaLayout.findViewById(R.id.ad_img_closing_area);
    }

    @PopupScope
    @Provides
    @Named(OVERLAY_CLOSING_AREA)
    public WindowManager.LayoutParams provideOverlayClosingAreaLayoutParams(@Named(OVERLAY_CLOSING_AREA) OverlayImageView closingAreaView)
    {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.width = closingAreaView.getGivenLayoutWidth();
        layoutParams.height = closingAreaView.getGivenLayoutHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Gravity.BOTTOM anchors the closing area to the bottom of the screen, and the toast
        // animation plays when this window appears and disappears.
        layoutParams.windowAnimations = android.R.style.Animation_Toast;

        return layoutParams;
    }

}
