/*
 * Pairs a station name with a picking time held as text. isInCurrent parses that text on each call
 * to tell whether the time has already been reached.
 */
package com.dallelin.trade.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StationItem {
    String stationName;
    String  pickingTime;

    public StationItem() {
    }

    public StationItem(String stationName, String pickingTime) {
        this.stationName = stationName;
        this.pickingTime = pickingTime;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getPickingTime() {
        return pickingTime;
    }

    public void setPickingTime(String pickingTime) {
        this.pickingTime = pickingTime;
    }



    /**
     * Parses pickingTime as yyyy-MM-dd HH:mm:ss in the default time zone. Returns true when the
     * current moment is the same as or later than that time. A time one hour ahead gives false. A
     * null or unparsable value prints the stack trace and returns false.
     */
    public boolean isInCurrent(){
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // must not be shared.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(pickingTime);
            Date currentDate = new Date();
            if (currentDate.before(date)) {
                return  false;
            }else{
                return  true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        }
    }
}
