/*
 * Paging and date-filter parameters for stock list queries. The defaults are page 1, 20 rows and
 * this week's filter. getInitParams fills in the date bounds for every scene except scene 1.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.model.StockFilterUtil.DateRangeType

class StockPageParams : BaseModel {
    /**
     * Only the value 1 gets special handling in getInitParams.
     */
    var sceneType: Int = 0 //场景：入库 出库
    var pageNum = 1
    var pageSize = 20
    var startTime: String = ""
    var endTime: String = ""
    var filterType: DateRangeType = DateRangeType.THIS_WEEK
    var planNo: String? = null

    constructor()

    /**
     * sceneType keeps its default of 0 here.
     */
    constructor(
        pageNum: Int,
        pageSize: Int,
        planNo: String?,
        startTime: String,
        endTime: String,
        filterType: DateRangeType
    ) {
        this.pageNum = pageNum
        this.pageSize = pageSize
        this.planNo = planNo
        this.startTime = startTime
        this.endTime = endTime
        this.filterType = filterType
    }

    companion object {
        fun getInitParams(sceneType: Int = 0): StockPageParams {
            // Scene 1 keeps empty startTime and endTime, so its first query carries no date
            // bounds.
            return if (sceneType == 1) {
                val params = StockPageParams()
                params.sceneType = 1
                params
            } else {
                val params = StockPageParams()
                // filterType defaults to THIS_WEEK, so a call on Wednesday the 10th sets startTime
                // to the 8th and endTime to the 14th.
                params.startTime = StockFilterUtil.getDateRange(params.filterType).first
                params.endTime = StockFilterUtil.getDateRange(params.filterType).second
                params
            }
        }
    }
}
