/*
 * Assigns TocKeeper's WebView field from the toc_markup view in the source and clears it on
 * unbind; findRequiredView fails if that id is absent.
 */
package biz.melvetia.aui.central.toc;

import android.view.View;
import android.webkit.WebView;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class TocKeeper$$ViewBinder<T extends TocKeeper> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toc_markup, "field \'tvMarkupToc\'");
    target.tvMarkupToc = finder.castView(view, R.id.toc_markup, "field \'tvMarkupToc\'");
  }

  @Override public void unbind(T target) {
    target.tvMarkupToc = null;
  }
}
