package com.briviza.mwz;

public final class R {
  private R() {}

  public static final class anim {
    public static int basepopup_fade_in = 2130771981;

    public static int basepopup_fade_out = 2130771982;

    public static int decelerate_cubic = 2130771995;

    public static int download_confirm_dialog_slide_right_in = 2130772000;

    public static int download_confirm_dialog_slide_up = 2130772001;

    public static int left_in = 2130772003;

    public static int left_out = 2130772004;

    public static int popup_enter = 2130772020;

    public static int popup_exit = 2130772021;

    public static int push_bottom_in = 2130772038;

    public static int push_bottom_out = 2130772039;

    public static int right_in = 2130772040;

    public static int right_out = 2130772041;

    public static int snackbar_in_from_bottom = 2130772044;

    public static int snackbar_in_from_top = 2130772045;

    public static int snackbar_out_from_bottom = 2130772046;

    public static int snackbar_out_from_top = 2130772047;

    private anim() {}
  }

  public static final class attr {
    public static int endDrawable = 2130903467;

    public static int endText = 2130903476;

    public static int endTextColorR = 2130903477;

    public static int hl_bottomShow = 2130903598;

    public static int hl_cornerRadius = 2130903599;

    public static int hl_dx = 2130903600;

    public static int hl_dy = 2130903601;

    public static int hl_leftShow = 2130903602;

    public static int hl_rightShow = 2130903603;

    public static int hl_shadowBackColor = 2130903604;

    public static int hl_shadowColor = 2130903605;

    public static int hl_shadowLimit = 2130903606;

    public static int hl_topShow = 2130903607;

    public static int showLeft = 2130904086;

    public static int startDrawable = 2130904120;

    public static int titleSize = 2130904299;

    public static int titleText = 2130904300;

    public static int titleTextColorR = 2130904303;

    private attr() {}
  }

  public static final class color {
    public static int bg = 2131034152;

    public static int black = 2131034153;

    public static int black3 = 2131034154;

    public static int black4 = 2131034155;

    public static int black5 = 2131034156;

    public static int black6 = 2131034157;

    public static int black8 = 2131034158;

    public static int black9 = 2131034159;

    public static int black_3trans = 2131034160;

    public static int black_6trans = 2131034161;

    public static int black_gray_selector = 2131034162;

    public static int blue = 2131034163;

    public static int colorAccent = 2131034178;

    public static int colorPrimary = 2131034179;

    public static int colorPrimaryDark = 2131034180;

    public static int color_gray_d4 = 2131034181;

    public static int color_hongbao = 2131034182;

    public static int color_orange = 2131034183;

    public static int color_text_01 = 2131034184;

    public static int color_text_02 = 2131034185;

    public static int color_text_03 = 2131034186;

    public static int default_shadow_color = 2131034187;

    public static int default_shadowback_color = 2131034188;

    public static int divider_color = 2131034231;

    public static int gray_b = 2131034236;

    public static int gray_black_selector = 2131034237;

    public static int gray_c = 2131034238;

    public static int gray_c1 = 2131034239;

    public static int gray_cd = 2131034240;

    public static int gray_d = 2131034241;

    public static int gray_e = 2131034242;

    public static int gray_listLine = 2131034243;

    public static int green_deep = 2131034244;

    public static int ic_launcher_background = 2131034247;

    public static int input_stock = 2131034248;

    public static int line_color = 2131034249;

    public static int main_bg_color = 2131034663;

    public static int main_color = 2131034664;

    public static int main_color_deep = 2131034665;

    public static int main_color_light = 2131034666;

    public static int main_theme_color = 2131034667;

    public static int md_btn_selected = 2131034824;

    public static int md_btn_selected_dark = 2131034825;

    public static int md_divider_black = 2131034826;

    public static int md_divider_white = 2131034827;

    public static int md_edittext_error = 2131034828;

    public static int md_material_blue_600 = 2131034829;

    public static int md_material_blue_800 = 2131034830;

    public static int red = 2131034940;

    public static int snackbar_background = 2131034947;

    public static int snackbar_text_color = 2131034948;

    public static int split_line_bootom_color = 2131034949;

    public static int split_line_color = 2131034950;

    public static int transparent = 2131034959;

