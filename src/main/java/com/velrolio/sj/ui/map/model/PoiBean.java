/*
 * Carries a place's name, address, city, adcode and coordinates. Only latitude and longitude can
 * be read back; the other fields show up only through toString, as in RouteActivity. It is
 * Serializable so it can travel in intent extras.
 */
package com.velrolio.sj.ui.map.model;

import java.io.Serializable;

/** A named point: the user's position, or a place found on the map. */
public class PoiBean implements Serializable {

    private String name;
    private String address;
    private String city;
    private String adcode;
    private double latitude;
    private double longitude;
    private double altitude;

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    @Override
    public String toString() {
        // Falls back to city when name is null or empty; for example name "", city "Beijing", 39.9
        // and 116.4 give "Beijing (39.9, 116.4)". If city is also null, that part prints as null.
        return (name == null || name.isEmpty() ? city : name) + " (" + latitude + ", " + longitude + ")";
    }
}
