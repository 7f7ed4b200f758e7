/*
 * Empty marker event types for an onboarding button click and a terms click.
 */
package biz.melvetia.aui.central.onboarding;

public class OnboardingScreenActions {

  public static class ButtonClicked {
  }
  public static class TocClicked {
  }
}
