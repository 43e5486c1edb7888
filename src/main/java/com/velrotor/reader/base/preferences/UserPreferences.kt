package com.velrotor.reader.base.preferences

import org.json.JSONObject

/**
 * The user's data and ids, as the last authentication reply stored them.
 */
class UserPreferences private constructor() {

    /** The user id type stored when the reply names none. */
    val CLIENT_TYPE = "client"

    var userData: JSONObject? = null
    var userIdType: String? = null
    var userIdData: String? = null
    var userId: String? = null

    companion object {
        private val INSTANCE = UserPreferences()

        fun instance(): UserPreferences = INSTANCE
    }
}
