package appdata.android.app.activity.overlay.state;

import android.content.Context;
import android.content.Intent;

import appdata.android.app.activity.overlay.OverlayActivity;
import appdata.android.app.service.overlay.wrapper.Overlay;

public class OverlayActivityStateToShow implements OverlayActivityState {
  private final Context context;
  private final Overlay overlay;

  public OverlayActivityStateToShow(Context context, Overlay overlay) {
    this.context = context;
    this.overlay = overlay;
  }

  /**
   * Hands the overlay's response listener to the activity, then starts it. The activity is
   * singleTask, so a repeated start while it is up reuses the running instance.
   */
  @Override
  public void onEnterState() {
    OverlayActivity.setOverlayUserResponseListener(overlay.getOverlayActivityUserResponseListener());
    startOverlayActivity(context);
  }

  @Override
  public Type observe() {
    return Type.TO_SHOW;
  }

  public static void startOverlayActivity(Context context) {
    final Context appContext = context.getApplicationContext();
    final Intent intent = new Intent(appContext, OverlayActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    appContext.startActivity(intent);
  }
}
