/*
 * Plain event objects carried on the debug dialog's secondary dispatcher: which debug button was
 * pressed, the three host values chosen for a backend switch, and an empty request to open the
 * backend picker.
 */
package biz.melvetia.aui.central.header.debug;

public class DebugActions
{
    public static class ButtonClick
    {
        public final DebugKeeper.Buttons button;


        public ButtonClick(final DebugKeeper.Buttons button)
        {
            this.button = button;
        }
    }


    public static class SwitchBackend
    {
        public final String adcHost;

        public final String personalizeHost;

        public final String publicHost;


        public SwitchBackend(final String adcHost, final String personalizeHost, final String publicHost)
        {
            this.adcHost = adcHost;
            this.personalizeHost = personalizeHost;
            this.publicHost = publicHost;
        }
    }

    public static class ShowSwitchBackendDialog {}
}
