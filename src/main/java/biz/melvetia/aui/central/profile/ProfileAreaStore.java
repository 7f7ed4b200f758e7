/*
 * Holds the profile area's state and links two dispatchers. Message store updates arriving on the
 * primary dispatcher are folded into one mutable State and re-posted on the secondary dispatcher.
 * User actions arriving on the secondary dispatcher are turned into message, navigation and layout
 * actions on the primary one. bind and unbind register and unregister the store on both
 * dispatchers together, so it handles nothing until bind is called. The State instance is created
 * once and changed in place, never replaced.
 */
package biz.melvetia.aui.central.profile;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.LayoutStoreActions;
import biz.melvetia.aui.MessageStore;
import biz.melvetia.aui.MessageStoreActions;
import biz.melvetia.aui.NavigationStoreActions;
import biz.melvetia.aui.SecondaryStore;
import biz.melvetia.aui.central.Screens;
import biz.melvetia.aui.central.profile.messagelist.MessageListActions;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ProfileAreaStore implements SecondaryStore<ProfileAreaStore.State> {

  private final Dispatcher primDispatcher;
  private final Dispatcher secDispatcher;

  private final State state = new State();

  public ProfileAreaStore(Dispatcher primDispatcher, Dispatcher secDispatcher, Optional<String> msisdn) {
    this.primDispatcher = primDispatcher;
    this.secDispatcher = secDispatcher;

    state.msisdn = msisdn;
  }

  /**
   * Always hands out the same State object, so whoever holds it sees later changes too.
   */
  @Override
  @Produce
  public State produceState() {
    return state;
  }

  @Override public void bind() {
    primDispatcher.register(this);
    secDispatcher.register(this);
  }

  @Override public void unbind() {
    primDispatcher.unregister(this);
    secDispatcher.unregister(this);
  }

  @Subscribe
  public void onPrimary(MessageStore.State s) {
    // Only a FETCHED update replaces the message list; any other message state leaves the last
    // fetched list in place while messageState still changes.
    if(s.messageState.equals(MessageStore.MessageState.FETCHED)) {
      state.messages = s.messages;
    }

    state.messageState = Optional.of(s.messageState);
    secDispatcher.post(state);
  }

  @Subscribe
  public void onSecondary(MessageListActions.MessageSelected e) {
    state.selectedMessage = Optional.of(e.messageWrapper);

    // Only unread messages trigger MessageRead with the message id; the selection is sent on the
    // primary dispatcher either way.
    if(!e.messageWrapper.read) {
      primDispatcher.post(new MessageStoreActions.MessageRead(e.messageWrapper.message.getId()));
    }

    primDispatcher.post(new ProfileAreaActions.MessageSelected(e.messageWrapper));
  }

  @Subscribe
  public void onSecondary(ProfileAreaActions.OpenFunctionalityScreen e) {
    primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.FUNCTIONALITY));
  }

  @Subscribe
  public void onSecondary(ProfileAreaActions.OpenFaqScreen e) {
    primDispatcher.post(new NavigationStoreActions.Go(Screens.Chain.QA));
  }

  @Subscribe
  public void onSecondary(ProfileAreaActions.FixedAreaShown e) {
    primDispatcher.post(new LayoutStoreActions.ProfileScreenInflated(e.show));
  }

  public static class State {
    public List<MessageStore.MessageWrapper> messages = Lists.newArrayList();
    public Optional<MessageStore.MessageWrapper> selectedMessage = Optional.absent();
    public Optional<MessageStore.MessageState> messageState = Optional.absent();
    public Optional<String> msisdn = Optional.absent();

    private State() {

    }
  }
}
