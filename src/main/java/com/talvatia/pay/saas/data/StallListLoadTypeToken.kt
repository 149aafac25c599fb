/*
 * Gson type token used to parse a list of StallModel entries.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.saas.model.StallModel
import com.google.gson.reflect.TypeToken

class StallListLoadTypeToken : TypeToken<List<StallModel>?>() {}
