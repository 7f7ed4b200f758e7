/*
 * Event holders for clicks on the home screen; each wraps one final value set in its constructor,
 * and AppKeeper posts AppClicked to its dispatcher when an app row is tapped.
 */
package biz.melvetia.aui.central.home.app;

import appdata.android.api.model.App;

import org.jetbrains.annotations.NotNull;

public class AppActions {
  public static class AppClicked {
    public final App app;

    public AppClicked( @NotNull final App app ) {
      this.app = app;
    }
  }

  public static class HintIdClicked {
    public final String hintId;

    public HintIdClicked( @NotNull final String hintId ) {
      this.hintId = hintId;
    }
  }

  public static class MessageIdClicked {
    public final String messageId;

    public MessageIdClicked( @NotNull String messageId ) {
      this.messageId = messageId;
    }
  }
}
