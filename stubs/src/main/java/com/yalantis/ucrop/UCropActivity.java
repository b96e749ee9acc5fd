// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.mjhttplibrary.UploadCallback;
import com.mjhttplibrary.UploadRequest;
import com.mjhttplibrary.upload.UploadManager;
import com.ralrafen.internal.entity.InvitationImageUploadBean;
import com.ralrafen.internal.entity.SelectionSpec;
import com.velvaria.R;
import com.velvaria.entity.invitition.InstItemsDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The crop screen that {@link UCrop#start} and {@link CustomUCrop#start} open: the crop area of a
 * {@link UCropFragment}, cancel and done. Done crops, saves and returns the output uri (result
 * code OK) or the error ({@link UCrop#RESULT_ERROR}). For an invitation page's photo slot (the
 * picker's {@link SelectionSpec#uploadBean}) it first uploads the crop for that slot and returns
 * the page's stored detail too ({@link CustomUCrop#getInstItemsDetailBean}), which the picker
 * waits for (MatisseActivity.handleCropResult).
 */
public class UCropActivity extends FragmentActivity implements UCropFragmentCallback {
    private UCropFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_ucrop_activity);
        if (savedInstanceState == null) {
            fragment = UCropFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, "UCropFragment")
                    .commit();
        } else {
            fragment = (UCropFragment) getSupportFragmentManager().findFragmentByTag("UCropFragment");
        }
        findViewById(R.id.txt_cancel).setOnClickListener(v -> onBackPressed());
        TextView done = findViewById(R.id.txt_enter);
        done.setOnClickListener(v -> {
            v.setEnabled(false);
            fragment.cropAndSaveImage();
        });
    }

    @Override
    public void loadingProgress(boolean showLoader) {
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult result) {
        InvitationImageUploadBean slot = SelectionSpec.getInstance().uploadBean;
        if (result.mResultCode == RESULT_OK && slot != null) {
            upload(slot, result.mResultData);
            return;
        }
        setResult(result.mResultCode, result.mResultData);
        finish();
    }

    /** Uploads the crop for the slot (an "inst" picture, as WeddingInvitationShareActivity uploads its cover). */
    private void upload(InvitationImageUploadBean slot, Intent cropped) {
        File file = new File(CustomUCrop.getOutput(cropped).getPath());
        UploadCallback<String> callback = new UploadCallback<String>() {
            @Override
            public void onSuccess(String reply, String netTime) {
                try {
                    JSONObject detail = new JSONObject(reply).getJSONObject("data").getJSONObject("detail");
                    InstItemsDetailBean bean = new Gson().fromJson(detail.toString(), InstItemsDetailBean.class);
                    setResult(RESULT_OK, cropped.putExtra(CustomUCrop.EXTRA_INVITATION_UPLOADIMAGE_RESPONSE, bean));
                } catch (JSONException e) {
                    setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
                }
                finish();
            }

            @Override
            public void onProgress(long total, long progress) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, t));
                finish();
            }
        };
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file_from", "inst")
                .addFormDataPart("inst_detail_id", String.valueOf(slot.getInstDetailId()))
                .addFormDataPart("uploadfile", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        UploadManager.getInstance(this).upload(new UploadRequest<>(body, callback), callback);
    }
}
