/*
 * A socialwall-package failure that carries no data beyond its type.
 */
package com.vallario.domain.exception.socialwall

import com.vallario.domain.exception.BaseException

class SocialWallPostsNotFound : BaseException()
