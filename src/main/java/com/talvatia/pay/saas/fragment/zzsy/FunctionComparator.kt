/*
 * Adapts a two-argument function into a Comparator, returning the function's result unchanged as
 * the ordering.
 */
package com.talvatia.pay.saas.fragment.zzsy

import java.util.Comparator

internal class FunctionComparator(
    private val function: Function2<Any,Any,Int>
) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
      return function.invoke(o1,o2)
    }
}
