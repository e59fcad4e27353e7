/*
 * Declares a cache for one SocialWall with paging helpers: an index, a maximum value, a load-more
 * check, chapter lookup by position and a reset.
 */
package com.vallario.data.repositories.socialwall;

import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.SocialWall;

public interface SocialWallDataStore {

   SocialWall getSocialWall();

   void cacheSocialWall(SocialWall value);

   int getIndex();

   boolean loadMore();

   int getMaxValue();

   Chapter getChapterByPosition(int position);

   void reset();

}
