package com.talvatia.pay.saas.model

import java.io.Serializable

/**
 * A manufacturer (supplier) of goods, picked from a list by its name.
 */
class ManufacturerModel : KeyValueModel(), Serializable {
    var id: Long = 0
    var mftName: String = ""
}