    public static int transparent_theme_color = 2131034960;

    public static int txt_color = 2131034961;

    public static int white = 2131034990;

    public static int white_6trans = 2131034991;

    public static int white_atrans = 2131034992;

    public static int white_etrans = 2131034993;

    public static int white_theme_color_selector = 2131034994;

    public static int wx_clickable_color = 2131034995;

    public static int wx_gold_color = 2131034996;

    public static int wx_green_color = 2131034997;

    public static int yellow = 2131035004;

    public static int yellow_light = 2131035005;

    private color() {}
  }

  public static final class dimen {
    public static int WheelIndicatorSize = 2131099648;

    public static int WheelItemSpace = 2131099649;

    public static int WheelItemTextSize = 2131099650;

    public static int WheelMargins = 2131099651;

    public static int aar_bubble_size = 2131099652;

    public static int aar_footer_height = 2131099653;

    public static int aar_wave_height = 2131099654;

    public static int activity_horizontal_margin = 2131099736;

    public static int activity_vertical_margin = 2131099737;

    public static int back_padding = 2131099739;

    public static int balance_top_margin = 2131099740;

    public static int balance_top_padding = 2131099741;

    public static int dp10 = 2131099805;

    public static int dp11 = 2131099806;

    public static int dp12 = 2131099807;

    public static int dp13 = 2131099808;

    public static int dp14 = 2131099809;

    public static int dp15 = 2131099810;

    public static int dp16 = 2131099811;

    public static int dp17 = 2131099812;

    public static int dp18 = 2131099813;

    public static int dp20 = 2131099814;

    public static int dp24 = 2131099815;

    public static int dp28 = 2131099816;

    public static int dp30 = 2131099817;

    public static int dp32 = 2131099818;

    public static int dp48 = 2131099819;

    public static int dp56 = 2131099820;

    public static int dp58 = 2131099821;

    public static int dp60 = 2131099822;

    public static int fab_margin = 2131099826;

    public static int size_default_height = 2131100471;

    public static int snackbar_height_1 = 2131100472;

    public static int snackbar_height_2 = 2131100473;

    public static int snackbar_margin = 2131100474;

    private dimen() {}
  }

  public static final class drawable {
    public static int agree_selector = 2131165304;

    public static int ai_answer_bg = 2131165305;

    public static int arrow_left_gray = 2131165306;

    public static int buy_vip_meal_bg = 2131165327;

    public static int detail_copy_icon = 2131165333;

    public static int detail_like_normal_icon = 2131165334;

    public static int detail_like_selected_icon = 2131165335;

    public static int detail_like_selector = 2131165336;

    public static int divider_horizontal_shape = 2131165337;

    public static int divider_main_shape = 2131165338;

    public static int divider_type_shape = 2131165339;

    public static int divider_white_shape = 2131165340;

    public static int download_confirm_background_confirm = 2131165341;

    public static int download_confirm_background_landscape = 2131165342;

    public static int download_confirm_background_portrait = 2131165343;

    public static int font_history_selector = 2131165344;

    public static int font_keyboard_selector = 2131165345;

    public static int font_typeface_selector = 2131165346;

    public static int gray_rc16_bg = 2131165372;

    public static int gray_rc_bg = 2131165373;

    public static int gray_white_bg_selector = 2131165374;

    public static int header_default_icon = 2131165375;

    public static int ic_download_confirm_close = 2131165385;

    public static int ic_download_confirm_done = 2131165386;

    public static int ic_launcher = 2131165388;

    public static int ic_launcher_foreground = 2131165389;

    public static int image_placeholder = 2131165398;

    public static int image_selector_placeholder = 2131165399;

    public static int launch_bottom_bg = 2131165400;

    public static int launch_layout = 2131165401;

    public static int login_cb_checked = 2131165402;

    public static int login_cb_checker = 2131165403;

    public static int login_cb_uncheck = 2131165404;

    public static int main_btn_bg = 2131165417;

    public static int main_rc48_shape = 2131165418;

    public static int main_rc4_shape = 2131165419;

    public static int main_rc_selector_bg = 2131165420;

    public static int main_tab_discover_selector = 2131165421;

    public static int main_tab_font_selector = 2131165422;

