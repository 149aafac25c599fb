/*
 * Carries a scanned barcode with its total amount, plus a count, a calc model code and the matched
 * ProductModel, which are filled in later through setters.
 */
package com.talvatia.pay.saas.model;

public class ProductPreModel extends BaseModel {
    private String barcode;
    /**
     * Stored as a double, so fractional counts are possible.
     */
    private double count;
    private String calcModel;

    private long totalAmt;
    private ProductModel productModel;

    /**
     * Sets only barcode and total; count stays 0.0, and calcModel and productModel stay null until
     * their setters run.
     */
    public ProductPreModel(String barcode, long totalAmt) {
        this.barcode = barcode;
        this.totalAmt = totalAmt;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCalcModel() {
        return calcModel;
    }

    public double getCount() {
        return count;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public long getTotalAmt() {
        return totalAmt;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCalcModel(String calcModel) {
        this.calcModel = calcModel;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public void setTotalAmt(long totalAmt) {
        this.totalAmt = totalAmt;
    }
}
