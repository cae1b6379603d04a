package ru.rt.video.app.network_data;

public final class R {
    public static final class string {
        public static final int Today = 2131689476;
        public static final int Yesterday = 2131689477;
        public static final int abc_action_bar_home_description = 2131689478;
        public static final int abc_action_bar_up_description = 2131689479;
        public static final int abc_action_menu_overflow_description = 2131689480;
        public static final int abc_action_mode_done = 2131689481;
        public static final int abc_activity_chooser_view_see_all = 2131689482;
        public static final int abc_activitychooserview_choose_application = 2131689483;
        public static final int abc_capital_off = 2131689484;
        public static final int abc_capital_on = 2131689485;
        public static final int abc_font_family_body_1_material = 2131689486;
        public static final int abc_font_family_body_2_material = 2131689487;
        public static final int abc_font_family_button_material = 2131689488;
        public static final int abc_font_family_caption_material = 2131689489;
        public static final int abc_font_family_display_1_material = 2131689490;
        public static final int abc_font_family_display_2_material = 2131689491;
        public static final int abc_font_family_display_3_material = 2131689492;
        public static final int abc_font_family_display_4_material = 2131689493;
        public static final int abc_font_family_headline_material = 2131689494;
        public static final int abc_font_family_menu_material = 2131689495;
        public static final int abc_font_family_subhead_material = 2131689496;
        public static final int abc_font_family_title_material = 2131689497;
        public static final int abc_search_hint = 2131689498;
        public static final int abc_searchview_description_clear = 2131689499;
        public static final int abc_searchview_description_query = 2131689500;
        public static final int abc_searchview_description_search = 2131689501;
        public static final int abc_searchview_description_submit = 2131689502;
        public static final int abc_searchview_description_voice = 2131689503;
        public static final int abc_shareactionprovider_share_with = 2131689504;
        public static final int abc_shareactionprovider_share_with_application = 2131689505;
        public static final int abc_toolbar_collapse_description = 2131689506;
        public static final int app_name = 2131689533;
        public static final int device_android_phone = 2131689649;
        public static final int device_android_tablet = 2131689650;
        public static final int device_android_tv = 2131689651;
        public static final int device_apple_tv = 2131689652;
        public static final int device_ipad = 2131689653;
        public static final int device_iphone = 2131689654;
        public static final int device_smart_tv_lg = 2131689655;
        public static final int device_smart_tv_samsung = 2131689656;
        public static final int device_stb = 2131689657;
        public static final int device_web = 2131689659;
        public static final int media_item_type_label_episode = 2131689856;
        public static final int media_item_type_label_film = 2131689857;
        public static final int media_item_type_label_season = 2131689858;
        public static final int media_item_type_label_series = 2131689859;
        public static final int search_menu_title = 2131690104;
        public static final int status_bar_notification_info_overflow = 2131690132;
        public static final int toast_message = 2131690143;
    }
}
