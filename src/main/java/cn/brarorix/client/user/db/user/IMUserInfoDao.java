/*
 * Maps IMUserInfo objects to the IMUSER_INFO table for greenDAO. The static methods issue the
 * create and drop statements, and bindValues fills insert and update statements. The readKey and
 * readEntity methods rebuild objects from cursor columns. The column order userid, nickname,
 * avatar is shared by the DDL, the Properties ordinals, the 1-based bind indexes and the 0-based
 * cursor offsets, so a column change must be made in all of them.
 */
package cn.brarorix.client.user.db.user;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IMUSER_INFO".
 */
public class IMUserInfoDao extends AbstractDao<IMUserInfo, String> {

    public static final String TABLENAME = "IMUSER_INFO";

    /**
     * Properties of entity IMUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark USERID as the primary key column.
         */
        public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
    }

    public IMUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_INFO\" (" + //
                "\"USERID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userid
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"AVATAR\" TEXT);"); // 2: avatar
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, IMUserInfo entity) {
        // Clears values left from the statement's previous use, so a null field binds as SQL NULL
        // instead of an earlier entity's value.
        stmt.clearBindings();

        String userid = entity.getUserid();
        if (userid != null) {
            // SQLite bind indexes start at 1, so column 0, userid, is bound at index 1.
            stmt.bindString(1, userid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and the key is that
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public IMUserInfo readEntity(Cursor cursor, int offset) {
        IMUserInfo entity = new IMUserInfo();
        // Delegates to the three-argument form, so both share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, IMUserInfo entity, int offset) {
        entity.setUserid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected String updateKeyAfterInsert(IMUserInfo entity, long rowId) {
        // The key is the userid string itself, so the SQLite rowid returned by the insert is
        // ignored.
        return entity.getUserid();
    }

    @Override
    public String getKey(IMUserInfo entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on stored entities.
        return true;
    }

}
