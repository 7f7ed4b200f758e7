package biz.melvetia.libnative.supervisor

enum class PersonalizeMode {
    /** Полный сброс */
    HARD,
    /** Частичный сброс */
    SOFT,
    /** Без сброса */
    NONE
}
