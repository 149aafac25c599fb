/*
 * Serializable purchase unit with two counts, both defaulting to 1.0.
 */
package com.talvatia.pay.saas.model

import java.io.Serializable

class GoodsUnitConversionModel(var purchaseUnit: String? = null, var purchaseConvertCount: Double = 1.0, var purchaseCount: Double = 1.0) : Serializable
