// Stand-in for the Tencent Map SDK (com.tencent.tencentmap.mapsdk): the SDK draws its maps with native
// libraries and Tencent's map cloud, which are not available here. It shows a plain grey placeholder with the centre and
// the number of markers in text instead of a map.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final TextView label;
    private final TencentMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("地图");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new TencentMap(this);
    }

    public TencentMap getMap() {
        return map;
    }

    void showState(CameraPosition camera, int markers) {
        String text = "地图";
        if (camera != null && camera.target != null) {
            text += String.format(Locale.US, " %.5f, %.5f", camera.target.latitude, camera.target.longitude);
        }
        if (markers > 0) {
            text += " (" + markers + ")";
        }
        label.setText(text);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
