/*
 * Creates and versions the SQLite file that DBController reads and writes. onCreate builds the
 * in-progress and finished tables with identical columns. onUpgrade empties both when the version
 * moves from 1 to 2. SQLiteOpenHelper calls these methods when DBController first opens the
 * writable database.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DBOpenHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        val DATABASE_NAME = "vedio_tasks_manger_v4.db"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with a
         * lower version.
         */
        val DATABASE_VERSION = 2
    }

    /**
     * download_id is INTEGER PRIMARY KEY, so a second insert with the same id fails. SQLite stores
     * TINYINT(1) columns as integers and VARCHAR columns as text, which matches how DBController
     * reads audio, hd and total_size. IF NOT EXISTS keeps the call harmless when a table is
     * already present.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // create table Sql
        val sql = String.format(
            "(%s INTEGER PRIMARY KEY, %s INTEGER, %s INTEGER, %s VARCHAR, %s INTEGER, %s INTEGER, %s TINYINT(1),%s TINYINT(1)," +
                    "%s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
            DownloadDBModel.DOWNLOAD_ID, DownloadDBModel.ID, DownloadDBModel.RELATION_ID, DownloadDBModel.COVER,
            DownloadDBModel.LECTURE_ID, DownloadDBModel.COURSE_ID, DownloadDBModel.AUDIO, DownloadDBModel.HD, DownloadDBModel.COURSE_NAME,
            DownloadDBModel.TITLE, DownloadDBModel.URL,
            DownloadDBModel.PATH, DownloadDBModel.TOTAL_SIZE)
        // create the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DBController.TABLE_NAME + sql)
        // create table Sql
        val dsql = String.format(
            "(%s INTEGER PRIMARY KEY, %s INTEGER, %s INTEGER, %s VARCHAR, %s INTEGER, %s INTEGER, %s TINYINT(1),%s TINYINT(1)," +
                    "%s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
            DownloadDBModel.DOWNLOAD_ID, DownloadDBModel.ID, DownloadDBModel.RELATION_ID, DownloadDBModel.COVER,
            DownloadDBModel.LECTURE_ID, DownloadDBModel.COURSE_ID, DownloadDBModel.AUDIO, DownloadDBModel.HD, DownloadDBModel.COURSE_NAME,
            DownloadDBModel.TITLE, DownloadDBModel.URL,
            DownloadDBModel.PATH, DownloadDBModel.TOTAL_SIZE)
        // create the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DBController.DONE_TABLE_NAME + dsql)
    }

    /**
     * Only the step from 1 to 2 does anything. It deletes every row but keeps both tables and
     * their columns. Any other pair of versions leaves the data as it was.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // when upgrading from version 1 to 2, all data is cleared.
        if (oldVersion == 1 && newVersion == 2) {
            db.delete(DBController.TABLE_NAME, null, null)
            db.delete(DBController.DONE_TABLE_NAME, null, null)
        }

    }
}
