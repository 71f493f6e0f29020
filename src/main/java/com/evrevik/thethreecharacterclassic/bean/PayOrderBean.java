/*
 * Holds the order number, total fee and body of a created payment order. It has getters only, with
 * no setters.
 */
package com.evrevik.thethreecharacterclassic.bean;

/**
 * The order v2/pay/order creates.
 */
public class PayOrderBean {
    private String order_no;
    private String total_fee;
    private String body;

    public String getOrder_no() {
        return order_no;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getBody() {
        return body;
    }
}
