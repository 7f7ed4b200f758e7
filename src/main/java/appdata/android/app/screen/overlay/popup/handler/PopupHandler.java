/*
 * Drives a draggable overlay bubble and a closing area beneath it. prepare attaches this handler
 * as the bubble's touch listener, adds both views to the WindowManager and builds the Borders; it
 * must run before any touch, because onTouch reads borders, and setUserResponseListener must also
 * have been called. Each touch goes to the GestureDetector first, and when it consumes the event a
 * click is reported. Otherwise DOWN records the start point, MOVE drags the bubble within the
 * borders and highlights the closing area, and UP reports a release over that area. resetPopup and
 * changeOrientation put the bubble back at 0,0.
 */
package appdata.android.app.screen.overlay.popup.handler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.screen.overlay.popup.PopupGestureListener;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponse;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseFactory;
import appdata.android.app.screen.overlay.popup.userresponse.PopupUserResponseListener;
import appdata.android.app.widget.OverlayImageView;
import appdata.android.parent.R;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * As a GestureDetector, its onTouchEvent result depends on the shared PopupGestureListener;
 * onTouch treats a true result as a click.
 */
public class PopupHandler extends GestureDetector implements View.OnTouchListener {

    private final Context context;
    private final PopupUserResponseFactory userResponseFactory;
    /**
     * Assigned the same object as popupBubbleLp, not a copy, so it reflects every drag and reset
     * change.
     */
    private WindowManager.LayoutParams defaultPopupBubbleLp;
    private WindowManager.LayoutParams popupBubbleLp;
    private OverlayImageView popupBubble;
    private WindowManager.LayoutParams closingAreaLp;
    private ViewGroup closingAreaLayout;
    private OverlayImageView closingArea;
    private PopupUserResponseListener userResponseListener;

    private WindowManager wm;
    // slight slowdown of the bewegung
    private static final int TICKRATE = 2;
    private int tick = 1;
    /**
     * Captured on ACTION_DOWN; each MOVE computes the new position from these, not from the
     * previous MOVE event.
     */
    private int dX_initialTouch;
    private int dY_initialTouch;
    private float x_initialTouch;
    private float y_initialTouch;

    private int closingAreaBackgroundColor;
    private int closingAreaTouchByPopupBubbleBackgroundColor;

    /**
     * closingAreaShown stops the closing area from being shown again on every move;
     * closingAreaReached drives the highlight and decides whether ACTION_UP reports a closing.
     */
    private boolean closingAreaShown = false;
    private boolean closingAreaReached = false;

    private Borders borders;

    /**
     * Static, so every PopupHandler shares one listener object.
     */
    private static PopupGestureListener gestureListener = new PopupGestureListener();

    @Inject
    public PopupHandler(final Context context,
                        final WindowManager wm,
                        @Named("Overlay_Popup_Bubble") final WindowManager.LayoutParams popupBubbleLp,
                        @Named("Overlay_Popup_Bubble") final OverlayImageView popupBubble,
                        @Named("Overlay_Closing_Area") final WindowManager.LayoutParams closingAreaLp,
                        @Named("Overlay_Closing_Area") final ViewGroup closingAreaLayout,
                        @Named("Overlay_Closing_Area") final OverlayImageView closingArea,
                        final PopupUserResponseFactory userResponseFactory) {
        // The listener passed to super has to be static because instance fields cannot be
        // referenced before the super call returns.
        super(context, gestureListener);
        this.context = context;
        this.userResponseFactory = userResponseFactory;
        this.defaultPopupBubbleLp = popupBubbleLp;
        this.popupBubbleLp = popupBubbleLp;
        this.popupBubble = popupBubble;
        this.closingAreaLp = closingAreaLp;
        this.closingAreaLayout = closingAreaLayout;
        this.closingArea = closingArea;
        this.wm = wm;

        // Both colours are resolved once; the closing area switches between them as the bubble
        // enters or leaves it.
        closingAreaBackgroundColor = context.getResources().getColor(R.color.ad_popup_closing_area_bg);
        closingAreaTouchByPopupBubbleBackgroundColor = context.getResources().getColor(R.color.ad_popup_closing_area_reached_bg);
    }

    /**
     * Must run before onTouch, calculateBorders or changeOrientation, since borders stays null
     * until here. It uses Borders.init rather than calculate because the views are only just being
     * added and have not been measured yet.
     */
    public void prepare() throws SecurityException {
        // allows click and move
        this.popupBubble.setOnTouchListener(this);
        wm.addView(popupBubble, popupBubbleLp);

        wm.addView(closingAreaLayout, closingAreaLp);

        borders = new Borders();
        borders.init(wm, popupBubble, closingArea, OverlayActivity.STATUSBAR_HEIGHT);
    }

    public void changeOrientation(Borders.ORIENTATION orientation) {
        // reset to start position
        resetPopup();
        calculateBorders();
    }

