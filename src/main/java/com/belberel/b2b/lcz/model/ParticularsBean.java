/*
 * Wraps the bills of one order in a list, reusing the cart's bill type.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * Bills contained in one order.
 */
public class ParticularsBean {

    private List<CartBean> pagination;

    public List<CartBean> getPagination() {
        return pagination;
    }
}
