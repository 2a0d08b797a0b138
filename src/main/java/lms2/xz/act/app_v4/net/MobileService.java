package lms2.xz.act.app_v4.net;

import java.util.HashMap;

import lms2.xz.act.app_v4.net.base.BR;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The second service of Net (Net.mobileService): the cash information of a points-mall goods, read as
 * a plain map.
 */
public interface MobileService {

    @GET("api/getCashInfo")
    Observable<BR<HashMap<String, Object>>> getCashInfo(@Query("goods_id") Integer goods_id);
}
