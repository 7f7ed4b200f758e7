/*
 * Declares the overlay's state kinds (hide, show and closed-for-a-reason), each of which can carry
 * an optional closing reason, plus the reasons themselves.
 */
package appdata.android.app.service.overlay.wrapper.state;

import appdata.android.app.service.overlay.state.State;

import com.google.common.base.Optional;

public interface OverlayState extends State<OverlayState.Type>{

    enum Type {

        HIDE,
        SHOW,
        CLOSED_FOR_A_REASON;

        /**
         * This field lives on the enum constant itself, so every state returning that constant
         * shares one value, which starts absent.
         */
        private Optional<ClosedReason> reason = Optional.absent();

        public Optional<ClosedReason> getReason() {
            return reason;
        }

        void setReason(Optional<ClosedReason> reason) {
            this.reason = reason;
        }
    }


    enum ClosedReason{

        TARIFF_SUCCESSFUL_ACTIVATED,
        ADD_TO_OFFLINE_APPS,
        DONT_ADD_TO_OFFLINE_APPS
    }
}
