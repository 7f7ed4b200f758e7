/*
 * Carries the App whose tariffs TariffStore should read.
 */
package biz.melvetia.aui;

import appdata.android.api.model.App;

public class TariffStoreActions {

    public static class Load {
        public final App app;
        public Load(App app) {
            this.app = app;
        }
    }
}
