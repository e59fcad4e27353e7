package com.jd.vallario.ui.banners.views.sharestory

/** The colour scheme a shared story asks for ("light" or "dark"), which the sharing sheet follows. */
enum class COLORSCHEME(val value: String) {
    /**
     * value is the lowercase string form; the constant names are uppercase.
     */
    LIGHT("light"),
    DARK("dark")
}
