/*
 * Turns a WeChat authorization code into user info through a chain of asynchronous OkHttp GETs.
 * getOpenId trades the code for tokens, stores accessToken, refreshToken, openId, unionid and an
 * absolute expiry in epoch seconds, then calls getUserInfo. getUserInfo checks that expiry first
 * and, once it has passed, goes through refreshToken, which rewrites the same fields and calls
 * getUserInfo again. Failures reach the view as toasts and success reaches getAccessTokenSuccess,
 * all from OkHttp callback threads rather than the main thread.
 */
package lms2.xz.act.wxapi

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.util.StrUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class WXInfoPresenter : WXInfoContract.WXInfoManager {
    /**
    *  okhttp请求客户端，首次使用时创建
    * */
    private var okHttpClient : OkHttpClient? = null

    //UI界面
    private var mView: WXInfoContract.WXInfoView? = null

    /**
     * Token state shared by all requests and written from callback threads, starting as empty
     * strings until a token response fills it.
     */
    var accessToken : String? = ""
    var refreshToken : String? = ""
    var openId : String? = ""
    var unionid : String? = ""
    /**
     * Absolute expiry in epoch seconds, e.g. now 1,000,000 s plus expires_in "7200" gives
     * 1,007,200; while it stays 0, getUserInfo treats the token as expired.
     */
    var expiresTime : Long? = 0
    /**
     * 构造方法
     * */
    constructor(mView: WXInfoContract.WXInfoView?){
        // The view may be null, and every callback uses safe calls, so messages for a null view
        // are simply dropped.
        this.mView  = mView
    }


    /**
     * Lets a caller share its own client; passing null makes getOkHttpClient create a default one
     * on its next call.
     */
    fun setOkHttpClient(okHttpClient: OkHttpClient?) {
        this.okHttpClient = okHttpClient
    }

    /**
     * Creates a default client on first use and reuses it for every later request.
     */
    fun getOkHttpClient() : OkHttpClient?{
        if (okHttpClient == null) {
            okHttpClient = OkHttpClient()
        }
        return okHttpClient
    }
    /**
     * 发起GET请求
     * @param url 请求地址
     * */
    fun get(url : String) : Call?{
        // Request.Builder.url throws IllegalArgumentException unless the string is an absolute
        // http or https URL, so WX_API_HOST must supply scheme and host.
        val request = Request.Builder()
                .url(url)
                .get()
                .build()
        // Returns an unstarted Call; callers here always enqueue it, so responses arrive on
        // OkHttp's threads.
        return getOkHttpClient()?.newCall(request)
    }

    /**
     * The code from the WeChat SDK is appended to the query as it is, without URL encoding.
     */
    override fun getOpenId(code: String) {

        //获取access_token和openId
        get(WX_API_HOST + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code")?.enqueue(object : Callback{
            // Network failure ends the flow with a toast; no retry is made.
            override fun onFailure(call: Call, e: IOException) {
                mView?.showToast("获取微信授权失败...")
            }

            override fun onResponse(call: Call, response: Response) {
                // Without a body nothing can be parsed, so the flow stops here.
                if (response.body == null){
                    mView?.showToast("获取微信授权失败...")
                }else{

                    // The whole body is read as Map<String,String>; Gson's string adapter turns
                    // numeric fields such as expires_in and errcode into strings.
                    var mmap =  try{
                        var map = response.body?.string()
                        var gson = Gson()
                        var tmp = gson.fromJson<Map<String,String>>(
                                map,
                                object :TypeToken<Map<String,String>>(){}.type
                        )
                        var msg = tmp["errmsg"]
                        var errcode = tmp["errcode"]
                        // An error response still flows on as tmp, but lacking access_token it
                        // fails the key check below and the flow ends after this toast.
                        if (errcode != null){
                            Log.i("wx_token",msg + "_" + errcode)
                            mView?.showToast("获取微信信息失败:请稍后重试(" + errcode + ")")
                        }
                        tmp
                    }catch (e : NullPointerException){
                        e.printStackTrace()
                        mView?.showToast("获取微信授权失败...")
                        return
                    }catch (e : IOException){
                        e.printStackTrace()
                        mView?.showToast("获取微信授权失败...")
                    return
                    }catch (e : Exception){
                        e.printStackTrace()
                        mView?.showToast("获取微信授权失败...")
                        return
                    }
                    // Gson returns null for an empty body, which lands here.
                    if (mmap ==null)
                    {
                        mView?.showToast("微信授权数据解析失败...")
                        return
                    }else if (mmap.containsKey("access_token") && mmap.containsKey("openid")){
                        accessToken = mmap["access_token"]!!
                        refreshToken = mmap["refresh_token"]!!
                        var tmp = mmap["expires_in"]
                        if (tmp != null && "" != tmp)
                            // expires_in counts seconds from now, so it is added to the current
                            // epoch second to make an absolute deadline.
                            expiresTime = System.currentTimeMillis() / 1000 + StrUtil.safeInt(tmp)
                        openId = mmap["openid"]!!
                        // unionid is optional and is passed on as null when absent.
                        unionid = mmap["unionid"]
                        getUserInfo(openId,unionid)
                    }
                }
            }
        })
    }
    /**
     * 核验token是否有效
     * @param openId 微信UID
     * */
    private fun ableToken(openId : String){
        get(WX_API_HOST + "sns/auth?access_token="+ accessToken+"&openid="+ openId)?.enqueue(object : Callback{
            // Failures of the validity check are ignored with no toast.
            override fun onFailure(call: Call, e: IOException) {

            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                var s = response.body?.string()
                var gson = Gson()
                var map = gson.fromJson<Map<String,String>>(s,object : TypeToken<Map<String,String>>() {}.type)
                // sns/auth reports a valid token as errcode "0"; then getUserInfo runs, which
                // still checks the stored expiry.
                if ("0" != map["errcode"]!!) {
                    if(mView != null)
                        mView!!.showToast( "token失效" + map["errmsg"]!!)
                }else
                    getUserInfo(openId ,unionid)
            }
        })
    }


    /**
     * reFresh token
     * */
    private fun refreshToken(){
        // Refreshing needs a non-empty refresh token, else the user is told it is empty.
        if (refreshToken != null && refreshToken != ""){
            get(WX_API_HOST + "sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID&grant_type=refresh_token&refresh_token="+ refreshToken)?.enqueue(object : Callback{
                override fun onFailure(call: Call, e: IOException) {
                    mView?.showToast("刷新token失败...")
                }

                // Success replaces access and refresh tokens and the expiry, then retries
                // getUserInfo with the stored openId and unionid.
                override fun onResponse(call: Call, response: Response) {
                    if (response.body == null){
                        mView?.showToast("刷新token失败...")
                        return
                    }
                    try{
                        var tmp  = response.body?.string()
                        var gson = Gson()
                        var map = gson.fromJson<Map<String,String>>(tmp,
                                object : TypeToken<Map<String,String>>(){}.type)
                        // An absent errcode or "0" counts as success.
                        if (map["errcode"] != null && "0" != map["errcode"]) {
                            if(mView != null)
                                mView!!.showToast("刷新token失败" + map["errmsg"]!!)
                        }
                        else{
                            accessToken = map["access_token"]!!
                            refreshToken = map["refresh_token"]!!
                            var tmp = map["expires_in"]
                            if (tmp != null && "" != tmp)
                                expiresTime = System.currentTimeMillis() / 1000 + StrUtil.safeInt(tmp)
                            // getUserInfo compares the clock against the new expiresTime; if
                            // expires_in was absent, the old value stays in place.
                            getUserInfo(openId,unionid)
                        }
                    }catch (e : NullPointerException){
                        e.printStackTrace()
                        mView?.showToast("刷新token失败...")
                    }catch (e : IOException){
                        e.printStackTrace()
                        mView?.showToast("刷新token失败...")
                    }
                }
            })
        }else{
            mView?.showToast("refreshToken为空")
        }
    }
    /**
     * 获取微信用户信息，token过期时先刷新
     */
    private fun getUserInfo(openId : String?,unionid : String?){
        //判定是否过期
        if (System.currentTimeMillis() / 1000 > expiresTime!!){
            // With expiresTime 1,007,200 and now 1,007,201 the token is stale, so a refresh runs
            // and calls this method again instead of requesting user info.
            refreshToken()
            return
        }
        //获取userInfo
        get(WX_API_HOST + "sns/userinfo?access_token="+ accessToken+"&openid="+ openId)?.enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                mView?.showToast("获取微信UID授权失败！")
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body is reported with the same failure toast as a network error.
                if (response.body == null){
                    mView?.showToast("获取微信UID授权失败...")
                }else{
                    try{
                        var mmap = response.body?.string()
                        var gson = Gson()
                        // WXInfo is parsed only to read errcode and errmsg; the view gets the raw
                        // JSON string.
                        var mp = gson.fromJson(mmap, WXInfo::class.java)
                        // Success needs errcode present and equal to 0, so a body without errcode
                        // is treated as a failure.
                        if (mp.errcode == null || mp.errcode != 0)
                        {
                            mView?.showToast("获取微信UID授权失败" + mp.errmsg)
                        }else{
                            if(mView != null)
                                // Hands over the raw body plus the unionid argument, not the
                                // presenter's field.
                                mView?.getAccessTokenSuccess(mmap,unionid)
                        }
                    }catch (e : NullPointerException){
                        e.printStackTrace()
                        mView?.showToast("获取微信UID授权失败...")
                    }catch (e : IOException){
                        e.printStackTrace()
                        mView?.showToast("获取微信UID授权失败...")
                    }catch (e : Exception){
                        e.printStackTrace()
                        mView?.showToast("获取微信UID授权失败...")
                    }
                }
            }
        })
    }


    /**
     * 界面销毁时调用
     * */
    fun onDestroy(){
        // Dropping the view does not cancel calls still in flight; their callbacks then find no
        // view and skip all UI work.
        if (mView != null) mView = null
    }


}
