package com.vallario.domain.exception.wishlist

import com.vallario.domain.exception.BaseException

class FailedToDeleteWishList : BaseException()
