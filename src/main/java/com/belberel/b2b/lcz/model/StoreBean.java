/*
 * Describes a service store with its location, address, phone and distance. Its city and province
 * fields also serve as the list of covered cities.
 */
package com.belberel.b2b.lcz.model;

/**
 * A service store, with its city and province; the store list also serves as the list of cities
 * the service covers.
 */
public class StoreBean {

    /**
     * Integer rather than int, so a missing cityId reads null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer cityId;
    private String cityName;
    private String provinceName;
    private String latitude;
    private String longitude;
    private String address;
    private String phone;
    /**
     * Distance in metres, as a numeric string; may be empty.
     */
    private String distance;

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Check for empty text before parsing: Double.parseDouble("1500") gives 1500 metres, 1.5 km,
     * while "" throws NumberFormatException.
     */
    public String getDistance() {
        return distance;
    }
}
