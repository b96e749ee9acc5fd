package com.velvaria.ui.editorinvitations.service;

import android.content.Context;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.entity.invitition.IndexdataEntity;
import com.velvaria.entity.invitition.InvitationCreateEntity;
import com.velvaria.entity.invitition.InvitationItemEntity;
import com.velvaria.entity.invitition.InvitationMusicListEntity;
import com.velvaria.entity.invitition.TempItemsEntity;
import com.velvaria.entity.invitition.TempSelectEntity;

import app.core.util.StringUtils;
import app.http.HttpCallback;
import app.http.RequestCall;
import app.http.RetrofitWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * The e-invitation editor's requests. Singleton that keeps the latest Call of each request kind
 * under its key, so a screen can cancel it when it closes.
 */
public class InvitationService {
    private static InvitationService instance;
    private final InvitationApiService service;
    private final Map<String, Call> pendingCalls = new HashMap<>();
    private final WeakReference<Context> contextRef;

    private InvitationService(Context context) {
        this.contextRef = new WeakReference<>(context);
        service = RetrofitWrapper.getInstance().create(InvitationApiService.class);
    }

    /** Only the first caller's context is kept; it is held weakly. */
    public static synchronized InvitationService getInstance(Context context) {
        if (instance == null) {
            instance = new InvitationService(context);
        }
        return instance;
    }

    /**
     * Cancels the pending request stored under methodKey, or every pending request when the key is
     * empty.
     */
    public void cancelRequest(String methodKey) {
        for (Map.Entry<String, Call> entry : pendingCalls.entrySet()) {
            if (entry.getValue() != null && (StringUtils.isEmpty(methodKey) || entry.getKey().equals(methodKey))) {
                entry.getValue().cancel();
            }
        }
        if (StringUtils.isEmpty(methodKey)) {
            pendingCalls.clear();
        }
    }

    private <T> void enqueue(String key, Call<T> call, HttpCallback<T> callback) {
        pendingCalls.put(key, call);
        new RequestCall<>(contextRef, call).enqueue(callback);
    }

    /** The invitation home: template tags, the user's invitations, a page of them. */
    public void getIndexData(int page, int limit, HttpCallback<MJBaseHttpResult<IndexdataEntity>> callback) {
        enqueue("getInvitationIndexData", service.getIndexData(page, limit), callback);
    }

    /** One page of the templates of a category. */
    public void getTemplateList(String categoryId, int page, int limit, HttpCallback<MJBaseHttpResult<TempSelectEntity>> callback) {
        enqueue("getTemplateList", service.getTemplateList(categoryId, page, limit), callback);
    }

    /** The items of a template that can be added to an invitation (same template and others). */
    public void getTemplateItems(Map<String, Object> params, HttpCallback<MJBaseHttpResult<TempItemsEntity>> callback) {
        enqueue("getGettempitemsCopy", service.getTemplateItems(params), callback);
    }

    /** The video templates. */
    public void getTemplates(Map<String, Object> params, HttpCallback<MJBaseHttpResult<TempItemsEntity>> callback) {
        enqueue("getTemplates", service.getTemplates(params), callback);
    }

    /** One template item; the reply holds data.template_item. */
    public void getTemplateItem(String itemId, HttpCallback<String> callback) {
        enqueue("getTemplateItem", service.getTemplateItem(itemId), callback);
    }

    /** One template with its items; the reply holds data.template. */
    public void getTempItemDetail(String templateId, HttpCallback<String> callback) {
        enqueue("getTempItemDetail", service.getTempItemDetail(templateId), callback);
    }

    /** Adds a template item to an invitation (inst_id, template_item_id, sort_after). */
    public void addTemplateItem(Map<String, Object> params, HttpCallback<String> callback) {
        enqueue("addInstItem", service.addTemplateItem(params), callback);
    }

    /** Saves the order of an invitation's items (inst_id, data: the item ids in order). */
    public void saveInstItemOrder(Map<String, Object> params, HttpCallback<String> callback) {
        enqueue("saveInstItemOrder", service.saveInstItemOrder(params), callback);
    }

    /** An invitation with its items. */
    public void getInvitationItem(String instId, HttpCallback<MJBaseHttpResult<InvitationItemEntity>> callback) {
        enqueue("getInvitationItem", service.getInvitationItem(instId), callback);
    }

    public void deleteInst(String instId, HttpCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        enqueue("getDeleteinst", service.deleteInst(params), callback);
    }

    /** Creates an invitation from the wedding information, or updates it when inst_id is given. */
    public void createInvitation(Map<String, Object> params, HttpCallback<MJBaseHttpResult<InvitationCreateEntity>> callback) {
        enqueue("createInvitation", service.createInvitation(params), callback);
    }

    /** Saves the share title, text and cover of an invitation. */
    public void uploadShareInfo(Map<String, Object> params, HttpCallback<MJBaseHttpResult<String>> callback) {
        enqueue("uploadShareInfo", service.uploadShareInfo(params), callback);
    }

    /** Sets an invitation's music; source is "system" or "myself", music id "0" means none. */
    public void saveMusic(String instId, String musicId, String source, HttpCallback<MJBaseHttpResult<String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("inst_id", instId);
        params.put("music_id", musicId);
        params.put("music_from", source);
        enqueue("saveMusic", service.saveMusic(params), callback);
    }

    /** One page of the system music and the user's uploaded music. */
    public void getMusicList(int page, int limit, HttpCallback<MJBaseHttpResult<InvitationMusicListEntity>> callback) {
        enqueue("getMusicList", service.getMusicList(page, limit), callback);
    }

    public void deleteMusic(String musicId, HttpCallback<MJBaseHttpResult<String>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("music_id", musicId);
        enqueue("deleteMusic", service.deleteMusic(params), callback);
    }

    /** The upload token for a local music file (originalFilename, file_from, duration). */
    public void getUploadToken(Map<String, Object> params, HttpCallback<String> callback) {
        enqueue("getUploadToken", service.getUploadToken(params), callback);
    }
}
