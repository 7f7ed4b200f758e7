/*
 * Actor for the empty profile area. actOn and actOff both do nothing, so binding a State changes
 * no view.
 */
package biz.melvetia.aui.central.profile.empty;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.profile.ProfileAreaStore;

public class EmptyActor implements ViewActor<ProfileAreaStore.State, EmptyKeeper> {
  @Override public void actOn(EmptyKeeper k, ProfileAreaStore.State s) {
  }

  @Override public void actOff(EmptyKeeper k) {
  }
}
