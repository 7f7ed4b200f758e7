/*
 * Fills the profile header from State. When msisdn is present and non-empty, it shows the number
 * with a leading plus, for example "123" becomes "+123", and makes the view visible. Otherwise,
 * and in actOff, the views are left unchanged.
 */
package biz.melvetia.aui.central.profile.header;

import android.view.View;

import biz.melvetia.aui.ViewActor;
import biz.melvetia.aui.central.profile.ProfileAreaStore;

public class FixedHeaderAreaActor implements ViewActor<ProfileAreaStore.State, FixedHeaderAreaKeeper> {
  @Override public void actOn(FixedHeaderAreaKeeper k, ProfileAreaStore.State s) {

    if(s.msisdn.isPresent() && !s.msisdn.get().isEmpty()) {
      String phoneNumber = s.msisdn.get();
      k.phoneNumberTv.setText("+" + phoneNumber);
      k.phoneNumberTv.setVisibility(View.VISIBLE);
    }
  }

  @Override public void actOff(FixedHeaderAreaKeeper k) {
  }
}
