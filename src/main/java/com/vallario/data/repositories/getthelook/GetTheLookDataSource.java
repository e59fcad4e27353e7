/*
 * Two suspending lookups for inspiration content. One looks up by inspiration title and resumes
 * with an Inspiration. The other looks up by collection title and resumes with a GetTheLookParent.
 * Both results come wrapped in a Result.
 */
package com.vallario.data.repositories.getthelook;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.getthelook.GetTheLookParent;
import com.vallario.domain.entities.getthelook.Inspiration;

import kotlin.coroutines.Continuation;

public interface GetTheLookDataSource {

    Object getInspiration(String inspirationTitle, Continuation<? super Result<Inspiration>> cont);
    Object getInspirationCollection(String collectionTitle, Continuation<? super Result<GetTheLookParent>> cont);
}
