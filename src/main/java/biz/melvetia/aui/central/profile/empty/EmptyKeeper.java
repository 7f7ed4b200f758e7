/*
 * Keeper for the empty profile area, paired with EmptyActor, so its bind and unbind add nothing
 * beyond the ViewKeeper base. Its Factory inflates aui_area_profile_empty using the given parent
 * without attaching to it. It then wraps the view in a new EmptyKeeper, so the class can serve as
 * a Fitter.Fit.
 */
package biz.melvetia.aui.central.profile.empty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.profile.ProfileAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EmptyKeeper extends ViewKeeper<ProfileAreaStore.State> {

  public EmptyKeeper(@NotNull View view) {
    super(view, new EmptyActor());
  }

  @Override public void bind(ProfileAreaStore.State s) {
    super.bind(s);
  }

  @Override public void unbind() {
    super.unbind();
  }

  public static class Factory extends Fitter.Fit<ProfileAreaStore.State> {

    @Override @NotNull
    public Fitter.Binder<ProfileAreaStore.State> create(@Nullable ViewGroup parent) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.aui_area_profile_empty, parent, false);
      return new EmptyKeeper(v);
    }
  }
}
