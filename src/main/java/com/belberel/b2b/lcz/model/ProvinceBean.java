/*
 * Gives provinces and cities a common display text for pickers: getPickerViewText and toString
 * both return areaName. A province reaches its cities through getProvinces. An AreaBean can be
 * filled by a reply, by its constructors or by its setters. Which id field carries the city
 * depends on which of these was used.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * A province with its cities, as the province list returns it; the pickers also build
 * ProvinceBean.AreaBean items themselves from store data. Both show their areaName in a picker.
 */
public class ProvinceBean {

    private int id;
    private String areaName;
    /**
     * Cities of this province.
     */
    private List<AreaBean> provinces;

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<AreaBean> getProvinces() {
        return provinces;
    }

    /**
     * Text shown for this item in a picker: the area name.
     */
    public String getPickerViewText() {
        return areaName;
    }

    /**
     * Returns the area name, so a picker that shows items through toString shows the name.
     */
    @Override
    public String toString() {
        return areaName;
    }

    /**
     * A city. Depending on where it comes from, the city is identified by id (province list,
     * pickers built with the constructors) or by cityId (pickers filled through the setters).
     */
    public static class AreaBean {

        /**
         * Set only by the constructors, since there is no setter. A city built with the
         * no-argument constructor and then the setters keeps id at 0.
         */
        private int id;
        /**
         * Set only through setCityId; the constructors leave it at 0, so a constructor-built city
         * reads 0 here.
         */
        private int cityId;
        private String areaName;
        private String latitude;
        private String longitude;

        public AreaBean() {
        }

        public AreaBean(String areaName, int id) {
            this.areaName = areaName;
            this.id = id;
        }

        /**
         * Delegates to the two-argument constructor for name and id, then adds the coordinates.
         * With the two-argument form, latitude and longitude stay null.
         */
        public AreaBean(String areaName, int id, String latitude, String longitude) {
            this(areaName, id);
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public int getId() {
            return id;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * Text shown for this item in a picker: the area name.
         */
        public String getPickerViewText() {
            return areaName;
        }

        /**
         * Returns the area name, so a picker that shows items through toString shows the name.
         */
        @Override
        public String toString() {
            return areaName;
        }
    }
}
