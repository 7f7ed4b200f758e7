/*
 * Holds the action types that NavigationStore handles: screen jumps, back presses, overlay close,
 * tab selection, help, FAQ and debug requests. It also defines a small payload-carrying base type.
 */
package biz.melvetia.aui;

import biz.melvetia.aui.central.Screens;

import com.google.common.base.Optional;

public class NavigationStoreActions {

    //region Handling clicks on Links
    public static class Go {
        public final Screens.Chain c;
        /**
         * True targets the overlay chain; the one-argument constructor targets the base chain.
         */
        public final boolean over;

        public Go(Screens.Chain c, boolean over) {
            this.c = c;
            this.over = over;
        }

        public Go(Screens.Chain c) {
            this.c = c;
            this.over = false;
        }
    }
    //endregion

    //region Handling GoBack
    public static class GoBack {
        /**
         * True stops a back press from closing the app on overlay screens that would otherwise
         * close it.
         */
        public final boolean override;

        public GoBack(boolean override) {
            this.override = override;
        }

        public GoBack() {
            this.override = false;
        }
    }
    //endregion

    public static class CloseAndDisable {
    }

    public static class MonitorBarClicked {
    }

    /**
     * A read and replace pair for an optional payload.
     */
    public static interface HasPayload<T> {
        Optional<T> getPayload();

        void setPayload(Optional<T> payload);
    }

    /**
     * Holds the payload in a mutable field that starts absent, so subclasses may set it at
     * construction or later.
     */
    public static abstract class GoTo <T> implements HasPayload<T>{
        protected Optional<T> payload = Optional.absent();

        protected GoTo() {
        }

        protected GoTo(Optional<T> payload) {
            this.payload = payload;
        }

        @Override
        public Optional<T> getPayload() {
            return payload;
        }

        @Override
        public void setPayload(Optional<T> payload) {
            this.payload = payload;
        }
    }

    public static class VpnBugDetected {
    }

    public static class HomeTab {
        public final NavigationStore.Tab tab;

        public HomeTab(NavigationStore.Tab tab) {
            this.tab = tab;
        }
    }
    //region Navigation to FAQ within App

    public static class OpenHelpScreen {}

    public static class OpenFaqScreen {

    }
    //endregion

    //region Navigation to Debug

    public static class OpenDebugDialog {}

    //endregion
}
