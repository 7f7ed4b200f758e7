/*
 * Writes a label string into LabelKeeper's text view; actOff leaves the text unchanged.
 */
package biz.melvetia.aui.central.home.app;

import biz.melvetia.aui.ViewActor;

public class LabelActor implements ViewActor<String, LabelKeeper> {

  @Override
  public void actOn( final LabelKeeper k, final String v ) {
    k.text.setText( v );
  }

  @Override
  public void actOff( final LabelKeeper k ) {

  }
}
