/*
 * Holds one download record in mutable properties and copies it into an Android ContentValues
 * keyed by the companion's column-name constants; callers set the properties first, then call
 * toContentValues.
 */
package com.liulishuo.filedownloader

import android.content.ContentValues

class DownloadDBModel {

    var download_id = 0
    /**
     * No column key exists for checked and toContentValues never writes it, so it stays out of the
     * row.
     */
    var checked: Boolean = false
    var id = 0//课程Id、讲义id
    var relation_id = 0//课程、讲义id
    var course_id: Int? = null
    var cover: String? = null
    var lecture_id: Int? = null
    var audio: Int = 0
    var hd: Int = 0
    var course_name: String? = null
    var title: String? = null
    var url: String? = null
    var path: String? = null
    var total_size: String? = null
    /**
     * Column names; each string equals the name of the property it is paired with.
     */
    companion object {
        val DOWNLOAD_ID = "download_id"
        val ID = "id"
        val RELATION_ID = "relation_id"
        val COURSE_ID = "course_id"
        val COVER = "cover"
        val LECTURE_ID = "lecture_id"
        val AUDIO = "audio"
        val HD = "hd"
        val COURSE_NAME = "course_name"
        val TITLE = "title"
        val URL = "url"
        val PATH = "path"
        val TOTAL_SIZE = "total_size"
    }

    /**
     * Puts each of the thirteen companion keys once; nullable properties still null, such as
     * course_id or path, are stored as null values rather than left out.
     */
    fun toContentValues(): ContentValues {

        val values = ContentValues()

        values.put(DOWNLOAD_ID, download_id)
        values.put(ID, id)
        values.put(RELATION_ID, relation_id)
        values.put(LECTURE_ID, lecture_id)
        values.put(COURSE_ID, course_id)
        values.put(COVER, cover)
        values.put(COURSE_NAME, course_name)
        values.put(TITLE, title)
        values.put(AUDIO, audio)
        values.put(HD, hd)
        values.put(URL, url)
        values.put(PATH, path)
        values.put(TOTAL_SIZE, total_size)


        return values
    }

}
