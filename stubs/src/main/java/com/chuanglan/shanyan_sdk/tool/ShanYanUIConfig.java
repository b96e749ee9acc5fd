// Stand-in for the Chuanglan ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): the look of its carrier
// authorisation page. The page never opens here (see OneKeyLoginManager), so the settings are only taken.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    /**
     * Every setter ignores its arguments and just returns the builder, unlike the ShanYan SDK,
     * whose builder keeps each setting for its authorisation page.
     */
    public static class Builder {
        public Builder setDialogTheme(boolean a, int b, int c, int d, int e, boolean f) {
            return this;
        }

        public Builder setAuthBGImgPath(Drawable a) {
            return this;
        }

        public Builder setAuthNavHidden(boolean a) {
            return this;
        }

        /**
         * The view and its click callback are dropped here, so the callback is never called,
         * whereas the SDK calls it when that view is tapped.
         */
        public Builder addCustomView(View a, boolean b, boolean c, ShanYanCustomInterface d) {
            return this;
        }

        public Builder setLogoHidden(boolean a) {
            return this;
        }

        public Builder setNumFieldOffsetY(int a) {
            return this;
        }

        public Builder setNumberSize(int a) {
            return this;
        }

        public Builder setNumberColor(int a) {
            return this;
        }

        public Builder setNumberBold(boolean a) {
            return this;
        }

        public Builder setLogBtnOffsetY(int a) {
            return this;
        }

        public Builder setLogBtnWidth(int a) {
            return this;
        }

        public Builder setLogBtnHeight(int a) {
            return this;
        }

        public Builder setLogBtnText(String a) {
            return this;
        }

        public Builder setLogBtnTextSize(int a) {
            return this;
        }

        public Builder setLogBtnTextColor(int a) {
            return this;
        }

        public Builder setLogBtnImgPath(Drawable a) {
            return this;
        }

        public Builder setSloganOffsetY(int a) {
            return this;
        }

        public Builder setSloganTextSize(int a) {
            return this;
        }

        public Builder setSloganTextColor(int a) {
            return this;
        }

        public Builder setPrivacyState(boolean a) {
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int a) {
            return this;
        }

        public Builder setPrivacyOffsetX(int a) {
            return this;
        }

        public Builder setPrivacyOffsetGravityLeft(boolean a) {
            return this;
        }

        public Builder setAppPrivacyColor(int a, int b) {
            return this;
        }

        public Builder setAppPrivacyOne(String a, String b) {
            return this;
        }

        public Builder setAppPrivacyTwo(String a, String b) {
            return this;
        }

        public Builder setPrivacyText(String a, String b, String c, String d, String e) {
            return this;
        }

        public Builder setUncheckedImgPath(Drawable a) {
            return this;
        }

        public Builder setCheckedImgPath(Drawable a) {
            return this;
        }

        public Builder setPrivacyCustomToastText(String a) {
            return this;
        }

        public Builder setPrivacySmhHidden(boolean a) {
            return this;
        }

        public Builder setCheckBoxOffsetXY(int a, int b) {
            return this;
        }

        public Builder setNavColor(int a) {
            return this;
        }

        public Builder setNavText(String a) {
            return this;
        }

        public Builder setNavTextColor(int a) {
            return this;
        }

        public Builder setNavReturnImgPath(Drawable a) {
            return this;
        }

        public Builder setLogoImgPath(Drawable a) {
            return this;
        }

        public Builder setLogoWidth(int a) {
            return this;
        }

        public Builder setLogoHeight(int a) {
            return this;
        }

        public Builder setLogoOffsetY(int a) {
            return this;
        }

        /**
         * Gives a config that holds no settings at all.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
