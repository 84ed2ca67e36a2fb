package com.smaato.sdk.ub;

public final class R {
    private R() {}

    public static final class style {
        private style() {}

        public static final int smaato_sdk_core_browserProgressBar = 2131493226;
    }

    public static final class string {
        private string() {}

        public static final int smaato_sdk_core_browser_hostname_content_description = 2131427462;
        public static final int smaato_sdk_core_btn_browser_backward_content_description = 2131427463;
        public static final int smaato_sdk_core_btn_browser_close_content_description = 2131427464;
        public static final int smaato_sdk_core_btn_browser_forward_content_description = 2131427465;
        public static final int smaato_sdk_core_btn_browser_open_content_description = 2131427466;
        public static final int smaato_sdk_core_btn_browser_refresh_content_description = 2131427467;
        public static final int smaato_sdk_core_fullscreen_dimension = 2131427468;
        public static final int smaato_sdk_core_no_external_browser_found = 2131427469;
    }

    public static final class layout {
        private layout() {}

        public static final int smaato_sdk_core_activity_internal_browser = 2131296332;
    }

    public static final class integer {
        private integer() {}

        public static final int smaato_sdk_unified_bidding_devicetype = 2131230725;
    }

    public static final class id {
        private id() {}

        public static final int btnBackward = 2131165238;
        public static final int btnClose = 2131165239;
        public static final int btnForward = 2131165240;
        public static final int btnLayoutBottom = 2131165241;
        public static final int btnLayoutTop = 2131165242;
        public static final int btnOpenExternal = 2131165243;
        public static final int btnRefresh = 2131165244;
        public static final int progressBar = 2131165370;
        public static final int tvHostname = 2131165604;
        public static final int webView = 2131165625;
    }

    public static final class drawable {
        private drawable() {}

        public static final int smaato_sdk_core_back = 2131099816;
        public static final int smaato_sdk_core_back_disabled = 2131099817;
        public static final int smaato_sdk_core_background = 2131099818;
        public static final int smaato_sdk_core_browser_bottom_button_layout_bg = 2131099819;
        public static final int smaato_sdk_core_browser_progress_bar = 2131099820;
        public static final int smaato_sdk_core_browser_top_button_layout_bg = 2131099821;
        public static final int smaato_sdk_core_circle_close = 2131099822;
        public static final int smaato_sdk_core_close = 2131099823;
        public static final int smaato_sdk_core_forward = 2131099824;
        public static final int smaato_sdk_core_forward_disabled = 2131099825;
        public static final int smaato_sdk_core_ic_browser_background_selector = 2131099826;
        public static final int smaato_sdk_core_ic_browser_backward_selector = 2131099827;
        public static final int smaato_sdk_core_ic_browser_forward_selector = 2131099828;
        public static final int smaato_sdk_core_ic_browser_secure_connection = 2131099829;
        public static final int smaato_sdk_core_lock = 2131099830;
        public static final int smaato_sdk_core_open_in_browser = 2131099831;
        public static final int smaato_sdk_core_refresh = 2131099832;
    }

    public static final class dimen {
        private dimen() {}

        public static final int smaato_sdk_core_activity_margin = 2131034228;
    }

    public static final class color {
        private color() {}

        public static final int smaato_sdk_core_ui_ctrl_almost_white = 2130968686;
        public static final int smaato_sdk_core_ui_ctrl_black = 2130968687;
        public static final int smaato_sdk_core_ui_ctrl_grey = 2130968688;
        public static final int smaato_sdk_core_ui_semitransparent = 2130968689;
    }
}
