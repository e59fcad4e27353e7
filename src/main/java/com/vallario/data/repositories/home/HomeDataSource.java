/*
 * Declares how home content is fetched: regular content by country and locale, or fallback content
 * by audience, country and locale, each returned as a Result.
 */
package com.vallario.data.repositories.home;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.home.AmazonHomeContent;
import com.vallario.domain.entities.home.HomeContent;

import kotlin.coroutines.Continuation;

public interface HomeDataSource {

    /**
     * These are Kotlin suspend functions seen from Java: the Object return is either the Result
     * itself or the suspension marker, and in that case the Result arrives later through
     * $completion.
     */
    public Object getHomeContent(String countryCode, String localeCode,
                                 Continuation<? super Result<HomeContent>> $completion);

    public Object getAmazonFallBackContent(String audienceId, String countryCode, String localeCode,
                                           Continuation<? super Result<AmazonHomeContent>> $completion);
}
