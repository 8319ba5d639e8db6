package com.jalredex.zouzoubu.dbs;

import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Opens the xUtils database that holds the ad locations and their daily records (DDZZBManager).
 */
public class DBZZB {

    public static DBZZB instance;
    public final DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("ddzzb.db")
            .setDbVersion(1);

    public static DBZZB getInstance() {
        if (instance == null) {
            instance = new DBZZB();
        }
        return instance;
    }

    /** The database, or null when it cannot be opened. */
    public DbManager getmDbManager() {
        try {
            return x.getDb(daoConfig);
        } catch (DbException e) {
            LogUtil.e("DBZZB", e);
            return null;
        }
    }
}