    public void calculateBorders() {
        // Uses measured sizes, so the views must already be laid out for the limits to make sense.
        borders.calculate(wm, popupBubble, closingArea, OverlayActivity.STATUSBAR_HEIGHT);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // True for every listed action; only the default branch returns false, telling the
        // framework the event was not consumed.
        boolean handled = true;

        // On a click the drag branch is skipped for this event and the closing area is hidden;
        // userResponseListener must be set, or the report call throws NullPointerException.
        if (this.onTouchEvent(event)) {
            userResponseListener.report(
                    userResponseFactory.getUserResponse(PopupUserResponse.Type.CLICKED)
            );
            resetClosingArea();
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // save initial settings
                    x_initialTouch = event.getRawX();
                    dX_initialTouch = popupBubbleLp.x;

                    y_initialTouch = event.getRawY();
                    dY_initialTouch = popupBubbleLp.y;

                    break;
                case MotionEvent.ACTION_UP:
                    // report the closing area only once the bubble is released there
                    if (closingAreaReached) {
                        userResponseListener.report(
                                userResponseFactory.getUserResponse(PopupUserResponse.Type.CLOSING_AREA_REACHED)
                        );
                    }
                    // Runs whether or not a closing was reported, so the next drag starts with
                    // both flags cleared.
                    resetClosingArea();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // control the movement slowdown
                    if (shouldPerformMove()) {
                        if (!closingAreaShown) {
                            showClosingArea();
                            closingAreaShown = true;
                        }

                        float x_new = event.getRawX();
                        float y_new = event.getRawY();

                        // Example: DOWN at raw x 500 with lp.x 100, then MOVE at raw x 560.7,
                        // gives 100 + 60 = 160; the int cast drops the fraction.
                        int dX_new = dX_initialTouch + ((int) (x_new - x_initialTouch));
                        int dY_new = dY_initialTouch + ((int) (y_new - y_initialTouch));

                        // content area: only move while the new position stays inside the borders
                        if (xInContentArea(dX_new)) {
                            popupBubbleLp.x = dX_new;
                        }
                        if (yInContentArea(dY_new)) {
                            popupBubbleLp.y = dY_new;
                        }
                        // closing area: highlight while the bubble is inside it
                        if (popupBubbleReachedClosingArea() && !closingAreaReached) {
                            closingAreaReached = true;
                            closingArea.setBackgroundColor(closingAreaTouchByPopupBubbleBackgroundColor);
                        } else if (!popupBubbleReachedClosingArea() && closingAreaReached) {
                            closingAreaReached = false;
                            closingArea.setBackgroundColor(closingAreaBackgroundColor);
                        }
                        // The view here is the bubble, since prepare attaches this listener only
                        // to it.
                        wm.updateViewLayout(view, popupBubbleLp);

                        prepareNextTick();
                    } else {
                        // The skipped event does not lose distance: the next MOVE is computed
                        // again from the DOWN position.
                        resetTick();
                    }

                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture hides the closing area without reporting anything.
                    resetClosingArea();
                    break;
                default:
                    // Other actions are left unhandled and leave the drag state
                    // as it was.
                    handled = false;
                    break;
            }
        }
        return handled;
    }

    private boolean popupBubbleReachedClosingArea() {
        // Only y is compared, so any horizontal position counts; for example lp.y 600 against a
        // minimum of 560 is reached.
        return popupBubbleLp.y >= borders.dY_ClosingAreaMin;
    }

    private boolean shouldPerformMove() {
        return tick <= TICKRATE;
    }

    private void resetTick() {
        tick = 1;
    }

    private void prepareNextTick() {
        ++tick;
    }

    private void showClosingArea() {
        closingAreaLayout.setVisibility(View.VISIBLE);
    }

    private void hideClosingArea() {
        closingAreaLayout.setVisibility(View.GONE);
    }

    private boolean xInContentArea(int x) {
        // Strict comparison: with a minimum of 0, dragging can never set x to exactly 0; only
        // resetPopup does.
        return x > borders.dX_ContentAreaMin && x < borders.dX_ContentAreaMax;
    }

    private boolean yInContentArea(int y) {
        return y > borders.dY_ContentAreaMin && y < borders.dY_ContentAreaMax;
    }

    public void setUserResponseListener(PopupUserResponseListener userResponseListener) {
        // Must be set before the first touch that ends in a click or in a release over the closing
        // area.
        this.userResponseListener = userResponseListener;
    }

    /**
     * Resets all (example: after rotation).
     */
    public void resetPopup() {
        // Clears the closing-area state, then zeroes the offsets in the params object, which
        // defaultPopupBubbleLp shares.
        resetClosingArea();

        popupBubbleLp.x = 0;
        popupBubbleLp.y = 0;

        // removeViewImmediate detaches the bubble synchronously before addView re-attaches it with
        // x and y at 0; this needs the bubble to be attached, as prepare leaves it.
        wm.removeViewImmediate(popupBubble);
        wm.addView(popupBubble, popupBubbleLp);
    }

    public void resetClosingArea() {
        // Clearing closingAreaShown makes the next performed MOVE show the closing area again.
        closingAreaShown = false;
        closingAreaReached = false;

        closingArea.setBackgroundColor(closingAreaBackgroundColor);
        hideClosingArea();
    }

}
