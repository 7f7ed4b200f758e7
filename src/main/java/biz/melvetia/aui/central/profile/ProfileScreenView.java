/*
 * Root layout of the profile screen, which builds its own event pipeline on the first bind. That
 * bind creates a secondary Dispatcher, a ProfileAreaStore linking it to the component's primary
 * dispatcher, and a ProfileAreaKeeper over this view. setComponent must be called before bind,
 * because bind reads component.dispatcher(). Each State posted on the secondary dispatcher is
 * handed to the keeper. unbind removes the view's registration, unbinds the keeper and unbinds the
 * store.
 */
package biz.melvetia.aui.central.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.MessageStoreActions;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;

public class ProfileScreenView extends LinearLayout implements RequiresComponent<ProfileScreenComponent>, Bindable<CentralStore.State> {

  private ProfileScreenComponent component;
  private Dispatcher secondaryDispatcher;
  private ProfileAreaStore store;
  private ProfileAreaKeeper keeper;

  public ProfileScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);

  }

  @Override public void setComponent(ProfileScreenComponent component) {
    this.component = component;
  }

  @Override public void bind(CentralStore.State state) {
    // Setup runs once; later binds do nothing until unbind clears store. The msisdn stays absent
    // when the central state has no env.
    if(store == null) {
      Optional<String> msisdn = Optional.absent();
      if(state.env.isPresent()) {
        msisdn = state.env.get().msisdn;
      }

      secondaryDispatcher = new Dispatcher();
      store = new ProfileAreaStore(component.dispatcher(), secondaryDispatcher, msisdn);

      keeper = new ProfileAreaKeeper(secondaryDispatcher, this);


      component.dispatcher().post(new MessageStoreActions.Load());
      store.bind();
      secondaryDispatcher.register(this);
    }
  }

  @Override public void unbind() {
    secondaryDispatcher.unregister(this);

    keeper.unbind();
    if(store != null) {
      store.unbind();
      store = null;
    }
  }

  @Subscribe
  public void onSecondary(ProfileAreaStore.State s) {
    keeper.bind(s);
  }
}
