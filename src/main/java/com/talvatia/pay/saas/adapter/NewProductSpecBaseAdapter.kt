/*
 * Holds the shared count logic for a grid of spec items under one spec group. addCount and
 * decCount change an item's count and then call updateCount. updateCount clamps the count, records
 * the item in infoProductModel.selectSpecItems under the group's specId, passes that list to
 * ProductUtils.specItemCountUpdate, notifies the listener and redraws the grid. getSelectCount
 * reads the same map, so it reflects what updateCount stored.
 */
package com.talvatia.pay.saas.adapter

import com.talvatia.pay.saas.model.ProductModel
import com.talvatia.pay.saas.model.ProductSpecModel
import com.talvatia.pay.saas.model.SpecItemModel
import com.talvatia.pay.saas.utils.ProductUtils

abstract class NewProductSpecBaseAdapter(
    protected val infoProductModel: ProductModel,
    protected val productSpecModel: ProductSpecModel,
    protected val onProductSpecListener: OnProductSpecListener,
    specItems: List<SpecItemModel>
) : QuickAdapter<SpecItemModel>(specItems) {
    /**
     * Sums the counts of all selected entries under this spec that share the given specDetailId,
     * and returns 0.0 when the spec has no list; for example, entries with counts 1 and 2 give
     * 3.0.
     */
    protected fun getSelectCount(specDetailId: Long): Double {
        var count = 0.0
        if (infoProductModel.selectSpecItems[productSpecModel.specId] != null) {
            for (fycsSpecItemModel in infoProductModel.selectSpecItems[productSpecModel.specId]!!
                .filter { obj -> obj.getSpecDetailId() == specDetailId }) {
                count += fycsSpecItemModel.count
            }
        }
        return count
    }

    protected fun decCount(holder: VH?, specItemModel: SpecItemModel, position: Int) {
        // Does nothing when the item's count is already zero or below.
        if (specItemModel.count <= 0) {
            return
        }
        // For selectable items, the decrement applies to the last matching entry in the selected
        // list rather than the item passed in; it returns when there is no list or no match.
        if (specItemModel.isCanSelect) {
            val specItemModels: List<SpecItemModel?> =
                infoProductModel.selectSpecItems[productSpecModel.specId]
                    ?.filter { obj -> obj.getSpecDetailId() == specItemModel.specDetailId } ?: return
            if (specItemModels.isEmpty()) {
                return
            }
            specItemModels[specItemModels.size - 1]!!.count--
            updateCount(specItemModels[specItemModels.size - 1]!!, position, false)
        } else {
            specItemModel.count--
            updateCount(specItemModel, position, false)
        }
    }

    protected fun addCount(holder: VH, specItemModel: SpecItemModel, position: Int) {
        // isSelected is true only when the count has just gone from 0 to 1, which is what adds the
        // item to the selection list.
        specItemModel.count++
        updateCount(specItemModel, position, specItemModel.count.toInt() == 1)
    }

    protected fun updateCount(
        specItemModel: SpecItemModel,
        position: Int,
        isSelected: Boolean
    ) {
        // Clamps the count to the range zero to maxCount; for example, with maxCount 3 a count of
        // 4 becomes 3.0.
        if (specItemModel.count <= 0) {
            specItemModel.count = 0.0
        }
        if (specItemModel.count >= productSpecModel.maxCount) {
            specItemModel.count = productSpecModel.maxCount.toDouble()
        }
        specItemModel.productModel?.refreshUUID(0)
        var arrayList: MutableList<SpecItemModel>? =
            infoProductModel.selectSpecItems[productSpecModel.specId]
        // On first use for this specId, an empty list is created and stored in the map.
        if (arrayList == null) {
            arrayList = ArrayList<SpecItemModel>()
            infoProductModel.selectSpecItems[productSpecModel.specId] =
                arrayList
        }
        // New selections are inserted at the front, and an item already in the list is not added
        // again.
        if (isSelected && !arrayList.contains(specItemModel)) {
            arrayList.add(0, specItemModel)
        }
        ProductUtils.specItemCountUpdate(productSpecModel, arrayList, specItemModel)
        onProductSpecListener.onSpecCountChange(
            infoProductModel,
            productSpecModel, specItemModel, isSelected
        )
        //如果是套餐，并且当前规格不是必选项，那么将该规格项更新到套餐中原始商品的规格中
        if (infoProductModel.isPackage && !productSpecModel.isSpecMust) {
            // Matching uses equals, so the package's original spec item that equals this one
            // receives the same count.
            productSpecModel.specItemList?.find { obj: SpecItemModel -> obj.equals(specItemModel) }?.count =
                specItemModel.count
        }
        // Redraws every item in this grid, not just the one at position.
        notifyItemRangeChanged(0, itemCount)
    }
}
