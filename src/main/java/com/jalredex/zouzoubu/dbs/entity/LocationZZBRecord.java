/*
 * Maps one row of the xUtils table tab_location_zzb_record, with one column per public field. The
 * record keeps a display count for the day and one for the hour, a last display time and the day
 * and hour those counts belong to, all grouped by adLocationCode. No counting, resetting or
 * comparing happens here, so callers must keep the day and hour markers in step with the counts.
 */
package com.jalredex.zouzoubu.dbs.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "tab_location_zzb_record")
public class LocationZZBRecord {

    /**
     * Because autoGen is true, xUtils assigns the key when a record is inserted, so a new object
     * can leave it at 0, while a set id ties the object to an existing row.
     */
    @Column(name = "id", autoGen = true, isId = true)
    public int id;
    /**
     * Each annotation name matches its field name, and the annotation is what sets the stored
     * column, so renaming a field in Java alone leaves the schema as it is.
     */
    @Column(name = "dayOfYear")
    public long dayOfYear;
    @Column(name = "adLocationCode")
    public String adLocationCode;
    @Column(name = "lastShowTime")
    public long lastShowTime;
    @Column(name = "dayShows")
    public int dayShows;
    @Column(name = "hourShows")
    public int hourShows;
    @Column(name = "hourOfDay")
    public int hourOfDay;

    public String getAdLocationCode() {
        return adLocationCode;
    }

    public long getDayOfYear() {
        return dayOfYear;
    }

    public int getDayShows() {
        return dayShows;
    }

    public int getHourOfDay() {
        return hourOfDay;
    }

    public int getHourShows() {
        return hourShows;
    }

    public int getId() {
        return id;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setAdLocationCode(String adLocationCode) {
        this.adLocationCode = adLocationCode;
    }

    public void setDayOfYear(long dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    public void setDayShows(int dayShows) {
        this.dayShows = dayShows;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public void setHourShows(int hourShows) {
        this.hourShows = hourShows;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    @Override
    public String toString() {
        // The printed label is "LocationRecord", not the class name, so log searches must use that
        // text.
        return "LocationRecord{" +
                "id=" + id +
                ", dayOfYear=" + dayOfYear +
                ", adLocationCode='" + adLocationCode + '\'' +
                ", lastShowTime=" + lastShowTime +
                ", dayShows=" + dayShows +
                ", hourShows=" + hourShows +
                ", hourOfDay=" + hourOfDay +
                '}';
    }
}
