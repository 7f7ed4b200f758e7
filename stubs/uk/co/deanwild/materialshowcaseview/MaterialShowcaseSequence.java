// Stand-in for MaterialShowcaseView (not served by any registry): shows showcases one after another, once per sequence id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;
import java.util.Queue;

public class MaterialShowcaseSequence implements IDetachedListener {
    private final Activity mActivity;
    private ShowcaseConfig mConfig;
    Queue<MaterialShowcaseView> mShowcaseQueue = new LinkedList<>();
    PrefsManager mPrefsManager;

    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        mActivity = activity;
        mPrefsManager = new PrefsManager(activity, sequenceID);
    }

    public void setConfig(ShowcaseConfig config) {
        mConfig = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        if (mConfig != null) view.setConfig(mConfig);
        mShowcaseQueue.add(view);
        return this;
    }

    /** Does nothing for a sequence id that has already fired. */
    public void start() {
        // Fired is recorded only once the queue empties; unlike the library, which saves each
        // dismissed item's position, a restarted sequence here begins again.
        if (!mPrefsManager.hasFired()) showNext();
    }

    private void showNext() {
        if (mShowcaseQueue.isEmpty()) {
            mPrefsManager.setFired();
            return;
        }
        MaterialShowcaseView view = mShowcaseQueue.remove();
        view.setDetachedListener(this);
        view.show(mActivity);
    }

    @Override
    public void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed) {
        showcaseView.setDetachedListener(null);
        if (wasDismissed) showNext();
    }
}
