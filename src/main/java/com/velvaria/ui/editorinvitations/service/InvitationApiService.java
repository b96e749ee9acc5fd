/*
 * Declares the editor's endpoints for Retrofit to implement. GET calls send their arguments as
 * query parameters, and POST calls send a map as form fields. Replies typed as MJBaseHttpResult
 * are converted into the named entity, while String replies arrive as raw text for the caller to
 * parse.
 */
package com.velvaria.ui.editorinvitations.service;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.invitition.IndexdataEntity;
import com.velvaria.entity.invitition.InvitationCreateEntity;
import com.velvaria.entity.invitition.InvitationItemEntity;
import com.velvaria.entity.invitition.InvitationMusicListEntity;
import com.velvaria.entity.invitition.TempItemsEntity;
import com.velvaria.entity.invitition.TempSelectEntity;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The e-invitation editor's requests (InvitationService). The String replies are the whole JSON
 * envelope, which the screens parse themselves.
 */
public interface InvitationApiService {

    @GET("mijwed/invitation/index")
    Call<MJBaseHttpResult<IndexdataEntity>> getIndexData(@Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/invitation/template/list")
    Call<MJBaseHttpResult<TempSelectEntity>> getTemplateList(@Query("category_id") String categoryId,
                                                            @Query("page") int page, @Query("limit") int limit);

    @GET("mijwed/invitation/template/items")
    Call<MJBaseHttpResult<TempItemsEntity>> getTemplateItems(@QueryMap Map<String, Object> params);

    /**
     * Same reply type as getTemplateItems, read from the videos path.
     */
    @GET("mijwed/invitation/template/videos")
    Call<MJBaseHttpResult<TempItemsEntity>> getTemplates(@QueryMap Map<String, Object> params);

    @GET("mijwed/invitation/template/item")
    Call<String> getTemplateItem(@Query("template_item_id") String itemId);

    @GET("mijwed/invitation/template/detail")
    Call<String> getTempItemDetail(@Query("template_id") String templateId);

    @FormUrlEncoded
    @POST("mijwed/invitation/inst/item/add")
    Call<String> addTemplateItem(@FieldMap Map<String, Object> params);

    /**
     * The map's entries become form fields, for example inst_id and data holding the item ids in
     * order.
     */
    @FormUrlEncoded
    @POST("mijwed/invitation/inst/item/order")
    Call<String> saveInstItemOrder(@FieldMap Map<String, Object> params);

    @GET("mijwed/invitation/inst/items")
    Call<MJBaseHttpResult<InvitationItemEntity>> getInvitationItem(@Query("inst_id") String instId);

    @FormUrlEncoded
    @POST("mijwed/invitation/inst/delete")
    Call<String> deleteInst(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mijwed/invitation/inst/create")
    Call<MJBaseHttpResult<InvitationCreateEntity>> createInvitation(@FieldMap Map<String, Object> params);

    /**
     * The reply's data is a plain string rather than an entity.
     */
    @FormUrlEncoded
    @POST("mijwed/invitation/inst/share")
    Call<MJBaseHttpResult<String>> uploadShareInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("mijwed/invitation/inst/music")
    Call<MJBaseHttpResult<String>> saveMusic(@FieldMap Map<String, Object> params);

    /**
     * For example, getMusicList(2, 20) requests music/list?page=2&limit=20.
     */
    @GET("mijwed/invitation/music/list")
    Call<MJBaseHttpResult<InvitationMusicListEntity>> getMusicList(@Query("page") int page, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("mijwed/invitation/music/delete")
    Call<MJBaseHttpResult<String>> deleteMusic(@FieldMap Map<String, Object> params);

    @GET("mijwed/invitation/upload/token")
    Call<String> getUploadToken(@QueryMap Map<String, Object> params);
}
