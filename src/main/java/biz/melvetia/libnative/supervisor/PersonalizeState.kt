package biz.melvetia.libnative.supervisor

/**
 * One instance is shared by the runners that personalize, connect and react to pushed errors.
 */
class PersonalizeState(var personalized: Boolean = false,
                       var alternative: Boolean = false,
                       var personalizeMode: PersonalizeMode = PersonalizeMode.NONE)
