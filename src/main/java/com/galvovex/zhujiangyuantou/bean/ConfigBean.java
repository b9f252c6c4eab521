/*
 * Groups the app's configuration into settings blocks, each created with defaults so every field
 * has a value before any is replaced.
 */
package com.galvovex.zhujiangyuantou.bean;

/**
 * The app's configuration; colours are #RRGGBB.
 */
public class ConfigBean {
    public TopNewSettingBean TopNewSetting = new TopNewSettingBean();
    public TopOldSettingBean TopOldSetting = new TopOldSettingBean();
    public DetailsSettingBean DetailsSetting = new DetailsSettingBean();
    public UserCenterSettingBean UserCenterSetting = new UserCenterSettingBean();
    public OverallSettingBean OverallSetting = new OverallSettingBean();

    public static class TopNewSettingBean {
        public String toolbar_status_color = "#FFFFFF";
        public String toolbar_bottom_line_color = "#EEEEEE";
    }

    public static class TopOldSettingBean {
        public String toolbar_bg = "#FFFFFF";
        /**
         * Parsed into BaseFragmentActivity.iconColor on every screen; a value Color.parseColor
         * rejects throws during onCreate.
         */
        public String toolbar_font_bg = "#333333";
    }

    public static class DetailsSettingBean {
        public boolean isShowNewsPoster = true;
        public boolean isOpenNotLoggedInCommitComment = true;
    }

    public static class UserCenterSettingBean {
        public boolean isMustBingPhone = false;
    }

    public static class OverallSettingBean {
        public MaidianSDKBean MaidianSDK = new MaidianSDKBean();
    }

    public static class MaidianSDKBean {
        public boolean isOpenForce = true;
    }
}
