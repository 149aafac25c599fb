package com.talvatia.pay.saas.constants;

/**
 * Fields of the old (shift change) print templates.
 */
public enum FieldKey {
    /** Goods statistics */
    commodity,
    /** Statistics by goods group */
    groupStatistics
}
