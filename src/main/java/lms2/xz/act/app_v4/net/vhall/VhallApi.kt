/*
 * Retrofit interface of form-encoded POST calls, each returning an RxJava 1 Observable for the
 * caller to subscribe to. Most calls send auth_type, account and password as URL query parameters
 * and put the request fields in the form body, either from a map or from a single field. Results
 * come wrapped in VBR, or in VBL for the webinar list.
 */
package lms2.xz.act.app_v4.net.vhall

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

interface VhallApi {

    /**
     * The map entries become form fields alongside the query credentials; the result is a
     * string-to-string map inside VBR.
     */
    @FormUrlEncoded
    @POST("verify/access-token")
    fun getPushToken(
        @Query(value = "auth_type") type: Int,
        @Query(value = "account") account: String,
        @Query(value = "password") pas: String,
        @FieldMap request: HashMap<String, String>,
    ): Observable<VBR<HashMap<String, String>>>

    @FormUrlEncoded
    @POST("webinar/create")
    fun createWebinar(
        @Query(value = "auth_type") type: Int,
        @Query(value = "account") account: String,
        @Query(value = "password") pas: String,
        @FieldMap request: HashMap<String, String>,
    ): Observable<VBR<Int>>

    @FormUrlEncoded
    @POST("webinar/list")
    fun getWebinarList(
        @Query(value = "auth_type") type: Int,
        @Query(value = "account") account: String,
        @Query(value = "password") pas: String,
        @FieldMap request: HashMap<String, String>,
    ): Observable<VBL<Webinar>>

    /**
     * Unlike the other calls, this one sends no auth_type, account or password, only the
     * webinar_id form field.
     */
    @FormUrlEncoded
    @POST("webinar/get-stream-push-address")
    fun getPushAddress(
        @Field(value = "webinar_id") webinarId: Int
    ): Observable<VBR<HashMap<String, String>>>

    @FormUrlEncoded
    @POST("webinar/current-online-number")
    fun getOnlineNum(
        @Query(value = "auth_type") type: Int,
        @Query(value = "account") account: String,
        @Query(value = "password") pas: String,
        @Field(value = "webinar_id") webinarId: String
    ): Observable<VBR<Int>>
}
