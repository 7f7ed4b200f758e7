/*
 * Messages for the layout store: profile inflation carries a flag, while home inflation is a bare
 * signal.
 */
package biz.melvetia.aui;

public class LayoutStoreActions {
    public static class ProfileScreenInflated {
        public final boolean inflated;

        public ProfileScreenInflated(boolean inflated) {
            this.inflated = inflated;
        }
    }

    public static class HomeScreenInflated {}
}
