/*
 * Binds CentralActivity's two container ViewGroups from a view source by id, and clears them again
 * on unbind.
 */
package biz.melvetia.aui.central;

import android.view.View;
import android.view.ViewGroup;

import appdata.android.parent.R;

import butterknife.ButterKnife;

public class CentralActivity$$ViewBinder<T extends CentralActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.aui_inapp_content, "field 'baseContainer'");
        target.baseContainer = (ViewGroup) finder.castView(view, R.id.aui_inapp_content, "field 'baseContainer'");
        view = (View) finder.findRequiredView(source, R.id.aui_inapp_over, "field 'overContainer'");
        target.overContainer = (ViewGroup) finder.castView(view, R.id.aui_inapp_over, "field 'overContainer'");
    }

    @Override
    public void unbind(T target) {
        target.baseContainer = null;
        target.overContainer = null;
    }
}
