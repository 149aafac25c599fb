package com.talvatia.pay.dialog.models

/**
 * One entry of the "more" menu: its name, the type that says what it opens, and its icon.
 */
class MoreItemModel(var name: String, var type: String, var icon: Int)
