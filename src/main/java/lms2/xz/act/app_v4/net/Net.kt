package lms2.xz.act.app_v4.net

import edu.melvora.swant.baselib.common.base.CustomizeGsonConverterFactory
import lms2.xz.act.app_v4.API_HOST
import lms2.xz.act.app_v4.App_v4
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

/**
 * The backend at API_HOST. Every request carries the header "token" with App_v4.getToken().
 * Both call forms work: Net.instance / Net.getInstance(), .apiService / .getApiService().
 */
class Net private constructor() {

    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", App_v4.getToken()).build())
        }
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(API_HOST)
        .client(okHttpClient)
        .addConverterFactory(CustomizeGsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        // Call.enqueue answers on the main thread (Retrofit's default only where it detects Android's VM).
        .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
        .build()

    @JvmField
    val apiService: ApiService = retrofit.create(ApiService::class.java)

    @JvmField
    val mobileService: MobileService = retrofit.create(MobileService::class.java)

    fun getApiService(): ApiService = apiService

    companion object {
        @JvmField
        val instance = Net()

        @JvmStatic
        fun getInstance(): Net = instance
    }
}
