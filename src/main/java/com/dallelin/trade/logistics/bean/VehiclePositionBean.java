/*
 * Serializable holder for one vehicle position report: licence plate, creation and GPS times,
 * speed, mileage, heading and several coordinate values. Every field except heading is kept as a
 * raw string, and the accessors only store and return values, with no parsing, checking or
 * conversion. Callers must parse the numeric strings themselves. VehicleTrajectoryBean carries one
 * of these as its current vehicle position.
 */
package com.dallelin.trade.logistics.bean;

import java.io.Serializable;

public class VehiclePositionBean implements Serializable {
    /**
     * A single string, unlike the other coordinates, which are split into separate latitude and
     * longitude fields; its format is not interpreted here.
     */
    private String coordinateBaidu;
    private String coordinateLatitude;
    private String coordinateLongitude;
    private String createTime;
    private String gpsTime;
    /**
     * A primitive float defaults to 0, so an unset heading cannot be told apart from a heading of
     * exactly 0.
     */
    private float heading;
    /**
     * Pairs with longitudeGaodei; both are kept as strings.
     */
    private String latitudeGaodei;
    private String licensePlate;
    private String longitudeGaodei;
    /**
     * Mileage and speed are unparsed strings, so an empty or non-numeric value is stored as given.
     */
    private String mileage;
    private String speed;

    public float getHeading() {
        return heading;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    public String getCoordinateLatitude() {
        return coordinateLatitude;
    }

    public void setCoordinateLatitude(String coordinateLatitude) {
        this.coordinateLatitude = coordinateLatitude;
    }

    public String getCoordinateLongitude() {
        return coordinateLongitude;
    }

    public void setCoordinateLongitude(String coordinateLongitude) {
        this.coordinateLongitude = coordinateLongitude;
    }

    public String getCoordinateBaidu() {
        return coordinateBaidu;
    }

    public void setCoordinateBaidu(String coordinateBaidu) {
        this.coordinateBaidu = coordinateBaidu;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public String getLatitudeGaodei() {
        return latitudeGaodei;
    }

    public void setLatitudeGaodei(String latitudeGaodei) {
        this.latitudeGaodei = latitudeGaodei;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getLongitudeGaodei() {
        return longitudeGaodei;
    }

    public void setLongitudeGaodei(String longitudeGaodei) {
        this.longitudeGaodei = longitudeGaodei;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
