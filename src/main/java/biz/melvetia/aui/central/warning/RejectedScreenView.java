/*
 * Warning screen view that builds its own store stack on first bind. bind creates a private
 * Dispatcher, a WarningStore fed by the environment and the component's dispatcher, and a
 * WarningKeeper for this view, then subscribes to the private dispatcher. States posted there
 * reach onSecondary, which hands them to the keeper. unbind tears this down so the next bind
 * rebuilds it.
 */
package biz.melvetia.aui.central.warning;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.EnvironmentStore;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

import com.squareup.otto.Subscribe;
import com.tsengvn.typekit.Typekit;

import javax.annotation.Nullable;

public class RejectedScreenView extends LinearLayout
    implements RequiresComponent<WarningScreenComponent>, Bindable<CentralStore.State> {

  private WarningKeeper keeper;
  private WarningScreenComponent component;

  /**
   * Null both before the first bind and after unbind; it doubles as the flag that decides whether
   * bind must build the stack.
   */
  private @Nullable WarningStore store;
  private Dispatcher secondaryDispatcher;
  private EnvironmentStore.State env;

  public RejectedScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void setComponent(WarningScreenComponent component) {
    this.component = component;
  }

  @Override public void bind(CentralStore.State state) {
    // Setup runs only when no store exists, so later binds with new central state are ignored and
    // env keeps the snapshot from the first bind. component must already be set here, because the
    // store takes its dispatcher.
    if (store == null) {
      this.env = state.env.get();
      secondaryDispatcher = new Dispatcher();
      store = new WarningStore(env, component.dispatcher(), secondaryDispatcher);
      keeper = new WarningKeeper(this, secondaryDispatcher, Typekit.getInstance().get(Typekit.Style.Custom1));
      store.bind();
      // Registering this view on the private dispatcher is what lets onSecondary receive
      // WarningStore.State posts.
      secondaryDispatcher.register(this);
    }
  }

  @Subscribe public void onSecondary(WarningStore.State state) {
    keeper.bind(state);
  }

  @Override public void unbind() {
    secondaryDispatcher.unregister(this);
    keeper.unbind();
    if (store != null) {
      store.unbind();
    }
    // Clearing store makes the next bind create a new dispatcher, store and keeper instead of
    // reusing these.
    store = null;
  }
}
