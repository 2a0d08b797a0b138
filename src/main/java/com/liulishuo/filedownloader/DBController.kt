/*
 * Stores course download records in SQLite through DBOpenHelper. In-progress tasks go in one table
 * and finished downloads in a second table with the same columns. Records are keyed by
 * download_id. Callers add a task, delete it by download_id, and write the finished record with
 * addDownloadedTask. getAllTasks reads either table back into DownloadDBModel objects.
 */
package com.liulishuo.filedownloader

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import com.liulishuo.filedownloader.util.FileDownloadUtils

class DBController(context: Context) {
    /**
     * Opened once in init and used by every method; nothing here closes it.
     */
    private val db: SQLiteDatabase

    companion object {
        val TABLE_NAME = "vedio_tasks_manger"
        val DONE_TABLE_NAME = "downloaded_tasks_manger"
    }

    init {
        val helper = DBOpenHelper(context)
        // Opening the writable database makes SQLiteOpenHelper run onCreate or onUpgrade when
        // needed, so both tables exist before any query; it throws if the file cannot be opened.
        db = helper.writableDatabase
    }

    /**
     * Columns are looked up by name, so the table must have DownloadDBModel's columns. The cursor
     * is walked from the last row back to the first, so the list is in reverse of the query's row
     * order; an empty table gives an empty list.
     */
    fun getAllTasks(tableName: String): ArrayList<DownloadDBModel> {
        val cursor = db.rawQuery("SELECT * FROM $tableName", null)
        val downloads = ArrayList<DownloadDBModel>()
        try {
            if (cursor.moveToLast()) {
                do {
                    val d = DownloadDBModel()
                    d.download_id = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.DOWNLOAD_ID))
                    d.id = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.ID))
                    d.relation_id = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.RELATION_ID))
                    d.course_id = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.COURSE_ID))
                    d.cover = cursor.getString(cursor.getColumnIndex(DownloadDBModel.COVER))
                    d.lecture_id = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.LECTURE_ID))
                    d.course_name = cursor.getString(cursor.getColumnIndex(DownloadDBModel.COURSE_NAME))
                    d.title = cursor.getString(cursor.getColumnIndex(DownloadDBModel.TITLE))
                    d.url = cursor.getString(cursor.getColumnIndex(DownloadDBModel.URL))
                    d.path = cursor.getString(cursor.getColumnIndex(DownloadDBModel.PATH))
                    d.hd = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.HD))
                    d.audio = cursor.getInt(cursor.getColumnIndex(DownloadDBModel.AUDIO))
                    d.total_size = cursor.getString(cursor.getColumnIndex(DownloadDBModel.TOTAL_SIZE))
                    downloads.add(d)
                } while (cursor.moveToPrevious())
            }

        } finally {
            // Closed in finally so a failing column read does not leak the cursor.
            cursor.close()
        }
        return downloads
    }

    /**
     * Returns null when url or path is null or empty, or when insert reports -1, as it does when a
     * row with the same download_id already exists, since that column is the primary key.
     */
    fun addTask(id: Int, relation_id: Int, course_id: Int, cover: String?, lecture_id: Int, course_title: String, title: String,
                url: String, path: String, audio: Int, hd: Int, total_size: String): DownloadDBModel? {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return null
        }
        val target = DownloadDBModel()
        // The key depends only on url and path, so the same file at the same path maps to the same
        // download_id in both tables.
        target.download_id = FileDownloadUtils.generateId(url, path)
        target.id = id
        target.relation_id = relation_id
        target.course_id = course_id
        target.cover = cover
        target.lecture_id = lecture_id
        target.title = title
        target.audio = audio
        target.hd = hd
        target.course_name = course_title
        target.url = url
        target.path = path
        target.total_size = total_size

        val rowId = db.insert(TABLE_NAME, null, target.toContentValues())
        return if (rowId != -1L) {
            target
        } else {
            null
        }

    }

    /**
     * Affects only TABLE_NAME; a download_id with no row deletes nothing.
     */
    fun deleteTask(model: DownloadDBModel) {
        db.delete(TABLE_NAME, DownloadDBModel.DOWNLOAD_ID + "=?", arrayOf(model.download_id.toString()))
    }

    fun deleteDownloadedTask(model: DownloadDBModel) {
        db.delete(DONE_TABLE_NAME, DownloadDBModel.DOWNLOAD_ID + "=?", arrayOf(model.download_id.toString()))
    }

    /**
     * Uses replace when download_id is already in DONE_TABLE_NAME, so the old row gives way to the
     * new values, and a plain insert otherwise.
     */
    fun addDownloadedTask(model: DownloadDBModel?): DownloadDBModel? {
        if (model == null) {
            return null
        }
        val rowId: Long
        if (search_downId(model.download_id)) {
            // update已经存在的数据
            rowId = db.replace(DONE_TABLE_NAME, null, model.toContentValues())
        } else {
            rowId = db.insert(DONE_TABLE_NAME, null, model.toContentValues())
        }
        // failed when rowId is -1
        return if (rowId == -1L) {
            null
        } else {
            model
        }
    }

    /**
     * True when DONE_TABLE_NAME holds at least one row with this download_id; use closes the
     * cursor.
     */
    private fun search_downId(downId: Int): Boolean {
        val sql = "select * from $DONE_TABLE_NAME where download_id=? "
        val cursor = db.rawQuery(sql, arrayOf(downId.toString()))
        return cursor.use { it.moveToNext() }
    }
}
