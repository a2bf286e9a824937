package com.pelvarel.ArianaGrandeWallpapers;

public final class R {
    private R() {}

    public static final class anim {
        public static final int abc_fade_in = 0x7f010000;

        public static final int abc_fade_out = 0x7f010001;

        public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

        public static final int abc_popup_enter = 0x7f010003;

        public static final int abc_popup_exit = 0x7f010004;

        public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

        public static final int abc_slide_in_bottom = 0x7f010006;

        public static final int abc_slide_in_top = 0x7f010007;

        public static final int abc_slide_out_bottom = 0x7f010008;

        public static final int abc_slide_out_top = 0x7f010009;

        public static final int adapter_anim = 0x7f01000c;

        public static final int bounce1 = 0x7f01000d;

        public static final int bounce2 = 0x7f01000e;

        public static final int go1 = 0x7f010020;

        public static final int go2 = 0x7f010021;

        public static final int go3 = 0x7f010022;

        public static final int go4 = 0x7f010023;

        public static final int rotate = 0x7f010033;

        private anim() {}
    }

    public static final class color {
        public static final int black = 0x7f050021;

        public static final int colorAccent = 0x7f050034;

        public static final int colorPrimary = 0x7f050035;

        public static final int colorPrimaryDark = 0x7f050036;

        public static final int gray = 0x7f050079;

        public static final int toolbar_text = 0x7f0503cc;

        public static final int white = 0x7f0503cf;

        private color() {}
    }

    public static final class drawable {
        public static final int back1 = 0x7f07007c;

        public static final int back2 = 0x7f07007d;

        public static final int facebook = 0x7f07009e;

        public static final int facebook_background = 0x7f07009f;

        public static final int ic_creations_menu = 0x7f0700ab;

        public static final int ic_more = 0x7f0700b2;

        public static final int ic_navigation = 0x7f0700b8;

        public static final int ic_rate2 = 0x7f0700b9;

        public static final int ic_rate_menu = 0x7f0700ba;

        public static final int ic_save = 0x7f0700bb;

        public static final int ic_share = 0x7f0700bd;

        public static final int ic_wallpaper = 0x7f0700be;

        public static final int icon = 0x7f0700bf;

        public static final int instagram = 0x7f0700c0;

        public static final int instagram_background = 0x7f0700c1;

        public static final int mail = 0x7f0700ce;

        public static final int mail_background = 0x7f0700cf;

        public static final int more = 0x7f0700da;

        public static final int more_background = 0x7f0700db;

        public static final int splash = 0x7f070111;

        public static final int twitter = 0x7f070115;

        public static final int twitter_background = 0x7f070116;

        public static final int whatsapp = 0x7f070117;

        public static final int whatsapp_background = 0x7f070118;

        private drawable() {}
    }

    public static final class id {
        public static final int adView = 0x7f08004d;

        public static final int addd = 0x7f08004f;

        public static final int appbar = 0x7f08005c;

        public static final int background_image = 0x7f080067;

        public static final int booooooootom = 0x7f08006e;

        public static final int bottomAdView = 0x7f080070;

        public static final int bottom_ad_container = 0x7f080071;

        public static final int bottomlayout = 0x7f080072;

        public static final int cardview = 0x7f080080;

        public static final int drawer_layout = 0x7f0800c0;

        public static final int exit_title = 0x7f0800d3;

        public static final int facebook = 0x7f0800d6;

        public static final int facebook_layout = 0x7f0800d7;

        public static final int imageView = 0x7f080102;

        public static final int imageview = 0x7f080103;

        public static final int indicator = 0x7f080107;

        public static final int instagram = 0x7f080109;

        public static final int instagram_layout = 0x7f08010a;

        public static final int layout_main = 0x7f080114;

        public static final int layout_share = 0x7f080115;

        public static final int mail = 0x7f080120;

        public static final int mail_layout = 0x7f080121;

        public static final int main_content = 0x7f080122;

