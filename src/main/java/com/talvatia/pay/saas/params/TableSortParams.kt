/*
 * Carries one table's sort number, table id, sub-table flag and term id.
 */
package com.talvatia.pay.saas.params

import java.io.Serializable

class TableSortParams: Serializable{
    var sn:Int=0
    var tableId:Long=0
    var hasSubTable = "1"
    var termId=""
}
