package com.talvatia.pay.saas.activity

import com.talvatia.pay.saas.model.SpecItemModel

/**
 * Joins spec items with "/", each rendered by SpecItemNameTransform; three items give "a/b/c", and
 * an empty list gives an empty string.
 */
internal object SpecItemJoiner : (List<SpecItemModel>) -> CharSequence {
    override fun invoke(list: List<SpecItemModel>): CharSequence {
        return list.joinToString(separator = "/", transform = SpecItemNameTransform)
    }
}
