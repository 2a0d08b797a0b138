// Stand-in for com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig (Shanyan one-key login SDK, vendor aar only):
// the look of the one-key auth page. The page never opens here (OneKeyLoginManager), so the builder
// takes the settings and keeps none.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

public class ShanYanUIConfig {

    public static class Builder {
        public Builder setAuthBGImgPath(Drawable d) { return this; }
        public Builder setDialogDimAmount(float f) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavReturnImgPath(Drawable d) { return this; }
        public Builder setNavReturnBtnWidth(int w) { return this; }
        public Builder setNavReturnBtnHeight(int h) { return this; }
        public Builder setNavReturnBtnOffsetRightX(int x) { return this; }
        public Builder setLogoImgPath(Drawable d) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setNumberBold(boolean bold) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnImgPath(Drawable d) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setLogBtnTextSize(int size) { return this; }
        public Builder setLogBtnWidth(int w) { return this; }
        public Builder setLogBtnHeight(int h) { return this; }
        /**
         * The view is never placed on any page and the listener is never called, whereas the SDK
         * adds the view to the auth page and calls the listener when it is clicked.
         */
        public Builder addCustomView(View view, boolean finish, boolean type, ShanYanCustomInterface listener) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyOffsetBottomY(int y) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setSloganHidden(boolean hidden) { return this; }
        public Builder setShanYanSloganHidden(boolean hidden) { return this; }
        public Builder addCustomPrivacyAlertView(View view) { return this; }
        public Builder setCheckBoxTipDisable(boolean disable) { return this; }
        public Builder setLoadingView(View view) { return this; }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
