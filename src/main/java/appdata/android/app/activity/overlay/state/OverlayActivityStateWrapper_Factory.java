/*
 * A single shared factory for the state wrapper. Each get builds a new wrapper, which starts in
 * the hidden state.
 */
package appdata.android.app.activity.overlay.state;

import dagger.internal.Factory;

public enum OverlayActivityStateWrapper_Factory implements Factory<OverlayActivityStateWrapper> {
  INSTANCE;

  @Override public OverlayActivityStateWrapper get() {
    return new OverlayActivityStateWrapper();
  }

  public static Factory<OverlayActivityStateWrapper> create() {
    return INSTANCE;
  }
}
