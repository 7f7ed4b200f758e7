/*
 * Action events for the offline-app store: AddApp and RemoveApp each carry only the non-null hint
 * id of the app concerned.
 */
package biz.melvetia.aui;

import org.jetbrains.annotations.NotNull;

public class OfflineAppActions {

    public static class AddApp {

        public final String hintId;

        public AddApp(@NotNull String hintId) {
            this.hintId = hintId;
        }
    }

    public static class RemoveApp {

        public final String hintId;

        public RemoveApp(@NotNull String hintId) {
            this.hintId = hintId;
        }
    }
}
