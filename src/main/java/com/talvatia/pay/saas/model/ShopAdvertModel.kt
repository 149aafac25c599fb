package com.talvatia.pay.saas.model

/**
 * The shop's second-level advertising, as the server keeps it.
 */
class ShopAdvertModel : BaseModel()