    public static int main_tab_model_selector = 2131165423;

    public static int main_tab_setting_selector = 2131165424;

    public static int phrase_type_divider_selector = 2131165486;

    public static int rc_stroke_black_shape = 2131165549;

    public static int red_circle_shape = 2131165550;

    public static int red_rc4_shape = 2131165551;

    public static int red_rc_bg = 2131165552;

    public static int red_rc_stroke_shape = 2131165553;

    public static int tab_discover_normal = 2131165554;

    public static int tab_discover_selected = 2131165555;

    public static int tab_font_normal = 2131165556;

    public static int tab_font_selected = 2131165557;

    public static int tab_make_normal = 2131165558;

    public static int tab_make_selected = 2131165559;

    public static int tab_model_normal = 2131165560;

    public static int tab_model_selected = 2131165561;

    public static int tab_setting_normal = 2131165562;

    public static int tab_setting_selected = 2131165563;

    public static int trans_black_rc_bg = 2131165567;

    public static int update_btn_bg = 2131165589;

    public static int update_version_bg = 2131165590;

    public static int version_check_foot_bg = 2131165591;

    public static int version_check_header_bg = 2131165592;

    public static int vip_buy_bg = 2131165593;

    public static int vip_header_bg = 2131165594;

    public static int vip_label_shape = 2131165595;

    public static int white_blr8_shape = 2131165596;

    public static int white_gray_rc48_selector = 2131165597;

    public static int white_gray_selector = 2131165598;

    public static int white_rc12_shape = 2131165599;

    public static int white_rc4_shape = 2131165600;

    public static int white_rc8_shape = 2131165601;

    public static int white_top_rc_shape = 2131165602;

    public static int wx_green_btn_bg = 2131165603;

    public static int yellow_rc_btn_bg = 2131165608;

    private drawable() {}
  }

  public static final class id {
    public static int BaseQuickAdapter_databinding_support = 2131230723;

    public static int BaseQuickAdapter_dragging_support = 2131230724;

    public static int BaseQuickAdapter_swiping_support = 2131230725;

    public static int BaseQuickAdapter_viewholder_support = 2131230726;

    public static int agree_privacy_tv = 2131230796;

    public static int agree_user_tv = 2131230797;

    public static int agreement_cb = 2131230798;

    public static int agreement_tv = 2131230799;

    public static int ali_login_layout = 2131230801;

    public static int app_icon_iv = 2131230810;

    public static int app_intro_tv = 2131230811;

    public static int app_name_tv = 2131230812;

    public static int back_iv = 2131230836;

    public static int bottom_layout = 2131230845;

    public static int buy_tv = 2131230860;

    public static int cancel_iv = 2131230864;

    public static int cancel_tv = 2131230865;

    public static int check_view = 2131230877;

    public static int clearIv = 2131230883;

    public static int clear_iv = 2131230884;

    public static int clear_tv = 2131230886;

    public static int collect_tv = 2131230892;

    public static int commit_tv = 2131230895;

    public static int container = 2131230899;

    public static int contentLayout = 2131230901;

    public static int content_et = 2131230903;

    public static int content_tv = 2131230904;

    public static int copy_tv = 2131230910;

    public static int cover_iv = 2131230913;

    public static int delete_user_tv = 2131230925;

    public static int des_tv = 2131230928;

    public static int discover_ai_layout = 2131230941;

    public static int discover_art_layout = 2131230942;

    public static int discover_bless_layout = 2131230943;

    public static int discover_nickname_layout = 2131230944;

    public static int discover_symbol_layout = 2131230945;

    public static int discover_text_layout = 2131230946;

    public static int download_confirm_close = 2131230948;

    public static int download_confirm_confirm = 2131230949;

    public static int download_confirm_content = 2131230950;

    public static int download_confirm_holder = 2131230951;

    public static int download_confirm_progress_bar = 2131230952;

    public static int download_confirm_reload_button = 2131230953;

    public static int download_confirm_root = 2131230954;

    public static int emptyContent = 2131230975;

    public static int emptyLayout = 2131230976;

    public static int emptyModel = 2131230977;

    public static int emptyPhrase = 2131230978;

    public static int emptyView = 2131230979;

    public static int empty_view = 2131230980;

