package app.di

import home.data.AmazonHomeContentRemoteDataSource
import home.data.HomeContentRemoteDataSource
import home.data.HomeContentRepository

/** The home content repository over its two remote sources (content editor and Amazon fallback). */
object ContentModule {
    /**
     * Builds a new repository on every call; callers share one only by keeping it.
     */
    fun provideHomeContentRepository(
        homeRemoteDataSource: HomeContentRemoteDataSource,
        amazonRemoteDataSource: AmazonHomeContentRemoteDataSource
    ): HomeContentRepository = HomeContentRepository(homeRemoteDataSource, amazonRemoteDataSource)
}
