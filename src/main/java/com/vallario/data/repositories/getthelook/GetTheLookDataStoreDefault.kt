/*
 * Keeps a single in-memory GetTheLookParent, or null when empty, until setTheLookData replaces it
 * or reset clears it.
 */
package com.vallario.data.repositories.getthelook

import com.vallario.domain.entities.getthelook.GetTheLookParent

class GetTheLookDataStoreDefault constructor() : GetTheLookDataStore {

    private var getTheLookParentData: GetTheLookParent? = null

    override fun getPeekGetTheLookData(): GetTheLookParent? {
        return getTheLookParentData
    }

    override fun reset() {
        this.getTheLookParentData = null
    }

    override fun setTheLookData(getTheLook: GetTheLookParent) {
        this.getTheLookParentData = getTheLook
    }

}
