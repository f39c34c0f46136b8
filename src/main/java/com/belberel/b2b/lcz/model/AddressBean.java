/*
 * Holds one delivery address with its contact, area and city; only getters are declared, and
 * defaultId tells the default address apart from the others.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

/**
 * Delivery address of the user. It is handed between screens through Intent extras, so it must
 * stay Serializable.
 */
public class AddressBean implements Serializable {

    private String id;
    private String companyName;
    private String linkman;
    private String telephone;
    private int areaId;
    private String cityName;
    private String address;
    /**
     * 1 marks the default address.
     */
    private int defaultId;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Compare against 1; any other value, including the 0 an unset int holds, means not the
     * default.
     */
    public int getDefaultId() {
        return defaultId;
    }
}
