package com.talvatia.pay.saas.model

/**
 * Request body naming the goods type to delete.
 */
class DeleteTypeModel(var typeId: Long?) : BaseModel()