    public static int exit_login_tv = 2131230987;

    public static int feedback_input_et = 2131230993;

    public static int fork_iv = 2131231011;

    public static int get_code_tv = 2131231017;

    public static int header_iv = 2131231028;

    public static int header_layout = 2131231029;

    public static int history_iv = 2131231033;

    public static int indicator = 2131231053;

    public static int indicatorCopywriter = 2131231054;

    public static int indicatorModel = 2131231055;

    public static int indicatorPhrase = 2131231056;

    public static int inputEt = 2131231059;

    public static int inputMsgEt = 2131231060;

    public static int input_code_et = 2131231061;

    public static int input_phone_et = 2131231062;

    public static int item_ai_answer_tv = 2131231067;

    public static int item_ai_question_tv = 2131231068;

    public static int item_card_view = 2131231069;

    public static int item_choose_iv = 2131231070;

    public static int item_content_tv = 2131231071;

    public static int item_cover_iv = 2131231072;

    public static int item_des_tv = 2131231073;

    public static int item_icon_iv = 2131231074;

    public static int item_intro_tv = 2131231075;

    public static int item_pre_content_tv = 2131231076;

    public static int item_pre_list_rv = 2131231077;

    public static int item_pre_title_tv = 2131231078;

    public static int item_price_tv = 2131231079;

    public static int item_root_layout = 2131231080;

    public static int item_time_tv = 2131231081;

    public static int item_title_tv = 2131231082;

    public static int item_users_tv = 2131231084;

    public static int iv_back = 2131231089;

    public static int iv_close = 2131231090;

    public static int iv_image = 2131231091;

    public static int iv_loading_icon = 2131231092;

    public static int iv_title_end = 2131231097;

    public static int keyboardLayout = 2131231101;

    public static int keyboard_layout = 2131231102;

    public static int keyboard_tv = 2131231103;

    public static int label_tv = 2131231104;

    public static int loading_anim_view = 2131231126;

    public static int loading_ll = 2131231127;

    public static int loading_tv_tip = 2131231130;

    public static int lock_tv = 2131231132;

    public static int login_cb = 2131231133;

    public static int login_layout = 2131231134;

    public static int login_tv = 2131231135;

    public static int login_wx_tv = 2131231136;

    public static int mainTabRg = 2131231140;

    public static int makeEmptyView = 2131231141;

    public static int makeIndicator = 2131231142;

    public static int makeViewPager = 2131231143;

    public static int mask_view = 2131231145;

    public static int msgRv = 2131231183;

    public static int name_layout = 2131231209;

    public static int name_tv = 2131231210;

    public static int pagerCopywriter = 2131231255;

    public static int pagerPhrase = 2131231256;

    public static int panel_content_view = 2131231257;

    public static int panel_switch_layout = 2131231258;

    public static int panel_view = 2131231259;

    public static int phone_login_layout = 2131231270;

    public static int popup_anima = 2131231280;

    public static int privacy_tv = 2131231286;

    public static int progressBar = 2131231288;

    public static int progress_horizontal = 2131231290;

    public static int recommend_layout = 2131231309;

    public static int recycle_view = 2131231311;

    public static int recyclerCategory = 2131231313;

    public static int recyclerContent = 2131231314;

    public static int recyclerMeal = 2131231315;

    public static int recyclerRecommend = 2131231316;

    public static int recyclerRight = 2131231317;

    public static int recyclerView = 2131231318;

    public static int recycler_view = 2131231320;

    public static int refreshView = 2131231321;

    public static int refresh_view = 2131231322;

    public static int root_title_bar_rl = 2131231335;

    public static int root_view = 2131231336;

    public static int save_tv = 2131231345;

    public static int sendMsgTv = 2131231370;

    public static int set_agreement_tv = 2131231371;

    public static int set_collect_tv = 2131231372;

    public static int set_contact_tv = 2131231373;

    public static int set_discover_tv = 2131231374;

    public static int set_feedback_tv = 2131231375;

    public static int set_message_layout = 2131231376;

    public static int set_msg_num_tv = 2131231377;

    public static int set_notify_cb = 2131231378;

    public static int set_notify_label_tv = 2131231379;

    public static int set_policy_tv = 2131231380;

