/*
 * One point of a vehicle track: a GPS time, speed, direction and two coordinate pairs, a plain
 * latitude and longitude and one with the Gaodei suffix. All values are strings with plain getters
 * and setters, so callers must parse them.
 */
package com.dallelin.trade.logistics.bean;

import java.io.Serializable;

public class VehicleTrajectoryItemBean implements Serializable {

    /**
     * The Gaodei pair is kept beside the plain pair and is never converted from it here, so
     * whoever builds the point must fill both.
     */
    private String latitudeGaodei;
    private String longitudeGaodei;
    private String direction;
    /**
     * The time stays text; sorting points by it requires the caller to parse it first.
     */
    private String gpsTime;
    private String speed;
    private String latitude;
    private String longitude;

    public String getLatitudeGaodei() {
        return latitudeGaodei;
    }

    public void setLatitudeGaodei(String latitudeGaodei) {
        this.latitudeGaodei = latitudeGaodei;
    }

    public String getLongitudeGaodei() {
        return longitudeGaodei;
    }

    public void setLongitudeGaodei(String longitudeGaodei) {
        this.longitudeGaodei = longitudeGaodei;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
