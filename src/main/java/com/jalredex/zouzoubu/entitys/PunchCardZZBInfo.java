/*
 * Carries the punch-card page's data to the poster page as one Serializable intent extra, which
 * PageRouter sends under "punchCardInfo". Java serialization also writes the nested data object,
 * so that type must be Serializable as well, or sending fails. All fields are public and also have
 * accessors.
 */
package com.jalredex.zouzoubu.entitys;

import com.jalredex.zouzoubu.net_zzb.responses.PunchCardZZBResponse;

import java.io.Serializable;

/**
 * What the punch-card page hands to the poster page: the moment shown on the card, which slot
 * (morning or evening), the server's card data, the action that opened the poster and the chosen
 * background.
 */
public class PunchCardZZBInfo implements Serializable {
    /**
     * The numeric date and time parts are stored exactly as the caller sets them; no field range
     * is checked.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public boolean morning;
    /**
     * time and week are ready-made strings, kept apart from the numeric fields; nothing keeps the
     * two in step.
     */
    public String time;
    public String week;
    public PunchCardZZBResponse.DataYMBean data;
    public int actionType;
    public int picPoi;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * hour, minute and second have setters but no getters, so readers use the public fields.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean isMorning() {
        return morning;
    }

    public void setMorning(boolean morning) {
        this.morning = morning;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public PunchCardZZBResponse.DataYMBean getData() {
        return data;
    }

    public void setData(PunchCardZZBResponse.DataYMBean data) {
        this.data = data;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getPicPoi() {
        return picPoi;
    }

    public void setPicPoi(int picPoi) {
        this.picPoi = picPoi;
    }
}