    public static int set_setting_tv = 2131231381;

    public static int set_share_tv = 2131231382;

    public static int set_version_tv = 2131231383;

    public static int set_vip_buy_tv = 2131231384;

    public static int set_vip_des_tv = 2131231385;

    public static int set_vip_layout = 2131231386;

    public static int share_session_tv = 2131231387;

    public static int share_timeline_tv = 2131231388;

    public static int skip_tv = 2131231397;

    public static int splash_container = 2131231413;

    public static int splash_holder = 2131231414;

    public static int state_iv = 2131231430;

    public static int tabDiscoverRb = 2131231441;

    public static int tabFontRb = 2131231442;

    public static int tabModelRb = 2131231444;

    public static int tabSettingRb = 2131231445;

    public static int tips_tv = 2131231480;

    public static int titleTv = 2131231483;

    public static int title_bar = 2131231484;

    public static int title_num_tv = 2131231487;

    public static int title_tv = 2131231489;

    public static int tv_cancel = 2131231510;

    public static int tv_confirm = 2131231511;

    public static int tv_msg = 2131231520;

    public static int tv_text = 2131231525;

    public static int tv_title = 2131231526;

    public static int tv_title_end = 2131231527;

    public static int tv_title_text = 2131231528;

    public static int unread_view = 2131231538;

    public static int upload_iv = 2131231540;

    public static int version_tv = 2131231542;

    public static int versionchecklib_version_dialog_commit = 2131231543;

    public static int viewPager = 2131231547;

    public static int viewPagerModel = 2131231548;

    public static int view_pager = 2131231552;

    public static int web_view = 2131231561;

    public static int wx_login_iv = 2131231574;

    public static int wx_login_layout = 2131231575;

    private id() {}
  }

  public static final class layout {
    public static int _xpopup_adapter_text_match = 2131427329;

    public static int activity_ai_text = 2131427373;

    public static int activity_bless_list = 2131427374;

    public static int activity_buy_vip = 2131427375;

    public static int activity_common_web = 2131427376;

    public static int activity_discover = 2131427377;

    public static int activity_edit_user = 2131427378;

    public static int activity_feedback = 2131427379;

    public static int activity_font_draft_list = 2131427380;

    public static int activity_font_make = 2131427381;

    public static int activity_launch = 2131427382;

    public static int activity_login = 2131427383;

    public static int activity_main = 2131427384;

    public static int activity_message_list = 2131427385;

    public static int activity_model_detail = 2131427386;

    public static int activity_my_collect = 2131427387;

    public static int activity_nick_list = 2131427388;

    public static int activity_scan = 2131427389;

    public static int activity_setting = 2131427390;

    public static int activity_symbol = 2131427391;

    public static int activity_text_art = 2131427392;

    public static int custom_bottom_list_layout = 2131427396;

    public static int custom_dialog_two_layout = 2131427398;

    public static int custom_loading_view = 2131427399;

    public static int download_confirm_dialog = 2131427415;

    public static int fragment_copywriter = 2131427416;

    public static int fragment_discover = 2131427417;

    public static int fragment_font = 2131427418;

    public static int fragment_font_list = 2131427419;

    public static int fragment_make_list = 2131427420;

    public static int fragment_model = 2131427421;

    public static int fragment_model_list = 2131427422;

    public static int fragment_phrase = 2131427423;

    public static int fragment_setting = 2131427424;

    public static int include_custom_login_layout = 2131427427;

    public static int include_font_panel_view = 2131427428;

    public static int item_ai_ans_layout = 2131427429;

    public static int item_ai_ans_wait_layout = 2131427430;

    public static int item_ai_history_tip_layout = 2131427431;

    public static int item_ai_pre_layout = 2131427432;

    public static int item_ai_pre_list_layout = 2131427433;

    public static int item_ai_que_layout = 2131427434;

    public static int item_app_recommend_layout = 2131427435;

    public static int item_font_list_layout = 2131427436;

    public static int item_font_make_layout = 2131427437;

    public static int item_make_list_layout = 2131427438;

    public static int item_message_layout = 2131427439;

    public static int item_model_list_layout = 2131427440;

    public static int item_pay_meal_layout = 2131427441;

    public static int item_pay_power_layout = 2131427442;

