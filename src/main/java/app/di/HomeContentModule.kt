/*
 * Factory that wraps the given HomeContentService in a new HomeContentRemoteDataSource on each
 * call and keeps no instance.
 */
package app.di

import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import home.data.HomeContentRemoteDataSource

/** The content editor's home content source. */
object HomeContentModule {
    fun provideHomeContentRemoteDataSource(service: HomeContentService): HomeContentRemoteDataSource =
        HomeContentRemoteDataSource(service)
}
