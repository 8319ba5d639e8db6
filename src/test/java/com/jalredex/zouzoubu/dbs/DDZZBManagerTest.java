/*
 * Tests DDZZBManager's store of ad-location settings and daily show records. open clears the
 * static instance so that each test gets a new manager. close shuts the database and clears both
 * statics, so the next getInstance opens it again. The settings are parsed from server-style JSON
 * with Gson, which reads the unquoted names and single quotes here.
 */
package com.jalredex.zouzoubu.dbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.dbs.entity.LocationZZBInfo;
import com.jalredex.zouzoubu.dbs.entity.LocationZZBRecord;
import com.jalredex.zouzoubu.net_zzb.responses.BaseInfoZZBResponse;
import com.xiangzi.jklib.utils.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class DDZZBManagerTest extends AppTestBase {

    private static final String VIDEO = "homepage_redpackets_rewardvideo";
    private DDZZBManager store;

    @Before
    public void open() {
        // Without this, getInstance would hand back the previous test's manager.
        DDZZBManager.instance = null;
        store = DDZZBManager.getInstance();
    }

    @After
    public void close() throws Exception {
        DDZZBManager.dbConfig.close();
        DDZZBManager.instance = null;
        DDZZBManager.dbConfig = null;
    }

    /** The locations of a base-info answer, as rows. */
    private static List<LocationZZBInfo> locations(String json) {
        // Converts each location of the parsed answer into the row type the store saves.
        List<LocationZZBInfo> infos = new ArrayList<>();
        for (BaseInfoZZBResponse.LocationInfoListYMBean bean : new Gson().fromJson(json, BaseInfoZZBResponse.class).getLocationInfoList()) {
            infos.add(LocationZZBInfo.convertLocationInfoListBeanToLocationInfo(bean));
        }
        return infos;
    }

    private static String location(String code, int dayLimit) {
        // For VIDEO with limit 10 this gives adLocationCode 'homepage_redpackets_rewardvideo',
        // intervalTime 30, showUpperDayLimit 10 and subStyleList ['video','native'].
        return "{adLocationCode:'" + code + "',rate:50,intervalTime:30,showUpperHourLimit:3,showUpperDayLimit:" + dayLimit + ",subStyleList:['video','native']}";
    }

    private static LocationZZBRecord record(String code, int dayOfYear, int dayShows) {
        LocationZZBRecord record = new LocationZZBRecord();
        record.setAdLocationCode(code);
        record.setDayOfYear(dayOfYear);
        record.setDayShows(dayShows);
        return record;
    }

    @Test
    public void keepsTheServersAdLocationsAndReadsOneBackByCode() throws Exception {
        store.saveLocationInfos(locations("{locationInfoList:[" + location(VIDEO, 10) + "," + location("pop_native_mix", 20) + "]}"));
        LocationZZBInfo info = store.getLocationInfo(VIDEO);
        assertEquals(10, info.getShowUpperDayLimit());
        assertEquals(30, info.getIntervalTime());
        // The two-element list is stored as one comma-joined string.
        assertEquals("video,native", info.getSubStyleList());
        assertNull(store.getLocationInfo("unknown"));

        // a later config updates the stored locations in place and adds new ones
        store.saveLocationInfos(locations("{locationInfoList:[" + location(VIDEO, 12) + "," + location("splash", 1) + "]}"));
        assertEquals(12, store.getLocationInfo(VIDEO).getShowUpperDayLimit());
        // An update keeps the row's id instead of inserting a new row.
        assertEquals(info.getId(), store.getLocationInfo(VIDEO).getId());
        assertEquals(1, store.getLocationInfo("splash").getShowUpperDayLimit());
        // Three rows remain: VIDEO, splash, and pop_native_mix from the first save, which is kept
        // even though the second config left it out.
        assertEquals(3, DDZZBManager.dbConfig.findAll(LocationZZBInfo.class).size());

        // the store opens the database again when it had none
        DDZZBManager.dbConfig = null;
        // With no database open, the store returns an info whose code is null instead of returning
        // null.
        assertNull(store.getLocationInfo(VIDEO).getAdLocationCode());
        store.newConfig();
        // newConfig opens the same database again, so the saved limit of 12 is still there.
        assertEquals(12, store.getLocationInfo(VIDEO).getShowUpperDayLimit());
    }

    @Test
    public void aLocationsRecordCountsForItsDayOnly() throws Exception {
        int today = Tools.getDayOfYear();
        store.saveLocationRecord(record(VIDEO, today, 1));
        // A second record for the same code and day replaces the count, giving 2 rather than 1 +
        // 2.
        store.saveLocationRecord(record(VIDEO, today, 2));
        assertEquals(2, store.getLocationRecord(VIDEO).getDayShows());

        store.saveLocationRecord(record("pop_native_mix", today - 1, 5));
        // Only a record for today is returned, so yesterday's count of 5 reads as none.
        assertNull(store.getLocationRecord("pop_native_mix"));
        store.saveLocationRecord(record("pop_native_mix", today, 1));
        assertEquals(1, store.getLocationRecord("pop_native_mix").getDayShows());
        // There are three rows: one for VIDEO, plus yesterday's and today's for pop_native_mix,
        // since a record for a different day is kept beside today's.
        assertEquals(3, DDZZBManager.dbConfig.findAll(LocationZZBRecord.class).size());
    }
}