    public static int item_phrase_list_layout = 2131427443;

    public static int item_phrase_type_layout = 2131427444;

    public static int pay_entry = 2131427504;

    public static int pay_result = 2131427505;

    public static int pop_ads_layout = 2131427506;

    public static int pop_agreement_layout = 2131427507;

    public static int pop_attach_copy_layout = 2131427508;

    public static int pop_login_layout = 2131427509;

    public static int pop_share_layout = 2131427510;

    public static int snackbar = 2131427536;

    public static int title_bar_layout = 2131427538;

    private layout() {}
  }

  public static final class mipmap {
    public static int agree_normal_icon = 2131623936;

    public static int agree_selected_icon = 2131623937;

    public static int app_label_icon = 2131623938;

    public static int arrow_end_icon = 2131623939;

    public static int arrow_left_gray = 2131623940;

    public static int arrow_white_icon = 2131623941;

    public static int cancel_gray_icon = 2131623942;

    public static int clear_ai_message = 2131623943;

    public static int discover_ai_icon = 2131623944;

    public static int discover_art_icon = 2131623945;

    public static int discover_bless_icon = 2131623946;

    public static int discover_nickname_icon = 2131623947;

    public static int discover_symbol_icon = 2131623948;

    public static int discover_text_icon = 2131623949;

    public static int empty_icon = 2131623950;

    public static int font_copy_icon = 2131623951;

    public static int font_fork_normal = 2131623952;

    public static int font_fork_selected = 2131623953;

    public static int font_header_bg = 2131623954;

    public static int font_history_icon = 2131623955;

    public static int font_history_normal = 2131623956;

    public static int font_history_selected = 2131623957;

    public static int font_keyboard_normal = 2131623958;

    public static int font_keyboard_selected = 2131623959;

    public static int font_lock_icon = 2131623960;

    public static int font_typeface_choose = 2131623961;

    public static int font_typeface_normal = 2131623962;

    public static int font_typeface_selected = 2131623963;

    public static int font_typeface_vip = 2131623964;

    public static int header_default = 2131623965;

    public static int ic_launcher = 2131623966;

    public static int ic_launcher_foreground = 2131623967;

    public static int ic_launcher_round = 2131623968;

    public static int ic_launcher_small = 2131623969;

    public static int icon_logo = 2131623970;

    public static int image_selector_radio_button = 2131623971;

    public static int input_clear_icon = 2131623972;

    public static int launch_default_bg = 2131623973;

    public static int login_ali_icon = 2131623974;

    public static int login_close_icon = 2131623975;

    public static int login_phone_icon = 2131623976;

    public static int login_wx_icon = 2131623977;

    public static int make_user_icon = 2131623978;

    public static int setting_agreement_icon = 2131623979;

    public static int setting_collect_icon = 2131623980;

    public static int setting_contact_icon = 2131623981;

    public static int setting_discover_icon = 2131623982;

    public static int setting_feedback_icon = 2131623983;

    public static int setting_icon = 2131623984;

    public static int setting_message_icon = 2131623985;

    public static int setting_policy_icon = 2131623986;

    public static int setting_set_icon = 2131623987;

    public static int setting_share_icon = 2131623988;

    public static int setting_signout_icon = 2131623989;

    public static int setting_upgrade_icon = 2131623990;

    public static int setting_version_icon = 2131623991;

    public static int setting_vip_bg = 2131623992;

    public static int share_circle_icon = 2131623993;

    public static int share_wx_icon = 2131623994;

    public static int upload_photo_icon = 2131623995;

    public static int user_edit_icon = 2131623996;

    public static int vip_crown_icon = 2131623997;

    public static int vip_header_bg = 2131623998;

    public static int vip_member_icon = 2131623999;

    public static int vip_primer_icon = 2131624000;

    public static int vip_right_icon = 2131624001;

    public static int wx_login_icon = 2131624002;

    public static int wx_logo_icon = 2131624003;

    private mipmap() {}
  }

  public static final class raw {
    public static int config_android = 2131755008;

    private raw() {}
  }

  public static final class string {
    public static int agreement_text = 2131820571;

    public static int app_name = 2131820573;

    public static int empty_network_error = 2131820598;

