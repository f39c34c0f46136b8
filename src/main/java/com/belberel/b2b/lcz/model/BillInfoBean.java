/*
 * Holds one page of CartBean bills and the total page count for paging.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * One page of bills.
 */
public class BillInfoBean {

    private List<CartBean> content;
    private int totalPage;

    public List<CartBean> getContent() {
        return content;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
