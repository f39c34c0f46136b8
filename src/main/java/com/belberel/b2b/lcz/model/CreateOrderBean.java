/*
 * Carries only the id of the new order, 0 when never set.
 */
package com.belberel.b2b.lcz.model;

/**
 * The order created from the chosen bills.
 */
public class CreateOrderBean {

    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
