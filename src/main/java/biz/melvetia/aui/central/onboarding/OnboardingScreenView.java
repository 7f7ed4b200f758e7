/*
 * Layout that hosts the onboarding UI. It builds an OnboardingKeeper once its component arrives
 * and forwards bind and unbind to that keeper.
 */
package biz.melvetia.aui.central.onboarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.central.CentralStore;

public class OnboardingScreenView extends LinearLayout implements RequiresComponent<OnboardingScreenComponent>, Bindable<CentralStore.State> {

  private OnboardingScreenComponent component;
  private OnboardingKeeper keeper;

  public OnboardingScreenView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Must run before bind or unbind, because the keeper is only created here. The keeper gets the
   * named central dispatcher, not the screen's own.
   */
  @Override
  public void setComponent(OnboardingScreenComponent component) {
    this.component = component;
    this.keeper = new OnboardingKeeper(component.centralDispatcher(), this);
  }

  @Override
  public void bind(CentralStore.State model) {
    keeper.bind(model);
  }

  @Override
  public void unbind() {
    keeper.unbind();
  }
}
