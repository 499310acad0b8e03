/*
 * Pairs an origin and a destination PositionBean for a route; each is null until its setter runs,
 * and the getters return the stored objects themselves, so changes to them affect this bean.
 */
package com.dallelin.trade.net.bean.order;

import java.io.Serializable;

public class RouteScheduleBean implements Serializable {


    private PositionBean destinationCoordinate;

    private PositionBean originCoordinate;


    public PositionBean getDestinationCoordinate() {
        return destinationCoordinate;
    }

    public void setDestinationCoordinate(PositionBean destinationCoordinate) {
        this.destinationCoordinate = destinationCoordinate;
    }

    public PositionBean getOriginCoordinate() {
        return originCoordinate;
    }

    public void setOriginCoordinate(PositionBean originCoordinate) {
        this.originCoordinate = originCoordinate;
    }
}
