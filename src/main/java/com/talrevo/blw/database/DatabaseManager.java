package com.talrevo.blw.database;

import android.content.Context;

import com.talrevo.blw.model.Detail.CategoryDetail;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Database singleton class.
 *
 */
public class DatabaseManager {


    /**
     * Stays null until init() succeeds, and getInstance() returns it as is.
     */
    private static DatabaseManager instance; //database manager instance
    private DatabaseHelper helper; //database helper instance

    /**
     * Constructor method
     *
     * @param context your context
     * @throws SQLException
     */
    private DatabaseManager(Context context) throws SQLException {
        helper = new DatabaseHelper(context);
    }

    /**
     * Initialize singleton instance
     *
     * @param context your context
     */
    public static void init(Context context) {
        // Only the first successful call creates the instance, and later contexts are ignored. If
        // the constructor throws, instance stays null and the next init() tries again.
        if (instance == null) {
            try {
                instance = new DatabaseManager(context);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the instance of DatabaseManager class
     *
     * @return the instance of DatabaseManager
     */
    public static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * Returns database helper instance
     *
     * @return database helper instance
     */
    public DatabaseHelper getHelper() {
        return helper;
    }


    //Add new favourite
    public CategoryDetail addFavourite(CategoryDetail detail) {
        // Returns the passed detail once stored, or null when create fails.
        try {
            getHelper().getFavouriteDAO().create(detail);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return detail;
    }

    public Dao.CreateOrUpdateStatus addFavouriteToDB(CategoryDetail detail) {
        Dao.CreateOrUpdateStatus status = null;
        try {
            // Inserts or updates by id. Returns null if the SQLException is caught.
            status = getHelper().getFavouriteDAO().createOrUpdate(detail);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return status;
    }

    //Update existing favourite
    public void updateFavourite(CategoryDetail detail) {
        try {
            getHelper().getFavouriteDAO().update(detail);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    //Get all favourites from database
    public ArrayList<CategoryDetail> getAllFavourite() {
        ArrayList<CategoryDetail> arrayList = null;
        try {
            // Returns null on failure, unlike getAllFavouriteById, which returns an empty list.
            arrayList = (ArrayList<CategoryDetail>) getHelper().getFavouriteDAO().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    //Get favourites with the given id from database
    public ArrayList<CategoryDetail> getAllFavouriteById(String id) {

        ArrayList<CategoryDetail> list = new ArrayList<>();
        try {
            // If the query fails, the empty list created above is returned.
            list = (ArrayList<CategoryDetail>) getHelper().getFavouriteDAO().queryForEq("id", id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //Delete favourite
    public void deleteFavourite(int id) {
        try {
            DeleteBuilder<CategoryDetail, Integer> deleteBuilder =
                    getHelper().getFavouriteDAO().deleteBuilder();
            // Removes every row whose id column equals the given id. Nothing happens if no row
            // matches.
            deleteBuilder.where().eq("id", id);
            deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearDataBase() {
        try {
            // Deletes all rows but keeps the table itself.
            TableUtils.clearTable(getHelper().getConnectionSource(), CategoryDetail.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
