/*
 * Gives the app one stable user ID. The first call generates an ID and stores it in private
 * SharedPreferences, and later calls return the stored value.
 */
package com.vallario.data.common

import android.content.Context
import android.content.SharedPreferences

class UniqueUserIDGeneratorDefault(
    private val context: Context,
    private val randomIDGenerator: RandomIDGenerator
) : UniqueUserIDGenerator {

    companion object {
        private const val KEY_UNIQUE_USERID_PREFERENCES = "UNIQUE_USERID_PREFERENCES"
        private const val KEY_USER_ID = "USER_ID"
    }

    override fun getUserId(): String {
        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences(KEY_UNIQUE_USERID_PREFERENCES, Context.MODE_PRIVATE)

        // An absent key returns the empty default, so the !! does not fire on first launch.
        var userId: String = sharedPrefs.getString(KEY_USER_ID, "")!!

        if (userId.isEmpty()) {
            userId = randomIDGenerator.getRandomID()
            val editor: SharedPreferences.Editor = sharedPrefs.edit()
            editor.putString(KEY_USER_ID, userId)
            // apply writes asynchronously, so the ID is returned before it is persisted.
            editor.apply()
        }

        return userId
    }
}
