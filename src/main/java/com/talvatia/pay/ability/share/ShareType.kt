package com.talvatia.pay.ability.share

/**
 * The kinds of content that can be shared.
 */
object ShareType {
    /** 1 text, 2 web page (link), 3 picture, 4 mini program. */
    val shareList = listOf(1, 2, 3, 4)
}
