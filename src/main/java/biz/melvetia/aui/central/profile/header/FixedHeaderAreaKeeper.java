/*
 * Keeper for the profile header row, which binds three views and turns taps into profile actions.
 * The header actor fills in the phone number. bind installs click listeners that post
 * OpenFunctionalityScreen or OpenFaqScreen on the keeper's dispatcher; ProfileAreaStore turns
 * these into navigation when they arrive on its secondary dispatcher. unbind removes both
 * listeners before the base unbind runs. The Factory inflates aui_area_profile_header using the
 * parent and builds each keeper with the same dispatcher.
 */
package biz.melvetia.aui.central.profile.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appdata.android.parent.R;

import biz.melvetia.aui.Dispatcher;
import biz.melvetia.aui.ViewKeeper;
import biz.melvetia.aui.central.profile.ProfileAreaActions;
import biz.melvetia.aui.central.profile.ProfileAreaStore;
import biz.melvetia.libui.list.android.Fitter;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FixedHeaderAreaKeeper extends ViewKeeper<ProfileAreaStore.State> {

  @Bind(R.id.profile_phone_number_textview)
  TextView phoneNumberTv;

  @Bind(R.id.profile_appdata_functionality_layout)
  View appdataFunctionalityEntry;

  @Bind(R.id.profile_qa_layout)
  View qaEntry;

  private final Dispatcher dispatcher;

  public FixedHeaderAreaKeeper(Dispatcher dispatcher, @NotNull View view) {
    super(view, new FixedHeaderAreaActor());
    this.dispatcher = dispatcher;
    // The fields are set only here, after super, and bind depends on them being non-null.
    ButterKnife.bind(this, view);
  }

  @Override public void bind(ProfileAreaStore.State s) {
    super.bind(s);

    // setOnClickListener replaces any earlier listener, so repeated binds still leave one listener
    // per view.
    appdataFunctionalityEntry.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dispatcher.post(new ProfileAreaActions.OpenFunctionalityScreen());
      }
    });

    qaEntry.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dispatcher.post(new ProfileAreaActions.OpenFaqScreen());
      }
    });
  }

  @Override public void unbind() {
    appdataFunctionalityEntry.setOnClickListener(null);
    qaEntry.setOnClickListener(null);
    super.unbind();
  }

  public static class Factory extends Fitter.Fit<ProfileAreaStore.State> {

    private final Dispatcher dispatcher;

    public Factory(Dispatcher dispatcher) {
      this.dispatcher = dispatcher;
    }

    @Override @NotNull
    public Fitter.Binder<ProfileAreaStore.State> create(@Nullable ViewGroup parent) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.aui_area_profile_header, parent, false);
      return new FixedHeaderAreaKeeper(dispatcher, v);
    }
  }
}