        public static final int menu_Creations = 0x7f08013d;

        public static final int menu_more = 0x7f08013e;

        public static final int menu_rate = 0x7f08013f;

        public static final int menu_share = 0x7f080140;

        public static final int more = 0x7f08014a;

        public static final int moreApps = 0x7f08014b;

        public static final int moreAppsView = 0x7f08014c;

        public static final int more_layout = 0x7f08014d;

        public static final int nav_view = 0x7f080166;

        public static final int navigation_icon = 0x7f080170;

        public static final int no = 0x7f080175;

        public static final int pager = 0x7f080198;

        public static final int preview_card = 0x7f0801a8;

        public static final int pub = 0x7f0801ab;

        public static final int rate = 0x7f0801ad;

        public static final int recyclerview = 0x7f0801b0;

        public static final int resizelayout = 0x7f0801b2;

        public static final int rootlayout = 0x7f0801b9;

        public static final int save = 0x7f0801bc;

        public static final int textView3 = 0x7f080214;

        public static final int text_save = 0x7f080218;

        public static final int text_wallpaper = 0x7f080219;

        public static final int textview = 0x7f080220;

        public static final int textvview = 0x7f080221;

        public static final int toolbar = 0x7f080227;

        public static final int topee = 0x7f08022b;

        public static final int twitter = 0x7f080238;

        public static final int twitter_layout = 0x7f080239;

        public static final int wallpaper = 0x7f08024b;

        public static final int whatsapp = 0x7f08024d;

        public static final int whatsapp_layout = 0x7f08024e;

        public static final int yes = 0x7f080258;

        private id() {}
    }

    public static final class layout {
        public static final int activity_creations = 0x7f0b001c;

        public static final int activity_exit = 0x7f0b001d;

        public static final int activity_main = 0x7f0b001e;

        public static final int activity_share = 0x7f0b001f;

        public static final int activity_splash = 0x7f0b0020;

        public static final int activity_start = 0x7f0b0021;

        public static final int activity_tabs = 0x7f0b0022;

        public static final int anims_adapter = 0x7f0b0024;

        public static final int imagelayout = 0x7f0b0037;

        public static final int more_apps_item = 0x7f0b004f;

        public static final int nav_header_main = 0x7f0b0070;

        private layout() {}
    }

    public static final class menu {
        public static final int activity_main_drawer = 0x7f0d0000;

        private menu() {}
    }

    public static final class string {
        public static final int action_cancel = 0x7f0f001b;

        public static final int action_watch_ad = 0x7f0f001c;

        public static final int admob_app_id = 0x7f0f001d;

        public static final int app_name = 0x7f0f001f;

        public static final int app_open_ad_unit_id = 0x7f0f0020;

        public static final int banner_ad_unit_id = 0x7f0f0022;

        public static final int interstitial_ad_unit_id = 0x7f0f0050;

        public static final int more_from = 0x7f0f0079;

        public static final int packagename = 0x7f0f00cc;

        public static final int reward_ad_not_loaded = 0x7f0f00d2;

        public static final int reward_creations_message = 0x7f0f00d3;

        public static final int reward_creations_title = 0x7f0f00d4;

        public static final int reward_received = 0x7f0f00d5;

        public static final int rewarded_ad_unit_id = 0x7f0f00d6;

        public static final int save_error = 0x7f0f00de;

        public static final int save_success = 0x7f0f00df;

        public static final int search_menu_title = 0x7f0f00e0;

        public static final int share_image = 0x7f0f00e4;

        public static final int storage_per = 0x7f0f00e8;

        public static final int storename = 0x7f0f00e9;

        public static final int watch_rewarded_label = 0x7f0f00ea;

        public static final int watching_ad = 0x7f0f00eb;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 0x7f10000b;

        public static final int Transparent = 0x7f100337;

        private style() {}
    }

    public static final class xml {
        public static final int provider_paths = 0x7f120005;

        private xml() {}
    }
}
