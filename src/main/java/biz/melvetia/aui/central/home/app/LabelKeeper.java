/*
 * Row holder for a plain text label in the home app list. The constructor binds its TextView and
 * pairs it with a LabelActor, so binding a String sets that text. Factory inflates the label
 * layout for a parent without attaching it, and the list adds the view itself.
 */
package biz.melvetia.aui.central.home.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class LabelKeeper extends ViewKeeper<String> {
  // ===================================================================================
  // Variables
  // ===================================================================================
  @Bind( R.id.ad_ite_txt_label ) TextView text;

  public static class Factory extends Fitter.Fit<String> {

    @NotNull
    @Override
    public Fitter.Binder<String> create( @Nullable final ViewGroup parent ) {
      final View v = LayoutInflater.from( parent.getContext() )
          .inflate( R.layout.aui_central_home_apps_label, parent, false );
      // Label keepers take no dispatcher, so label rows post no events.
      return new LabelKeeper( v );
    }
  }

  // ===================================================================================
  // Constructors
  // ===================================================================================
  public LabelKeeper( final View v ) {
    super( v, new LabelActor() );
    // Assigns text from v; the actor writes to that field when a string is bound.
    ButterKnife.bind( this, v );
  }
}
