/*
 * Holds the views of one home-screen app row and renders an AppWrapper into them through AppActor.
 * The constructor binds the annotated fields to the inflated view. bind runs the actor, which tags
 * rootView with the App and sets the click listener, and then tags the tutorial handle according
 * to whether the app is granted now. A click reads the App back from rootView's tag and posts
 * AppClicked through the shared dispatcher. Factory inflates the row layout and wraps it in a new
 * keeper.
 */
package biz.melvetia.aui.central.home.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.api.AppData;
import appdata.android.api.model.App;
import appdata.android.app.widget.ImageView;
import appdata.android.app.widget.MaskIconView;
import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.Tutorials;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import javax.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class AppKeeper extends ViewKeeper<AppKeeper.AppWrapper> {
  // ===================================================================================
  // Variables
  // ===================================================================================
  final Dispatcher dispatcher;
  @Bind( R.id.ad_ite_apps_bg ) ViewGroup bg;
  @Bind( R.id.ad_ite_apps_text ) TextView textView;
  @Bind( R.id.ad_ite_apps_icon ) MaskIconView appIcon;
  @Bind( R.id.ad_ite_apps_state ) ImageView stateIcon;
  @Bind( R.id.ad_ite_apps_text2 ) TextView textView2;
  @Bind( R.id.aui_home_app_tutorial_handle ) View tutorialHandle;
  /**
   * One listener instance serves every bind. It casts rootView's tag to App, so it depends on
   * actOn having set that tag first.
   */
  final View.OnClickListener onClick = new View.OnClickListener() {

    @Override
    public void onClick( final View v ) {
      dispatcher.post( new AppActions.AppClicked( (App) v.getTag() ) );
    }
  };
  /**
   * The row's root view; it carries both the App tag and the click listener.
   */
  final View rootView;

  // ===================================================================================
  // Constructors
  // ===================================================================================
  public AppKeeper( final Dispatcher dispatcher, final View v ) {
    super( v, new AppActor() );
    // Fills the @Bind fields from v; bind and unbind read them afterwards.
    ButterKnife.bind( this, v );

    this.dispatcher = dispatcher;
    this.rootView = v;
  }

  // ===================================================================================
  // Public Methods
  // ===================================================================================
  @Override
  public void bind( final AppWrapper v ) {
    super.bind( v );
    // Granted apps get the HOME_ACTIVE_APP step and all others the HOME_OFFLINE tutorial. These
    // come from two different types, Step and Tutorial, so readers of this tag must handle both.
    tutorialHandle.setTag(
        v.app.isGranted( AppData.now() ) ? Tutorials.Step.HOME_ACTIVE_APP : Tutorials.Tutorial.HOME_OFFLINE );
  }

  @Override
  public void unbind() {
    // Clearing the tag and listener before super.unbind means an unbound row posts no clicks, even
    // after an earlier setClickable(true).
    tutorialHandle.setTag( null );
    rootView.setOnClickListener( null );
    super.unbind();
  }

  // ===================================================================================
  // Package methods
  // ===================================================================================
  void setClickable( final boolean clickable ) {

    // Clickable rows share the single onClick instance; non-clickable rows get no listener at all.
    if( clickable ) {
      rootView.setOnClickListener( onClick );

    } else {
      rootView.setOnClickListener( null );
    }
  }

  // ===================================================================================
  // Inner Classes
  // ===================================================================================
  public static class AppWrapper {
    public final App app;
    /**
     * Read by AppActor to decide whether setClickable installs the click listener.
     */
    public final boolean clickable;

    public AppWrapper( final App app, final boolean clickable ) {
      this.app = app;
      this.clickable = clickable;
    }
  }

  public static class Factory extends Fitter.Fit<AppWrapper> {
    private final Dispatcher dispatcher;

    // ===================================================================================
    // Constructors
    // ===================================================================================
    public Factory( final Dispatcher dispatcher ) {
      this.dispatcher = dispatcher;
    }

    // ===================================================================================
    // Inherited Methods
    // ===================================================================================
    @NotNull
    @Override
    public Fitter.Binder<AppWrapper> create( @Nullable final ViewGroup parent ) {
      // With attachToRoot false, parent only supplies layout params, and the list adds the view
      // itself.
      final View v = LayoutInflater.from( parent.getContext() )
          .inflate( R.layout.aui_central_home_app, parent, false );
      // Every keeper this factory makes posts through the same dispatcher.
      return new AppKeeper( dispatcher, v );
    }
  }
}
