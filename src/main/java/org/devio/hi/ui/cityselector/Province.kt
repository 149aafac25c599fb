package org.devio.hi.ui.cityselector

/**
 * A province of the region picker.
 */
class Province
