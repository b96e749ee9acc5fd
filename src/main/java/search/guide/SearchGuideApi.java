package search.guide;

import com.velvaria.entity.ShopArticleShuoMergeEntity;
import com.velvaria.entity.search.TypeBeanListBean;
import com.mjhttplibrary.base.MJBaseHttpResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Search requests that SearchRequestManager sends: the categories recommended while a keyword is
 * typed, and the mixed result list (shops, articles, posts...) for a keyword and type.
 */
interface SearchGuideApi {

    @GET("mijwed/search/guide")
    Call<MJBaseHttpResult<TypeBeanListBean>> getGuideSearchList(@Query("kw") String keyword);

    @FormUrlEncoded
    @POST("mijwed/search")
    Call<MJBaseHttpResult<ShopArticleShuoMergeEntity>> postShopArticleShuoList(@FieldMap Map<String, Object> map);
}
