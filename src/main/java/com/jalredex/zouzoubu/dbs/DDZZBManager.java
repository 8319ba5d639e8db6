/*
 * Stores and looks up LocationZZBInfo entries and per-day LocationZZBRecord entries, both keyed by
 * adLocationCode, through a DbManager taken from DBZZB.getInstance(). Each lookup or save loads
 * the whole table and indexes it by code in a HashMap. A save copies the id of a matching stored
 * row onto the incoming object, so saveOrUpdate updates that row instead of adding another. Record
 * lookups and saves consider only rows whose dayOfYear equals today's, and every method returns
 * quietly when no DbManager is available.
 */
package com.jalredex.zouzoubu.dbs;

import com.jalredex.zouzoubu.dbs.entity.LocationZZBInfo;
import com.jalredex.zouzoubu.dbs.entity.LocationZZBRecord;
import com.xiangzi.jklib.utils.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;

public class DDZZBManager {
    public static DDZZBManager instance;
    /**
     * This field is static and is set by the constructor of the single instance; if DBZZB returned
     * null at that point, newConfig can fetch it again later.
     */
    public static DbManager dbConfig;
    public final String TAG = "DDYMManager";

    public DDZZBManager() {
        dbConfig = DBZZB.getInstance().getmDbManager();
    }

    public static DDZZBManager getInstance() {
        if (instance == null) {
            instance = new DDZZBManager();
        }
        return instance;
    }

    public LocationZZBInfo getLocationInfo(String adLocationCode) {
        LocationZZBInfo locationInfo = new LocationZZBInfo();

        if (dbConfig == null) {
            return locationInfo;
        }

        try {
            List<LocationZZBInfo> list = dbConfig.findAll(LocationZZBInfo.class);
            Map<String, LocationZZBInfo> map = new HashMap<>();
            // When several rows share a code, the last one listed wins. A code with no row gives
            // null from map.get, so the fresh empty info is returned only when no DbManager exists
            // or the lookup throws before the assignment, for example when findAll yields null.
            for (LocationZZBInfo li : list) {
                map.put(li.getAdLocationCode(), li);
            }
            locationInfo = map.get(adLocationCode);
        } catch (Throwable ignored) {
        }
        return locationInfo;
    }

    public LocationZZBRecord getLocationRecord(String adLocationCode) {

        if (dbConfig == null) {
            return null;
        }

        try {
            List<LocationZZBRecord> list = dbConfig.findAll(LocationZZBRecord.class);

            Map<String, LocationZZBRecord> map = new HashMap<>();

            for (LocationZZBRecord li : list) {
                // Rows from any other dayOfYear are skipped; for example, a code saved on day 40
                // is not found on day 41, and null is returned.
                if (li.getDayOfYear() == Tools.getDayOfYear()) {
                    map.put(li.getAdLocationCode(), li);
                }
            }
            return map.get(adLocationCode);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public void newConfig() {
        if (dbConfig == null) {
            dbConfig = DBZZB.getInstance().getmDbManager();
        }
    }

    public void saveLocationInfos(List<LocationZZBInfo> locationInfos) {

        if (dbConfig == null) {
            return;
        }

        try {

            List<LocationZZBInfo> list = dbConfig.findAll(LocationZZBInfo.class);
            // On an empty table every given info is stored; otherwise codes already stored are
            // updated in place and new codes are added.
            if (list == null || list.isEmpty()) {
                for (LocationZZBInfo li : locationInfos) {
                    dbConfig.saveOrUpdate(li);
                }
            } else {

                Map<String, LocationZZBInfo> map = new HashMap<>();
                for (LocationZZBInfo li : list) {
                    map.put(li.getAdLocationCode(), li);
                }

                for (LocationZZBInfo li : locationInfos) {
                    if (map.containsKey(li.getAdLocationCode())) {
                        li.setId(map.get(li.getAdLocationCode()).getId());
                    }
                    dbConfig.saveOrUpdate(li);
                }
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, e);
        }
    }

    public void saveLocationRecord(LocationZZBRecord li) {
        if (dbConfig == null) {
            return;
        }
        try {
            List<LocationZZBRecord> list = dbConfig.findAll(LocationZZBRecord.class);
            if (list == null || list.isEmpty()) {
                dbConfig.saveOrUpdate(li);
            } else {

                Map<String, LocationZZBRecord> map = new HashMap<>();
                for (LocationZZBRecord ll : list) {
                    if (ll.getDayOfYear() == Tools.getDayOfYear()) {
                        map.put(ll.getAdLocationCode(), ll);
                    }
                }

                // With no row for this code today, the object's own id is kept and saveOrUpdate
                // adds a new row, which keeps one row per code per day.
                if (map.containsKey(li.getAdLocationCode())) {
                    li.setId(map.get(li.getAdLocationCode()).getId());
                    dbConfig.saveOrUpdate(li);
                } else {
                    dbConfig.saveOrUpdate(li);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
