// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.velvaria.R;

/**
 * The crop screen that {@link UCrop#start} and {@link CustomUCrop#start} open: the crop area of a
 * {@link UCropFragment}, cancel and done. Done crops, saves and returns the output uri (result
 * code OK) or the error ({@link UCrop#RESULT_ERROR}).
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
        setResult(result.mResultCode, result.mResultData);
        finish();
    }
}
