/*
 * Showcase sequence that can be stopped early: its queue remembers the last view taken by
 * remove(), and hide() marks the sequence as fired, hides that view and then blocks the parent's
 * detach handling.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.LinkedList;

/**
 * A MaterialShowcaseView displayed is not repeatable
 * Teaches how app works, then stops showing an overlay
 */
public class TutorialSequence extends MaterialShowcaseSequence {

    /**
     * Only remove() updates lastRemoved; poll() or other removals leave it unchanged.
     */
    private static class TutorialQueue<T>  extends LinkedList<T>{

        private T lastRemoved;

        @Override
        public T remove() {
            lastRemoved = super.remove();
            return lastRemoved;
        }
    }

    private boolean hide;

    /**
     * Create a new tutorial sequence
     * @param activity
     */
    public TutorialSequence(Activity activity, String sequenceID) {
        super(activity, sequenceID);
        mShowcaseQueue = new TutorialQueue<MaterialShowcaseView>();
    }

    public void hide() {
        hide = true;
        mPrefsManager.setFired();
        // The cast depends on mShowcaseQueue still holding the TutorialQueue set in the
        // constructor.
        MaterialShowcaseView showcaseView = ((TutorialQueue<MaterialShowcaseView>)mShowcaseQueue).lastRemoved;
        if (showcaseView != null) {
            try {
                showcaseView.hide();
            }
            catch (NullPointerException e) {
                // ignored
            }
        }
    }

    @Override
    public void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed) {
        // Once hide() has run, detached showcases no longer reach the parent handler.
        if (!hide) {
            super.onShowcaseDetached(showcaseView, wasDismissed);
        }
    }

}
