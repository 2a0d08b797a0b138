package lms2.xz.act.downloads

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpServer
import edu.melvora.swant.baselib.util.MD5
import edu.melvora.swant.baselib.util.StrUtil
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import lms2.xz.act.JobTest
import lms2.xz.act.app_v4.App_v4
import lms2.xz.act.app_v4.Const
import lms2.xz.act.app_v4.bean.struct.CourseInfo
import lms2.xz.act.app_v4.module.learn.course.getLectureList
import lms2.xz.act.app_v4.net.Net
import lms2.xz.act.app_v4.net.base.BR
import org.junit.After

/** The downloads tests: a signed-in learner whose course 11 (relation 501) can be cached. */
abstract class DownloadsTest : JobTest() {
    private val slow = ArrayList<Pair<HttpServer, CountDownLatch>>()

    @After
    fun closeSlowNetworks() = slow.forEach { it.second.countDown(); it.first.stop(0) }

    /** Where the app keeps lectures and documents it downloads. */
    val cacheDir: File get() = Const.Download.getCachePath(host.app)!!

    /** The learner's course as the course page loads it: the JSON the cache sheet keeps beside the files. */
    fun courseJson(relationId: Int = 501): String =
        Net.instance.apiService.getLearnInfoJson("client/plan/course/", relationId).execute().body()!!.string()

    fun course(json: String): CourseInfo = Gson().fromJson<BR<CourseInfo>>(json, object : TypeToken<BR<CourseInfo>>() {}.type).data!!

    /** The file of [url] once cached (the name the cache sheet gives it, without the download suffix). */
    fun cached(url: String) = File(cacheDir, MD5.encode(url) + StrUtil.getEndString(url))

    /** Queues the lecture [title]'s [url] as the cache sheet does (App_v4.downMediaFile with the course JSON). */
    fun queue(json: String, title: String, url: String, audio: Int = 0, hd: Int = 0) {
        val info = course(json)
        val lecture = getLectureList(info).first { it.lecture_title == title }
        App_v4.downMediaFile(host.app, title, url, cached(url).name + ".download", cacheDir, json, info.course_picture,
            info.update_time, info.course_id, info.relation_id, lecture.parent_id, lecture.lecture_id, "", audio, hd)
    }

    /** Caches the lecture [title]'s [url] and waits until the file has arrived. */
    fun cache(json: String, title: String, url: String, audio: Int = 0, hd: Int = 0): File {
        queue(json, title, url, audio, hd)
        val file = cached(url)
        host.waitFor("$title cached") { file.exists() }
        return file
    }

    /** A slow network in front of one of the replacement server's files: requests wait until [open]. */
    inner class Slow(target: String) {
        private val gate = CountDownLatch(1)
        /** The requests answered so far. */
        val answered = AtomicInteger()
        private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                gate.await(30, TimeUnit.SECONDS)
                val bytes = URL(target).readBytes()
                ex.sendResponseHeaders(200, bytes.size.toLong())
                ex.responseBody.write(bytes)
                ex.close()
                answered.incrementAndGet()
            }
            executor = Executors.newCachedThreadPool()
            start()
        }
        /** The file's address through this network. */
        val url = "http://127.0.0.1:${http.address.port}" + URL(target).path

        init {
            slow.add(http to gate)
        }

        fun open() = gate.countDown()
    }
}
