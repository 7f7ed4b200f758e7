/*
 * Two action types with no fields, so only the class of a posted instance carries meaning.
 */
package biz.melvetia.aui.central.warning;

public class WarningAction {
  public static class RetryClicked {}

  public static class GoBackClicked {}
}