    public static int empty_no_data = 2131820599;

    public static int errcode_cancel = 2131820600;

    public static int errcode_deny = 2131820601;

    public static int errcode_success = 2131820602;

    public static int errcode_unknown = 2131820603;

    public static int errcode_unsupported = 2131820604;

    public static int error = 2131820605;

    public static int listview_header_hint_normal = 2131820623;

    public static int listview_header_hint_release = 2131820624;

    public static int listview_header_last_time = 2131820625;

    public static int listview_loading = 2131820626;

    public static int load_end = 2131820627;

    public static int load_failed = 2131820628;

    public static int loading = 2131820629;

    public static int loading_done = 2131820630;

    public static int network_err = 2131820731;

    public static int nomore_loading = 2131820732;

    public static int permission_cancel = 2131820738;

    public static int permission_fail = 2131820739;

    public static int permission_message_permission_failed = 2131820740;

    public static int permission_message_permission_rationale = 2131820741;

    public static int permission_resume = 2131820742;

    public static int permission_setting = 2131820743;

    public static int permission_title_permission_failed = 2131820744;

    public static int permission_title_permission_rationale = 2131820745;

    public static int refresh_done = 2131820822;

    public static int refreshing = 2131820823;

    public static int request_read_phone_state_str = 2131820824;

    public static int share_app_content = 2131820829;

    public static int share_app_title = 2131820830;

    private string() {}
  }

  public static final class style {
    public static int AppGrayTheme = 2131886091;

    public static int AppTheme = 2131886092;

    public static int AppTransparentTheme = 2131886093;

    public static int BaseDialog = 2131886371;

    public static int CommonPaddingStyle = 2131886375;

    public static int CommonPaddingWhiteStyle = 2131886376;

    public static int CompleteBtnStyle = 2131886377;

    public static int DiscoverItemDesStyle = 2131886381;

    public static int DiscoverItemLayoutStyle = 2131886382;

    public static int DiscoverItemTitleStyle = 2131886383;

    public static int DiscoverIvStyle = 2131886384;

    public static int DiscoverLayoutStyle = 2131886385;

    public static int DivideHor8Style = 2131886386;

    public static int DivideHorStyle = 2131886387;

    public static int DivideVertical12Style = 2131886388;

    public static int DownloadConfirmDialogAnimationRight = 2131886389;

    public static int DownloadConfirmDialogAnimationUp = 2131886390;

    public static int DownloadConfirmDialogFullScreen = 2131886391;

    public static int LaunchTheme = 2131886392;

    public static int SettingStyle = 2131886451;

    public static int TitleBarStyle = 2131886850;

    public static int bg = 2131887236;

    public static int empty_img = 2131887237;

    private style() {}
  }

  public static final class styleable {
    public static int ShadowLayout_hl_bottomShow = 0;

    public static int[] ShadowLayout = {
      2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605,
      2130903606, 2130903607 };

    public static int ShadowLayout_hl_cornerRadius = 1;

    public static int ShadowLayout_hl_dx = 2;

    public static int ShadowLayout_hl_dy = 3;

    public static int ShadowLayout_hl_leftShow = 4;

    public static int ShadowLayout_hl_rightShow = 5;

    public static int ShadowLayout_hl_shadowBackColor = 6;

    public static int ShadowLayout_hl_shadowColor = 7;

    public static int ShadowLayout_hl_shadowLimit = 8;

    public static int ShadowLayout_hl_topShow = 9;

    public static int[] TitleBar = {
      2130903467, 2130903476, 2130903477, 2130904086, 2130904120, 2130904299, 2130904300, 2130904303 };

    public static int TitleBar_endDrawable = 0;

    public static int TitleBar_endText = 1;

    public static int TitleBar_endTextColorR = 2;

    public static int TitleBar_showLeft = 3;

    public static int TitleBar_startDrawable = 4;

    public static int TitleBar_titleSize = 5;

    public static int TitleBar_titleText = 6;

    public static int TitleBar_titleTextColorR = 7;

    private styleable() {}
  }

  public static final class xml {
    public static int app_file_path = 2132017152;

    public static int gdt_file_path = 2132017153;

    public static int network_security_config = 2132017154;

    private xml() {}
  }
}
