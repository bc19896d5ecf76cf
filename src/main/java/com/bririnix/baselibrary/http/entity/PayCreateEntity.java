/*
 * Holds the order number created by the game's server, handed to pay.
 */
package com.bririnix.baselibrary.http.entity;

public class PayCreateEntity {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
