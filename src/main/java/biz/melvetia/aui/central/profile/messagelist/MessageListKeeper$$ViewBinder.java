package biz.melvetia.aui.central.profile.messagelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import appdata.android.parent.R;

import butterknife.ButterKnife;

/**
 * Fills and clears the list field for ButterKnife.
 */
public class MessageListKeeper$$ViewBinder<T extends MessageListKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required view: a layout without ad_profile_list makes the bind fail.
    view = finder.findRequiredView(source, R.id.ad_profile_list, "field 'list'");
    target.list = finder.castView(view, R.id.ad_profile_list, "field 'list'");
  }

  @Override public void unbind(T target) {
    // Cleared so the keeper holds no view after unbinding.
    target.list = null;
  }
}
