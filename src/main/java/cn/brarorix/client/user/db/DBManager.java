/*
 * Lazily builds one shared greenDAO stack. The first getInstance call opens a writable database
 * named after the app package, wraps it in a DaoMaster and opens one DaoSession, which the getters
 * then hand out. HuntingJobApplication.sInstance must be set before that first call.
 */
package cn.brarorix.client.user.db;

import cn.brarorix.client.user.HuntingJobApplication;
import cn.brarorix.client.user.db.user.DaoMaster;
import cn.brarorix.client.user.db.user.DaoSession;

public class DBManager {
    private static volatile DBManager sInstance;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private DBManager() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                DaoMaster.OpenHelper openHelper = new DaoMaster.DevOpenHelper(HuntingJobApplication.sInstance, HuntingJobApplication.sInstance.getPackageName(), null);
                mDaoMaster = new DaoMaster(openHelper.getWritableDatabase());
            }
            mDaoSession = mDaoMaster.newSession();
        }
    }

    public static DBManager getInstance() {
        if (sInstance == null) {
            synchronized (Object.class) {
                // The second check under the lock keeps two racing threads from opening the
                // database twice.
                if (sInstance == null) {
                    sInstance = new DBManager();
                }
            }
        }
        return sInstance;
    }

    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

}
