/*
 * Serializable bean for one tail-number rule, holding the tail number, its deduction and an
 * options string. WipeZeroCalculator reads rules straight from JSON by the keys number and line
 * rather than through this class.
 */
package com.talvatia.saas.order.client.wipezero.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class WipeZeroMantissaRule implements Serializable {

    private static final long serialVersionUID = -2550265551223046375L;

    /*特殊尾数*/
    private long number;

    /*扣减金额*/
    private BigDecimal line;

    private String options;

    public BigDecimal getLine() {
        return line;
    }

    public long getNumber() {
        return number;
    }

    public String getOptions() {
        return options;
    }

    public void setLine(BigDecimal line) {
        this.line = line;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
