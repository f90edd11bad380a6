/*
 * Creates and upgrades the SQLite database through OrmLite and hands out the DAO for the favourite
 * table. On first creation the table is built from CategoryDetail's annotations. On any version
 * increase the table is dropped and rebuilt, so stored favourites are lost. The DAO is made on
 * first request and cached in the helper.
 */
package com.talrevo.blw.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.talrevo.blw.model.Detail.CategoryDetail;

import java.sql.SQLException;

/**
 * Opens the local database that keeps the favourite recipe ids.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "blw.db";
    /**
     * Raising this makes onUpgrade run, which drops the existing favourites.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<CategoryDetail, Integer> favouriteDAO;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, CategoryDetail.class);
        } catch (SQLException e) {
            // Rethrown unchecked because these open-helper callbacks cannot declare SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores the error if the table does not exist.
            TableUtils.dropTable(connectionSource, CategoryDetail.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<CategoryDetail, Integer> getFavouriteDAO() throws SQLException {
        // Built on the first call only, and later calls return the same instance.
        if (favouriteDAO == null) {
            favouriteDAO = getDao(CategoryDetail.class);
        }
        return favouriteDAO;
    }
}
