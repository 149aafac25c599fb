package com.talvatia.pay.saas.activity

import com.talvatia.pay.saas.model.SpecItemModel

/**
 * The text SpecItemJoiner shows for one spec item: its description, or "" when it has none.
 */
internal object SpecItemNameTransform : (SpecItemModel) -> CharSequence {
    override fun invoke(item: SpecItemModel): CharSequence {
        return item.detailDesc ?: ""
    }
}
