/*
 * Returns a new random UUID string, 36 characters long, on every call.
 */
package com.vallario.data.common

import java.util.UUID

class RandomIDGeneratorDefault : RandomIDGenerator {

    override fun getRandomID(): String {
        return UUID.randomUUID().toString()
    }
}
