/*
 * Renders table-of-contents markup as UTF-8 HTML into the keeper's WebView, but only when the
 * state holds content and its data state is FETCHED; otherwise nothing changes.
 */
package biz.melvetia.aui.central.toc;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.CentralStore;

public class TocActor implements ViewActor<CentralStore.State, TocKeeper>{

  @Override
  public void actOn(TocKeeper k, CentralStore.State s) {

    if (s.tocContent.isPresent()) {

      switch( s.tocDataState.get() ){

        case FETCHED:

          k.tvMarkupToc.loadDataWithBaseURL(
            null, s.tocContent.get().toString(), "text/html", "utf-8", null
          );

          break;
      }

    }
  }

  @Override
  public void actOff(TocKeeper k) {
  }

}
