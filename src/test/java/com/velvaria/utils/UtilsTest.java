package com.velvaria.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.velvaria.AppTestBase;
import com.velvaria.permission.PermissionCallback;
import com.velvaria.permission.PermissionHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.core.util.DateUtils;
import app.core.util.StringUtils;
import app.util.AppCache;
import app.util.CacheStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the shared utilities the screens rest on: stored values, the first-entry flag,
 * dates, emptiness and the click guard, JSON fields, permission results and the fixed location.
 */
public class UtilsTest extends AppTestBase {

    private Context context() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void cacheStoreKeepsValuesAndObjectsPerFileAndKey() {
        CacheStore store = CacheStore.getInstance();
        store.putString(context(), "f", "k", "v");
        store.putInt(context(), "f", "n", 7);
        store.putObject(context(), "f", "list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals("v", store.getString(context(), "f", "k", ""));
        assertEquals(7, store.getInt(context(), "f", "n"));
        assertEquals(Arrays.asList("a", "b"), store.getObject(context(), "f", "list"));
        assertEquals("", store.getString(context(), "other", "k", ""));
        store.removeAll(context(), "f");
        assertNull(store.getObject(context(), "f", "list"));
    }

    @Test
    public void commentDraftsAreKeptPerId() {
        CacheStore store = CacheStore.getInstance();
        store.putCommentData(context(), "comment", "first", "1", "drafts");
        store.putCommentData(context(), "comment", "second", "2", "drafts");
        assertEquals("first", store.getStringFrom(context(), "comment", "1", "drafts"));
        assertEquals("second", store.getStringFrom(context(), "comment", "2", "drafts"));
        assertEquals("", store.getStringFrom(context(), "comment", "3", "drafts"));
    }

    @Test
    public void searchHistoryRoundTripsThroughAppCache() {
        // AppCache reads the history back as an ArrayList, so its callers store one.
        ScreenUtils.saveSearchHistory(new ArrayList<>(Arrays.asList("婚纱", "酒店")));
        assertEquals(Arrays.asList("婚纱", "酒店"), AppCache.getSearchHistory());
    }

    @Test
    public void theFirstEntryFlagIsSetOncePerVersion() {
        PrefsHelper prefs = PrefsHelper.getInstance();
        assertFalse(prefs.isFirstEnter(context(), "isFirstEnter", "9.9"));
        prefs.putBoolean(context(), "isFirstEnter", "9.9", true);
        assertTrue(prefs.isFirstEnter(context(), "isFirstEnter", "9.9"));
        assertFalse(prefs.isFirstEnter(context(), "isFirstEnter", "10.0"));
    }

    @Test
    public void datesAreReadAndShown() {
        assertEquals("2024-05-20", DateUtils.convertFormat("yyyy-MM-dd HH:mm:ss", "2024-05-20 10:30:00", "yyyy-MM-dd"));
        assertEquals("", DateUtils.convertFormat("yyyy-MM-dd", "not a date", "yyyy-MM-dd"));
        assertEquals("05月20日", DateUtils.toMonthDay("2024-05-20"));
        assertEquals(3, DateUtils.daysBetween("2024-05-20", "2024-05-23"));
        assertEquals("刚刚", DateUtils.toFriendlyDate(String.valueOf(System.currentTimeMillis() / 1000)));
        assertEquals("星期一", DateUtils.getWeekday("2024-05-20", "yyyy-MM-dd"));
        // 2024-02-10 was the first day of the first lunar month.
        assertEquals("正月初一", DateUtils.getLunarDate("2024-02-10", "yyyy-MM-dd"));
        assertEquals("2024-05-21", DateTimeHelper.getOffsetDate("2024-05-20", java.util.Calendar.DAY_OF_YEAR, 1, "yyyy-MM-dd"));
    }

    @Test
    public void emptinessCoversTextListsAndJsonNull() {
        assertTrue(StringUtils.isEmpty((String) null));
        assertTrue(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isEmpty("null"));
        assertFalse(StringUtils.isEmpty("a"));
        assertTrue(StringUtils.isEmpty(Collections.emptyList()));
        assertTrue(StringUtils2.isNotEmpty(Collections.singletonList(1)));
        assertTrue(ValidateUtil.isNotEmptyOrgJsonObj(new JSONObject()) == false);
        assertEquals(12, StringUtils.parseInt("12.7", 0));
        assertEquals(375, StringUtils.parseInt("", 375));
        assertTrue(StringUtils.isMobile("13800138000"));
        assertFalse(StringUtils.isMobile("1380013800"));
    }

    @Test
    public void aSecondTapRightAfterTheFirstIsIgnored() {
        StringUtils.resetClick();
        assertFalse(StringUtils.isFastClick());
        assertTrue(StringUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(StringUtils.isFastClick());
    }

    @Test
    public void jsonFieldsReadWithoutExceptions() throws Exception {
        JSONObject obj = new JSONObject("{\"a\":\"x\",\"n\":5,\"z\":null,\"o\":{\"k\":1}}");
        JsonFieldReader reader = JsonFieldReader.getInstance();
        assertEquals("x", reader.getString(obj, "a"));
        assertEquals("", reader.getString(obj, "missing"));
        assertEquals("", reader.getString(obj, "z"));
        assertEquals("{\"k\":1}", reader.getString(obj, "o"));
        assertEquals(5, reader.getInt(obj, "n"));
        assertEquals(0, reader.getInt(obj, "a"));
    }

    @Test
    public void permissionResultsAreSplitIntoGrantedAndRefused() {
        final List<String> failed = new ArrayList<>();
        PermissionHelper.onRequestPermissionsResult(700, new String[]{"p1", "p2"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, new PermissionCallback() {
                    @Override
                    public void onPermissionSucceed(int requestCode, List<String> grantPermissions) {
                    }

                    @Override
                    public void onPermissionFailed(int requestCode, List<String> deniedPermissions) {
                        failed.addAll(deniedPermissions);
                    }
                });
        assertEquals(Collections.singletonList("p2"), failed);
    }

    @Test
    public void theLocationStandInReportsChangshaOnce() {
        LocationClient client = new LocationClient(context());
        final List<BDLocation> fixes = new ArrayList<>();
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fixes.add(location);
            }
        });
        client.start();
        client.requestLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fixes.size());
        assertEquals("长沙市", fixes.get(0).getAddress().city);
        assertEquals(BDLocation.TypeNetWorkLocation, fixes.get(0).getLocType());
    }
}
