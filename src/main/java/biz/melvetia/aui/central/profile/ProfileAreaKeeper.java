/*
 * Keeps the profile area's view in step with ProfileAreaStore.State. It binds its RecyclerView
 * field, builds a MessageListKeeper over the same view and dispatcher, and passes each bind and
 * unbind on to it. While bound it is registered on the dispatcher, and each State it receives
 * there is run through bind again.
 */
package biz.melvetia.aui.central.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.NoopActor;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.profile.messagelist.MessageListKeeper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

public class ProfileAreaKeeper extends ViewKeeper<ProfileAreaStore.State> {

  @Bind(R.id.ad_profile_list)
  public RecyclerView list;

  final MessageListKeeper messageList;

  private final Dispatcher dispatcher;

  public ProfileAreaKeeper(Dispatcher dispatcher, View view) {
    super(view, new NoopActor());
    ButterKnife.bind(this, view);

    messageList = new MessageListKeeper(dispatcher, view);

    this.dispatcher = dispatcher;
  }

  @Override public void bind(ProfileAreaStore.State s) {
    super.bind(s);

    messageList.bind(s);
    dispatcher.register(this);
  }

  @Override public void unbind() {
    super.unbind();
    messageList.unbind();
    dispatcher.unregister(this);
  }

  @Subscribe
  public void onStateChanged(ProfileAreaStore.State s) {
    bind(s);
  }
}
