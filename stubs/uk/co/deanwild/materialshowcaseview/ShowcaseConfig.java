// Stand-in for MaterialShowcaseView (not served by any registry): settings shared by a sequence's showcases.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long mDelay;

    public ShowcaseConfig() {}

    public long getDelay() { return mDelay; }

    public void setDelay(long delay) { mDelay = delay; }
}
