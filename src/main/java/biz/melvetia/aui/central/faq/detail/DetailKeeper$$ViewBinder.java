/*
 * Fills and clears a DetailKeeper's header and content TextViews from the inflated layout, as used
 * by ButterKnife.bind.
 */
package biz.melvetia.aui.central.faq.detail;

import android.view.View;
import android.widget.TextView;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class DetailKeeper$$ViewBinder<T extends DetailKeeper> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field, when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.faq_detail_header, "field 'tvHeader'");
        target.tvHeader = finder.castView(view, R.id.faq_detail_header, "field 'tvHeader'");
        view = finder.findRequiredView(source, R.id.faq_detail_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.faq_detail_content, "field 'tvContent'");
    }

    @Override public void unbind(T target) {
        // Nulls the references so the keeper stops holding the views.
        target.tvHeader = null;
        target.tvContent = null;
    }
}
