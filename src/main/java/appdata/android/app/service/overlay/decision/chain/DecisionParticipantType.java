/*
 * Tags naming each kind of chain link; most come in pairs where one entry is the negation of
 * another, and the handler classes pass their own entry to the base constructor so getDecisionType
 * can report it.
 */
package appdata.android.app.service.overlay.decision.chain;

public enum DecisionParticipantType {

    IS_OTHER_APP_IN_FOREGROUND,
    IS_OUR_APP_IN_FOREGROUND,
    IS_CURRENT_APP_PRESENT,
    IS_CURRENT_APP_ABSENT,
    IS_OLD_APP_PRESENT,
    IS_OLD_APP_ABSENT,
    ARE_APPS_THE_SAME,
    ARE_APPS_DIFFERENT,
    IS_CURRENT_APP_PURCHASED,
    IS_CURRENT_APP_NOT_PURCHASED,
    IS_CURRENT_APP_USING_MOBILE_DATA,
    IS_CURRENT_APP_NOT_USING_MOBILE_DATA,
    HAS_CURRENT_APP_OVERLAY,
    HAS_CURRENT_APP_NO_OVERLAY,
    HAS_OLD_APP_OVERLAY,
    IS_CURRENT_APP_NOT_ON_OFFLINE_APPS_LIST,
    IS_OLD_APP_ON_OFFLINE_APPS_LIST
}
