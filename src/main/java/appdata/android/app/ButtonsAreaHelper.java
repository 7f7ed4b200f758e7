/*
 * Uses DefaultButtonsAreaHelper unchanged; the empty public constructor adds no behaviour.
 */
package appdata.android.app;

import biz.melvetia.aui.activate.buttons.DefaultButtonsAreaHelper;

public class ButtonsAreaHelper extends DefaultButtonsAreaHelper {

    public ButtonsAreaHelper() {
    }
}
