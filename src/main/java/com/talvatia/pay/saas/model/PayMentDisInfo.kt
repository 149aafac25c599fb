/*
 * Holds one payment discount entry with its name, face value and actual receipt, plus transient
 * working copies of both amounts.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class PayMentDisInfo : Serializable {
    var actualReceipts: Long = 0 //实际收款
    var faceValue   : Long = 0 //面值
    var disName     : String = "" //名称
    @Transient
    var tmFaceValue    : Long = -1
        get() {
            // Any negative value, including the -1 default, reads back as faceValue.
            if (field < 0) field = faceValue
            return field
        }
    @Transient
    var tmActualReceipts : Long = -1
        get() {
            if (field < 0) field = actualReceipts
            return field
        }


}
