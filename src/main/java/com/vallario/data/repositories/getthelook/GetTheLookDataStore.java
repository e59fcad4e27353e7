/*
 * Holds a GetTheLookParent value that is written by setTheLookData and read back by
 * getPeekGetTheLookData.
 */
package com.vallario.data.repositories.getthelook;

import com.vallario.domain.entities.getthelook.GetTheLookParent;

public interface GetTheLookDataStore {

    void setTheLookData(GetTheLookParent getTheLookData);

    GetTheLookParent getPeekGetTheLookData();

    void reset();
}
