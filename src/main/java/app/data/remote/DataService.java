/*
 * Retrofit interface for the three GET endpoints DataRepository calls. Each method returns an
 * unexecuted Call whose body is parsed into MJBaseHttpResult around its entity. The paths have no
 * leading slash, so they resolve against the base URL of the Retrofit instance that creates the
 * service.
 */
package app.data.remote;

import com.velvaria.entity.CityListEntity;
import com.velvaria.entity.DataSyncEntity;
import com.velvaria.entity.TencentUploadBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DataService {

    /**
     * 获取城市列表
     *
     * @param time 时间参数
     */
    @GET("mijwed/all/city")
    Call<MJBaseHttpResult<CityListEntity>> getCityList(@Query("time") String time);

    /**
     * 数据同步
     */
    @GET("mijwed/data/sync")
    Call<MJBaseHttpResult<DataSyncEntity>> getDataSync();

    /**
     * 获取腾讯上传临时token
     */
    @GET("mijwed/wx/tencent/api/federationToken")
    Call<MJBaseHttpResult<TencentUploadBean>> getTemporaryToken();
}
