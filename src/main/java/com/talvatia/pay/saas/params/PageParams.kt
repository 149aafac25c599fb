package com.talvatia.pay.saas.params

import java.io.Serializable

/**
 * Paging of a list request: page number from 1 and page size.
 */
open class PageParams : Serializable {
    var pageIndex = 1
    var pageSize = 20
}
