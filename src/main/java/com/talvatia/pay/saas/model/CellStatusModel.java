/*
 * Holds a cell's bill creation time, status string and cancel reason. The cancel-reason getter
 * never returns null.
 */
package com.talvatia.pay.saas.model;

public class CellStatusModel extends BaseModel {

    private String crtTm;//账单创建时间

    private String status;//单元格状态
    private String cancelReason;//撤单原因

    public String getCancelReason() {

        // A null reason is replaced by "" and stored, so later reads also get "".
        if (cancelReason == null)
            cancelReason = "";

        return cancelReason;
    }

    public String getCrtTm() {
        return crtTm;
    }

    public String getStatus() {
        return status;
    }


    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setCrtTm(String crtTm) {
        this.crtTm = crtTm;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
