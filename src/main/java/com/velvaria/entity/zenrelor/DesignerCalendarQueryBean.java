package com.velvaria.entity.zenrelor;

import java.util.List;

/** A planner's schedule for one month: the dates (yyyy-MM-dd) already booked. */
public class DesignerCalendarQueryBean {
    private List<String> reservedDates;

    public List<String> getReservedDates() {
        return reservedDates;
    }
}
