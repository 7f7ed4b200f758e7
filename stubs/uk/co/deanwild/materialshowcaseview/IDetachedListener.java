// Stand-in for MaterialShowcaseView (not served by any registry): told when a showcase leaves the screen.
package uk.co.deanwild.materialshowcaseview;

public interface IDetachedListener {
    /** wasDismissed: by the user (touch or dismiss text), not by hide(). */
    void onShowcaseDetached(MaterialShowcaseView showcaseView, boolean wasDismissed);
}
