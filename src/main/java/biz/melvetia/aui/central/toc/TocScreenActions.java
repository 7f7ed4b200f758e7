/*
 * Holds the TOC screen's action types; ButtonClicked carries no data.
 */
package biz.melvetia.aui.central.toc;

public class TocScreenActions {

  public static class ButtonClicked {
  }

}
