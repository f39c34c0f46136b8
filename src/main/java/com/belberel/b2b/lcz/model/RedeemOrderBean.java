package com.belberel.b2b.lcz.model;

/**
 * Result of a wealth-product redemption. No caller reads a field of it.
 */
public class RedeemOrderBean {
}
