/*
 * Serializable pairing of a type name with a terminal name and id.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class TypeBindPrinter : Serializable {

    var typeName: String = ""
    var tmName: String = ""
    var termId: String = ""

}
