package com.talvatia.pay.ability.push

import android.app.Application

/**
 * What every push channel needs to start: the application.
 */
open class BaseInitPushParams(open var applicationCtx: Application)
