package biz.melvetia.aui.activate.buttons;

/**
 * Chosen by decideMode; picks the CTA label and which button layout is shown.
 */
enum ButtonsAreaMode {
    NORMAL,
    FINISHED,
    ERROR_RETRY,
    ERROR_NO_RETRY,
    OPEN_APP
}
