/*
 * Wraps the list of nearby stores under storeList.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * Stores near a location.
 */
public class StoreResponse {

    private List<StoreBean> storeList;

    public List<StoreBean> getStoreList() {
        return storeList;
    }
}
