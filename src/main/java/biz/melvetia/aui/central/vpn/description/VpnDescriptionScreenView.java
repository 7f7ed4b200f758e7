/*
 * LinearLayout for the VPN description screen. After inflation it fills okButton from the layout
 * and stores the component it is given. It attaches a click listener when central state is bound
 * and removes it on unbind.
 */
package biz.melvetia.aui.central.vpn.description;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import appdata.android.app.widget.Button;
import appdata.android.parent.R;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

import butterknife.Bind;
import butterknife.ButterKnife;

public class VpnDescriptionScreenView extends LinearLayout implements RequiresComponent<VpnDescriptionScreenComponent>,
    Bindable<CentralStore.State> {
  private VpnDescriptionScreenComponent component;

  @Bind(R.id.vpn_description_button) Button okButton;

  public VpnDescriptionScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs after super.onFinishInflate so the child views exist; okButton stays null until this
    // call, so bind() must come after inflation.
    ButterKnife.bind(this, this);
  }

  @Override
  public void setComponent(VpnDescriptionScreenComponent component) {
     this.component = component;
  }

  @Override
  public void bind(CentralStore.State state) {
    // The state argument is not read; each bind replaces any previous listener on the button.
    this.okButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listener drops the anonymous inner class, which holds a reference back to this
    // view.
    okButton.setOnClickListener(null);
  }
}
