/*
 * Layout view for the TOC screen. setComponent must run before bind, because it creates the keeper
 * from the component's central dispatcher. Each bind first renders the state through the keeper,
 * then posts a Load action on the component's other dispatcher.
 */
package biz.melvetia.aui.central.toc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import biz.melvetia.aui.Bindable;
import biz.melvetia.aui.RequiresComponent;
import biz.melvetia.aui.TocDataStoreActions;
import biz.melvetia.aui.central.CentralStore;

public class TocScreenView
  extends LinearLayout
  implements RequiresComponent<TocScreenComponent>, Bindable<CentralStore.State> {

  private TocKeeper keeper;
  private TocScreenComponent component;

  public TocScreenView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void setComponent(TocScreenComponent component) {
    this.component = component;
    keeper = new TocKeeper(component.centralDispatcher(), this);
  }

  @Override
  public void bind(CentralStore.State s) {
    keeper.bind(s);
    component.dispatcher().post(new TocDataStoreActions.Load());
  }

  @Override
  public void unbind() {
    keeper.unbind();
  }
}
