/*
 * Holds the greenDAO session for the IMUserInfo entity. The constructor builds that entity's DAO
 * from a per-session copy of the shared config and registers it, so generic session calls on
 * IMUserInfo objects reach that DAO.
 */
package cn.brarorix.client.user.db.user;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig iMUserInfoDaoConfig;

    private final IMUserInfoDao iMUserInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        iMUserInfoDaoConfig = daoConfigMap.get(IMUserInfoDao.class).clone();
        iMUserInfoDaoConfig.initIdentityScope(type);

        iMUserInfoDao = new IMUserInfoDao(iMUserInfoDaoConfig, this);

        registerDao(IMUserInfo.class, iMUserInfoDao);
    }

    public void clear() {
        // Empties this session's entity cache; rows in the database are untouched.
        iMUserInfoDaoConfig.getIdentityScope().clear();
    }

    public IMUserInfoDao getIMUserInfoDao() {
        return iMUserInfoDao;
    }

}
