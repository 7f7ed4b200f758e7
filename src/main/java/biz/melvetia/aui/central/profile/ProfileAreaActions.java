/*
 * Groups the event objects that ProfileAreaStore handles or posts: a fixed-area visibility flag, a
 * selected message, and two requests with no payload that open the FAQ and functionality screens.
 */
package biz.melvetia.aui.central.profile;

import biz.melvetia.aui.MessageStore;

public class ProfileAreaActions {
  public static class FixedAreaShown {
    public final boolean show;

    public FixedAreaShown(boolean show) {
      this.show = show;
    }
  }

  public static class MessageSelected {
    public final MessageStore.MessageWrapper messageWrapper;

    public MessageSelected(MessageStore.MessageWrapper messageWrapper) {
      this.messageWrapper = messageWrapper;
    }
  }

  public static class OpenFaqScreen {

    public OpenFaqScreen() {
    }
  }

  public static class OpenFunctionalityScreen {

    public OpenFunctionalityScreen() {
    }
  }
}
