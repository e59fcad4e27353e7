/*
 * Holds the latest fetched social wall page in memory, together with paging state: the offset for
 * the next request and whether another page is worth asking for.
 */
package com.vallario.data.repositories.socialwall

import com.vallario.domain.entities.socialwall.Chapter
import com.vallario.domain.entities.socialwall.SocialWall

class SocialWallDataStoreDefault : SocialWallDataStore {

    private var socialWall: SocialWall? = null
    private var chaptersList: MutableList<Chapter> = mutableListOf()
    private var index = 0
    private var isLoadMore = true
    private val maxIndex = 24

    override fun cacheSocialWall(socialWall: SocialWall){
        val socialWallCache = SocialWall().apply {
            iD = socialWall.iD
            status = socialWall.status
            title = socialWall.title
            // Each call replaces the cached wall with a copy of the new page, so chapters from
            // earlier pages are not kept.
            chapters?.addAll(socialWall.chapters as Collection<Chapter>)

        }
        this.socialWall = socialWallCache
        // A page of 24 or more chapters, or a null chapter list, allows another request. The
        // offset grows by 24 on each call: a first page of 24 gives index 24 with loadMore true,
        // then a page of 10 gives index 48 with false.
        isLoadMore = if(socialWall.chapters != null) socialWall.chapters!!.size >= maxIndex else true
        index += maxIndex
    }

    override fun getChapterByPosition(i: Int): Chapter? {
        return getSocialWall().chapters?.get(i)
    }

    override fun getIndex(): Int {
        return index
    }

    override fun getMaxValue(): Int {
        return maxIndex
    }

    override fun getSocialWall(): SocialWall {
        // Throws if called before any page is cached or after reset.
        return socialWall!!
    }

    override fun loadMore(): Boolean {
        return isLoadMore
    }

    override fun reset() {
        chaptersList.clear()
        socialWall = null
        index = 0
        isLoadMore = true
    }
}
