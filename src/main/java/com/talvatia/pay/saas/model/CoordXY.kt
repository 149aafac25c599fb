/*
 * Stores four x and four y integers. diameter is (x2−x1)/2, and the center averages x1,x2 and
 * y1,y4, truncated.
 */
package com.talvatia.pay.saas.model

class CoordXY {
    var x1: Int = 0
    var x2: Int = 0
    var x3: Int = 0
    var x4: Int = 0
    var y1: Int = 0
    var y2: Int = 0
    var y3: Int = 0
    var y4: Int = 0

    fun diameter(): Int = (x2 - x1) / 2

    fun pointX(): Int = (x2 + x1) / 2

    fun pointY(): Int = (y1 + y4) / 2

}
