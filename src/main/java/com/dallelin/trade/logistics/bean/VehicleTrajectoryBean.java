/*
 * Serializable aggregate of a vehicle's trip: the planned route, the current position, the
 * recorded trajectory items and a route schedule. The accessors store and return references as
 * given, without copying or checking, so any field may be null. RoutePlan is a non-static inner
 * class. Each instance is therefore tied to an enclosing VehicleTrajectoryBean, and serializing
 * one also serializes that enclosing bean.
 */
package com.dallelin.trade.logistics.bean;

import com.dallelin.trade.net.bean.order.PositionBean;
import com.dallelin.trade.net.bean.order.RouteScheduleBean;

import java.io.Serializable;
import java.util.List;

public class VehicleTrajectoryBean implements Serializable {

    private RoutePlan   routePlan;
    private VehiclePositionBean vehiclePosition;
    /**
     * The list is returned and stored by reference, so a caller that changes it changes this
     * bean's contents.
     */
    private List<VehicleTrajectoryItemBean> vehicleTrajectoryList;
    private RouteScheduleBean routeSchedule;

    public RoutePlan getRoutePlan() {
        return routePlan;
    }

    public void setRoutePlan(RoutePlan routePlan) {
        this.routePlan = routePlan;
    }

    public RouteScheduleBean getRouteSchedule() {
        return routeSchedule;
    }

    public void setRouteSchedule(RouteScheduleBean routeSchedule) {
        this.routeSchedule = routeSchedule;
    }

    public VehiclePositionBean getVehiclePosition() {
        return vehiclePosition;
    }

    public void setVehiclePosition(VehiclePositionBean vehiclePosition) {
        this.vehiclePosition = vehiclePosition;
    }

    public List<VehicleTrajectoryItemBean> getVehicleTrajectoryList() {
        return vehicleTrajectoryList;
    }

    public void setVehicleTrajectoryList(List<VehicleTrajectoryItemBean> vehicleTrajectoryList) {
        this.vehicleTrajectoryList = vehicleTrajectoryList;
    }

    /**
     * Being non-static, it needs an enclosing instance to be created, for example via outer.new
     * RoutePlan().
     */
    public class RoutePlan implements Serializable{
        /**
         * Planned route points; the mileages and arrival time below are unparsed strings.
         */
        private List<PositionBean> coordinateList;
        private String planTotalMileage;
        private String planRemainingMileage;
        private String planArrivalTime;

        public List<PositionBean> getCoordinateList() {
            return coordinateList;
        }

        public void setCoordinateList(List<PositionBean> coordinateList) {
            this.coordinateList = coordinateList;
        }

        public String getPlanTotalMileage() {
            return planTotalMileage;
        }

        public void setPlanTotalMileage(String planTotalMileage) {
            this.planTotalMileage = planTotalMileage;
        }

        public String getPlanRemainingMileage() {
            return planRemainingMileage;
        }

        public void setPlanRemainingMileage(String planRemainingMileage) {
            this.planRemainingMileage = planRemainingMileage;
        }

        public String getPlanArrivalTime() {
            return planArrivalTime;
        }

        public void setPlanArrivalTime(String planArrivalTime) {
            this.planArrivalTime = planArrivalTime;
        }
    }
}
