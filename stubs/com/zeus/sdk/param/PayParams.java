/* Stand-in for the outside SDK's (com.zeus) order parameters. */
package com.zeus.sdk.param;

public class PayParams {

    private int buyNum;
    private double price;
    private String productId;
    private String productName;
    private String productDesc;

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    @Override
    public String toString() {
        return productId + " " + productName + " (" + productDesc + ") x" + buyNum + " at " + price;
    }
}
