/*
 * Tests the avatar screens, the copy of a shared content Uri into the photo cache, and the WeChat
 * binding in account and security. The avatar tests pick a small file through the picture-source
 * wheel and the host's gallery pick. They then check on the server that the stored avatar points
 * under /files/uploads/. SharedPicture is a minimal ContentProvider that answers every query with
 * one display-name row. The copy test feeds its Uri to FileUtils.Uri2File and checks where the
 * copy lands and that its bytes match. The WeChat test unbinds, binds again through the host and
 * confirms the binding by a WeChat login.
 */
package lms2.xz.act.account

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.TextView
import edu.melvora.swant.baselib.util.FileUtils
import lms2.xz.act.JobTest
import lms2.xz.act.login
import lms2.xz.act.app_v4.account.AccountAndSafeActivity
import lms2.xz.act.app_v4.account.SetAvatarActivity
import lms2.xz.act.app_v4.account.UserInfoActivity
import lms2.xz.act.app_v4.module.learn.plan_manage.SelectPlanTypeActivity
import lms2.xz.act.plans.toast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The avatar (after the first login and in the profile) and WeChat in account and security. */
class ProfileTest : JobTest() {

    /** Picks "相册上传" on the picture-source wheel and the picture in the gallery. */
    private fun pickFromTheAlbum() {
        // The picture source is chosen on a SelectPlanTypeActivity. Index 1 of its wheel is
        // selected before the host hands over the file.
        host.waitForActivity(SelectPlanTypeActivity::class.java)
        host.wheel("wheel", 1)
        host.tap("tv_sure").pick(picture())
    }

    @Test
    fun theAvatarIsSetAfterTheFirstLogin() {
        signIn("13800000003")
        open("/login/set_avatar").waitForActivity(SetAvatarActivity::class.java)
        host.tap("iv_avatar")
        pickFromTheAlbum()
        // The upload counts as done once the activity holds an avatar; only then is bt_set tapped.
        host.waitFor("the upload") { (host.current as? SetAvatarActivity)?.avatar != null }
        host.tap("bt_set").waitFor("the screen to close") { host.current !is SetAvatarActivity }
        // The avatar is checked through the server's user info, not on screen.
        assertTrue(userInfo()["avatar"].toString().contains("/files/uploads/"))
    }

    @Test
    fun theAvatarIsChangedInTheProfile() {
        signIn()
        // The profile screen receives the server's user info map as its info extra.
        open("/mine/user_info") { it.withSerializable("info", userInfo()) }.waitForActivity(UserInfoActivity::class.java)
        assertEquals("张三", (host.find("tv_name") as TextView).text.toString())
        assertEquals("示例科技有限公司", (host.find("tv_company") as TextView).text.toString())
        host.tap("fl_avatar")
        pickFromTheAlbum()
        host.toast("修改成功")
        assertTrue(userInfo()["avatar"].toString().contains("/files/uploads/"))
    }

    /** A picture another app shares by content Uri, under the display name that app gives it. */
    class SharedPicture : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row whose display name has parent-directory parts. The test
         * below checks that the copy's parent is still the photo cache directory.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("../../shared.png")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun aSharedPictureIsCopiedIntoThePhotoCache() {
        // Registers the provider under the authority used in the Uri below. The content itself
        // comes from the stream registered on the shadow resolver, not from the provider.
        Robolectric.setupContentProvider(SharedPicture::class.java, "lms.test.shared")
        val uri = Uri.parse("content://lms.test.shared/1")
        shadowOf(host.app.contentResolver).registerInputStream(uri, picture().inputStream())
        val copy = FileUtils.Uri2File(host.app, uri, 0)
        assertEquals(FileUtils.getExternalPhotoCacheDir(host.app), copy.parentFile)
        // picture() writes the same bytes to the same file on each call, so the two reads can be
        // compared.
        assertTrue(copy.readBytes().contentEquals(picture().readBytes()))
    }

    @Test
    fun weChatIsUnboundAndBoundAgainInAccountAndSecurity() {
        signIn()
        open("/app/account&safe").waitForActivity(AccountAndSafeActivity::class.java)
        host.waitFor("the bound WeChat") { (host.find("tv_bind") as TextView).text == "微信用户" }
        // Unbinding needs the confirmation tap; the label must then read 未绑定.
        host.tap("fl_wechat").tap("确认").toast("解绑成功")
        host.waitFor("no WeChat") { (host.find("tv_bind") as TextView).text == "未绑定" }

        // Binding again goes through host.wechat with the code wx-union-0777, and the screen must
        // show the bound label afterwards.
        host.tap("fl_wechat").wechat("wx-union-0777").toast("绑定成功")
        host.waitForActivity(AccountAndSafeActivity::class.java)
        host.waitFor("the bound WeChat") { (host.find("tv_bind") as TextView).text == "微信用户" }
        // A WeChat login with that union id returns user id 1, so the binding was stored on the
        // server.
        assertEquals(1, login("scenario" to "weixin", "unionid" to "wx-union-0777").data!!.id)
    }
}
