/*
 * Holds the table-of-contents WebView for one view, gives state rendering to a TocActor through
 * the ViewKeeper base, and registers itself with a Dispatcher while bound. bind registers after
 * the base binding and unbind unregisters after the base unbinding, so each bind should be paired
 * with one unbind to keep the registration balanced. The nested Factory inflates the TOC layout
 * into a parent without attaching it and wraps the result in a new keeper sharing the factory's
 * dispatcher.
 */
package biz.melvetia.aui.central.toc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.CentralStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class TocKeeper extends ViewKeeper<CentralStore.State> {

  @Bind(R.id.toc_markup) WebView tvMarkupToc;
  public final Dispatcher dispatcher;

  public TocKeeper(Dispatcher dispatcher, View v){
    super(v, new TocActor());
    ButterKnife.bind(this, v);
    this.dispatcher = dispatcher;
  }

  @Override
  public void bind(CentralStore.State s) {
    super.bind(s);
    dispatcher.register(this);
  }

  @Override
  public void unbind() {
    super.unbind();
    dispatcher.unregister(this);
  }

  public static class Factory extends Fitter.Fit<CentralStore.State> {

    private final Dispatcher dispatcher;

    public Factory(Dispatcher dispatcher){
      this.dispatcher = dispatcher;
    }

    @NotNull
    @Override public Fitter.Binder<CentralStore.State> create(@Nullable ViewGroup parent) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.abapp_scr_toc, parent, false);
      return new TocKeeper(dispatcher, v);
    }
  }
}
