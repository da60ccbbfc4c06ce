package ir.peldafen.sayarkar;

public final class R {
  private R() {}

  public static final class color {
    public static int BLUE = 0x7f050000;

    public static int BLUE_BUTTON = 0x7f050001;

    public static int GREEN = 0x7f050002;

    public static int ORANGE = 0x7f050003;

    public static int RED = 0x7f050004;

    public static int black = 0x7f050026;

    public static int purple_200 = 0x7f0502fd;

    public static int purple_500 = 0x7f0502fe;

    public static int purple_700 = 0x7f0502ff;

    public static int teal_200 = 0x7f05030c;

    public static int teal_700 = 0x7f05030d;

    public static int white = 0x7f050310;

    private color() {}
  }

  public static final class dimen {
    public static int btn_text_size = 0x7f060052;

    public static int margin = 0x7f060222;

    public static int padding = 0x7f06031d;

    public static int small_text_size = 0x7f06031e;

    public static int text_size = 0x7f06031f;

    public static int text_size_mid = 0x7f060320;

    private dimen() {}
  }

  public static final class drawable {
    public static int ab_garm_kon = 0x7f070028;

    public static int absardkon = 0x7f070078;

    public static int anten = 0x7f070079;

    public static int asansor = 0x7f07007a;

    public static int balabare_sakhteman = 0x7f07007d;

    public static int bana = 0x7f07007e;

    public static int barghe_khodro = 0x7f07007f;

    public static int barghi = 0x7f070080;

    public static int barghkare_omoomi = 0x7f070081;

    public static int baseline_account_circle_24 = 0x7f070082;

    public static int baseline_add_comment_24 = 0x7f070083;

    public static int baseline_add_photo_alternate_24 = 0x7f070084;

    public static int baseline_call_24 = 0x7f070085;

    public static int baseline_delete_24 = 0x7f070086;

    public static int baseline_favorite_24 = 0x7f070087;

    public static int baseline_favorite_border_24 = 0x7f070088;

    public static int baseline_insert_photo_24 = 0x7f070089;

    public static int baseline_photo_24 = 0x7f07008a;

    public static int baseline_refresh_24 = 0x7f07008b;

    public static int baseline_rotate_90_degrees_cw_24 = 0x7f07008c;

    public static int bazaar = 0x7f07008d;

    public static int bokhari_barghi = 0x7f07008e;

    public static int bokhari_gazi = 0x7f07008f;

    public static int bokhari_zhaponi = 0x7f070090;

    public static int building = 0x7f070099;

    public static int carry = 0x7f07009a;

    public static int daf = 0x7f07009b;

    public static int dakt_keshi = 0x7f07009c;

    public static int darbast = 0x7f07009d;

    public static int dolme = 0x7f0700a3;

    public static int doorbine_madar_baste = 0x7f0700a4;

    public static int dozdgir = 0x7f0700a5;

    public static int dozdgire_manzel = 0x7f0700a6;

    public static int elane_harigh = 0x7f0700a7;

    public static int electrician = 0x7f0700a8;

    public static int felash_tank = 0x7f0700a9;

    public static int finger_food = 0x7f0700aa;

    public static int foloot = 0x7f0700ab;

    public static int gachkar = 0x7f0700ac;

    public static int gaz = 0x7f0700ad;

    public static int ghalishooi = 0x7f0700ae;

    public static int ghaza = 0x7f0700af;

    public static int gitar = 0x7f0700b0;

    public static int halva = 0x7f0700b1;

    public static int havakeshe_khanegi = 0x7f0700b2;

    public static int havakeshe_sanati = 0x7f0700b3;

    public static int heating_cooling = 0x7f0700b4;

    public static int hood = 0x7f0700b5;

    public static int ic_launcher_background = 0x7f0700c0;

    public static int ifone_soti = 0x7f0700c9;

    public static int ifone_tasviri = 0x7f0700ca;

    public static int isuzu = 0x7f0700cc;

    public static int izogam = 0x7f0700cd;

    public static int jabe_fiuz = 0x7f0700ce;

    public static int jooshkare_eskelet = 0x7f0700cf;

    public static int jooshkare_sayar = 0x7f0700d0;

    public static int jostojoo = 0x7f0700d1;

    public static int kaghaz_divari = 0x7f0700d2;

    public static int kanaf = 0x7f0700d3;

    public static int kargar = 0x7f0700d4;

    public static int kashi_seramik = 0x7f0700d5;

    public static int keyk = 0x7f0700d6;

    public static int khoshmaze = 0x7f0700d7;

    public static int kooler_abi = 0x7f0700d8;

    public static int kooler_gazi = 0x7f0700d9;

    public static int lebasshooi = 0x7f0700da;

    public static int list = 0x7f0700db;

    public static int login = 0x7f0700dc;

    public static int loole_baz_koni = 0x7f0700dd;

    public static int loole_kesh = 0x7f0700de;

    public static int loole_keshi_ab_va_fazelab = 0x7f0700df;

    public static int loole_keshi_gaz = 0x7f0700e0;

    public static int loole_keshi_shoofazh = 0x7f0700e1;

    public static int looster_va_roshanai = 0x7f0700e2;

    public static int mdf = 0x7f0700f8;

    public static int mechanic = 0x7f0700f9;

    public static int mekanike_khodro = 0x7f0700fa;

    public static int moblshooi = 0x7f0700fb;

    public static int mohafez_jan = 0x7f0700fc;

    public static int moosighi = 0x7f0700fd;

    public static int myket = 0x7f070123;

    public static int naghash = 0x7f070124;

    public static int namashooi = 0x7f070125;

    public static int ney = 0x7f070127;

    public static int neysan_vanet = 0x7f070128;

    public static int nezafat = 0x7f070129;

    public static int nezafate_manzel = 0x7f07012a;

    public static int nezafate_pele = 0x7f07012b;

    public static int nezafate_servis = 0x7f07012c;

    public static int org = 0x7f07013a;

    public static int pakeij = 0x7f07013b;

    public static int peraid_vanet = 0x7f07013c;

    public static int peykan_vanet = 0x7f07013d;

    public static int piano = 0x7f07013e;

    public static int pitza = 0x7f07013f;

    public static int plumber = 0x7f070140;

    public static int pomp_ab = 0x7f070141;

    public static int rooshooi = 0x7f070142;

    public static int sabte_nam = 0x7f070143;

    public static int saghf = 0x7f070144;

    public static int saghfe_hamam = 0x7f070145;

    public static int santoor = 0x7f070146;

    public static int sensor_va_timer = 0x7f070147;

    public static int setar = 0x7f070148;

    public static int shirini = 0x7f070149;

    public static int shoofazh = 0x7f07014a;

    public static int sifoon = 0x7f07014b;

    public static int sim_keshi_telfon = 0x7f07014c;

    public static int sinke_zarf_shooi = 0x7f07014d;

    public static int tablo = 0x7f07014e;

    public static int tadriskhosoosi = 0x7f07014f;

    public static int takhlie_chah = 0x7f070150;

    public static int tar = 0x7f070151;

    public static int tazein = 0x7f070152;

    public static int timpo = 0x7f070154;

    public static int tombak = 0x7f070155;

    public static int tovalet_farangi = 0x7f070158;

    public static int viyalon = 0x7f070159;

    public static int widget_bg = 0x7f07015a;

    public static int yakhchal = 0x7f07015b;

    public static int zarfshooi = 0x7f07015c;

    private drawable() {}
  }

  public static final class id {
    public static int btn_city_request = 0x7f080062;

    public static int btn_city_select_profile = 0x7f080063;

    public static int btn_comment_info = 0x7f080064;

    public static int btn_comment_profile = 0x7f080065;

    public static int btn_download_splash = 0x7f080066;

    public static int btn_login_edit = 0x7f080067;

    public static int btn_ok_activity = 0x7f080068;

    public static int btn_ok_building = 0x7f080069;

    public static int btn_ok_car_select = 0x7f08006a;

    public static int btn_ok_carry = 0x7f08006b;

    public static int btn_ok_decoration = 0x7f08006c;

    public static int btn_ok_delicious = 0x7f08006d;

    public static int btn_ok_electric = 0x7f08006e;

    public static int btn_ok_electrician = 0x7f08006f;

    public static int btn_ok_janitor = 0x7f080070;

    public static int btn_ok_lv_heating_cooling = 0x7f080071;

    public static int btn_ok_musician = 0x7f080072;

    public static int btn_ok_one_time_password_primary = 0x7f080073;

    public static int btn_ok_piping_select = 0x7f080074;

    public static int btn_ok_teaching2_select = 0x7f080075;

    public static int btn_pay_profile = 0x7f080076;

    public static int btn_register_primary = 0x7f080077;

    public static int btn_save_comment = 0x7f080078;

    public static int btn_save_select_profile = 0x7f080079;

    public static int btn_search = 0x7f08007a;

    public static int btn_zone_request = 0x7f08007b;

    public static int btn_zone_select_profile = 0x7f08007c;

    public static int et_comment = 0x7f0800cf;

    public static int et_info_repairman = 0x7f0800d0;

    public static int et_mobile_edit = 0x7f0800d1;

    public static int et_mobile_primary = 0x7f0800d2;

    public static int et_name_comment = 0x7f0800d3;

    public static int et_name_repairman = 0x7f0800d4;

    public static int et_one_time_password_primary = 0x7f0800d5;

    public static int et_password_edit = 0x7f0800d6;

    public static int et_password_primary = 0x7f0800d7;

    public static int et_repeat_password_primary = 0x7f0800d8;

    public static int h_sv_repairman = 0x7f0800f5;

    public static int ib_add_photo_profile = 0x7f0800fd;

    public static int ib_call_info = 0x7f0800fe;

    public static int ib_count_refresh_all_count = 0x7f0800ff;

    public static int ib_count_refresh_main = 0x7f080100;

    public static int ib_delete_comment_profile = 0x7f080101;

    public static int ib_delete_gallery = 0x7f080102;

    public static int ib_delete_profile = 0x7f080103;

    public static int ib_download_bazaar_splash = 0x7f080104;

    public static int ib_download_myket_splash = 0x7f080105;

    public static int ib_favorite_info = 0x7f080106;

    public static int ib_rotate_profile = 0x7f080107;

    public static int iv_avatar = 0x7f080116;

    public static int iv_big_profile = 0x7f080117;

    public static int iv_building_select = 0x7f080118;

    public static int iv_carry_select = 0x7f080119;

    public static int iv_decoration_request = 0x7f08011a;

    public static int iv_delicious_request = 0x7f08011b;

    public static int iv_electric_request = 0x7f08011c;

    public static int iv_electric_select = 0x7f08011d;

    public static int iv_electrician_request = 0x7f08011e;

    public static int iv_electrician_select = 0x7f08011f;

    public static int iv_food_select = 0x7f080120;

    public static int iv_gallery_info_list = 0x7f080121;

    public static int iv_gallery_list = 0x7f080122;

    public static int iv_heating_cooling_select = 0x7f080123;

    public static int iv_janitor_select = 0x7f080124;

    public static int iv_list_repairman = 0x7f080125;

    public static int iv_login_repairman = 0x7f080126;

    public static int iv_mechanic_select = 0x7f080127;

    public static int iv_musician_request = 0x7f080128;

    public static int iv_musician_select = 0x7f080129;

    public static int iv_photo_list_item = 0x7f08012a;

    public static int iv_photo_profile_info = 0x7f08012b;

    public static int iv_photo_profile_repairman = 0x7f08012c;

    public static int iv_piping_select = 0x7f08012d;

    public static int iv_profile_main = 0x7f08012e;

    public static int iv_refreshElectrician_request = 0x7f08012f;

    public static int iv_refresh_building_request = 0x7f080130;

    public static int iv_refresh_carry_request = 0x7f080131;

    public static int iv_refresh_decoration_request = 0x7f080132;

    public static int iv_refresh_electric_request = 0x7f080133;

    public static int iv_refresh_food_request = 0x7f080134;

    public static int iv_refresh_heating_cooling_request = 0x7f080135;

    public static int iv_refresh_janitor_request = 0x7f080136;

    public static int iv_refresh_mechanic_request = 0x7f080137;

    public static int iv_refresh_musician_request = 0x7f080138;

    public static int iv_refresh_piping_request = 0x7f080139;

    public static int iv_refresh_splash = 0x7f08013a;

    public static int iv_register_main = 0x7f08013b;

    public static int iv_search_repairman = 0x7f08013c;

    public static int iv_shape_able_image_list = 0x7f08013d;

    public static int iv_teaching_request = 0x7f08013e;

    public static int iv_teaching_select = 0x7f08013f;

    public static int ll_all_search = 0x7f08014c;

    public static int ll_building_select = 0x7f08014d;

    public static int ll_carry_select = 0x7f08014e;

    public static int ll_count_all = 0x7f08014f;

    public static int ll_count_all_count = 0x7f080150;

    public static int ll_count_citys = 0x7f080151;

    public static int ll_count_citys_all_count = 0x7f080152;

    public static int ll_count_description = 0x7f080153;

    public static int ll_count_description_all_count = 0x7f080154;

    public static int ll_decoration_request = 0x7f080155;

    public static int ll_decoration_select = 0x7f080156;

    public static int ll_delicious_select = 0x7f080157;

    public static int ll_electric_request = 0x7f080158;

    public static int ll_electric_select = 0x7f080159;

    public static int ll_electrician_select = 0x7f08015a;

    public static int ll_food_request = 0x7f08015b;

    public static int ll_heating_cooling_select = 0x7f08015c;

    public static int ll_info_info = 0x7f08015d;

    public static int ll_janitor_select = 0x7f08015e;

    public static int ll_main_edit = 0x7f08015f;

    public static int ll_main_primary = 0x7f080160;

    public static int ll_main_profile_repairman = 0x7f080161;

    public static int ll_main_splash = 0x7f080162;

    public static int ll_mechanic_select = 0x7f080163;

    public static int ll_mobile_primary = 0x7f080164;

    public static int ll_musician_request = 0x7f080165;

    public static int ll_musician_select = 0x7f080166;

    public static int ll_piping_select = 0x7f080167;

    public static int ll_register_login_main = 0x7f080168;

    public static int ll_search_list = 0x7f080169;

    public static int ll_teaching_request = 0x7f08016a;

    public static int ll_teaching_select = 0x7f08016b;

    public static int lv_building = 0x7f08016c;

    public static int lv_building_request = 0x7f08016d;

    public static int lv_car_select = 0x7f08016e;

    public static int lv_carry = 0x7f08016f;

    public static int lv_carry_request = 0x7f080170;

    public static int lv_city_request = 0x7f080171;

    public static int lv_city_select = 0x7f080172;

    public static int lv_decoration = 0x7f080173;

    public static int lv_decoration_request = 0x7f080174;

    public static int lv_delicious = 0x7f080175;

    public static int lv_delicious_request = 0x7f080176;

    public static int lv_electric = 0x7f080177;

    public static int lv_electric_request = 0x7f080178;

    public static int lv_electrician = 0x7f080179;

    public static int lv_electrician_request = 0x7f08017a;

    public static int lv_heating_cooling = 0x7f08017b;

    public static int lv_heating_cooling_request = 0x7f08017c;

    public static int lv_janitor = 0x7f08017d;

    public static int lv_janitor_request = 0x7f08017e;

    public static int lv_mechanic_request = 0x7f08017f;

    public static int lv_musician = 0x7f080180;

    public static int lv_musician_request = 0x7f080181;

    public static int lv_piping_request = 0x7f080182;

    public static int lv_piping_select = 0x7f080183;

    public static int lv_teaching2_select = 0x7f080184;

    public static int lv_teaching_request = 0x7f080185;

    public static int lv_zone_request = 0x7f080186;

    public static int rb_accez_primary = 0x7f0801fc;

    public static int rb_iran_primary = 0x7f0801fd;

    public static int rb_personal_primary = 0x7f0801fe;

    public static int rl_comment_result = 0x7f080206;

    public static int rl_gallery_info_result = 0x7f080207;

    public static int rl_gallery_result = 0x7f080208;

    public static int rl_list_repairman = 0x7f080209;

    public static int rl_login_repairman = 0x7f08020a;

    public static int rl_profilr_main = 0x7f08020b;

    public static int rl_register_main = 0x7f08020c;

    public static int rl_repairman_result = 0x7f08020d;

    public static int rl_search_repairman = 0x7f08020e;

    public static int rr_building_request = 0x7f080211;

    public static int rr_carry_request = 0x7f080212;

    public static int rr_electrician_request = 0x7f080213;

    public static int rr_heating_cooling_request = 0x7f080214;

    public static int rr_iv_profile = 0x7f080215;

    public static int rr_janitor_request = 0x7f080216;

    public static int rr_mechanic_request = 0x7f080217;

    public static int rr_piping_request = 0x7f080218;

    public static int rv_comment_info = 0x7f080219;

    public static int rv_comment_profile = 0x7f08021a;

    public static int rv_gallery = 0x7f08021b;

    public static int rv_gallery_info = 0x7f08021c;

    public static int rv_list_all = 0x7f08021d;

    public static int rv_repairman = 0x7f08021e;

    public static int scv_description = 0x7f080229;

    public static int sv_info = 0x7f08025d;

    public static int tv_activity = 0x7f08028f;

    public static int tv_activity_request = 0x7f080290;

    public static int tv_activity_select = 0x7f080291;

    public static int tv_activity_zone_request = 0x7f080292;

    public static int tv_all_search = 0x7f080293;

    public static int tv_building = 0x7f080294;

    public static int tv_building_request = 0x7f080295;

    public static int tv_call_profile = 0x7f080296;

    public static int tv_callback_primary = 0x7f080297;

    public static int tv_car = 0x7f080298;

    public static int tv_carry = 0x7f080299;

    public static int tv_carry_request = 0x7f08029a;

    public static int tv_category_request = 0x7f08029b;

    public static int tv_category_select_profile = 0x7f08029c;

    public static int tv_city_request = 0x7f08029d;

    public static int tv_city_select_profile = 0x7f08029e;

    public static int tv_click_profile = 0x7f08029f;

    public static int tv_comment_empty = 0x7f0802a0;

    public static int tv_comment_list_item = 0x7f0802a1;

    public static int tv_count_ahvaz_all_count = 0x7f0802a2;

    public static int tv_count_all = 0x7f0802a3;

    public static int tv_count_all_count = 0x7f0802a4;

    public static int tv_count_description = 0x7f0802a5;

    public static int tv_count_description_all_count = 0x7f0802a6;

    public static int tv_count_esfahan = 0x7f0802a7;

    public static int tv_count_esfahan_all_count = 0x7f0802a8;

    public static int tv_count_favorite_info = 0x7f0802a9;

    public static int tv_count_karaj_all_count = 0x7f0802aa;

    public static int tv_count_kerman = 0x7f0802ab;

    public static int tv_count_kerman_all_count = 0x7f0802ac;

    public static int tv_count_mashhad = 0x7f0802ad;

    public static int tv_count_mashhad_all_count = 0x7f0802ae;

    public static int tv_count_qom_all_count = 0x7f0802af;

    public static int tv_count_rasht_all_count = 0x7f0802b0;

    public static int tv_count_repairman = 0x7f0802b1;

    public static int tv_count_result_repairman = 0x7f0802b2;

    public static int tv_count_shiraz = 0x7f0802b3;

    public static int tv_count_shiraz_all_count = 0x7f0802b4;

    public static int tv_count_tabriz = 0x7f0802b5;

    public static int tv_count_tabriz_all_count = 0x7f0802b6;

    public static int tv_count_tehran = 0x7f0802b7;

    public static int tv_count_tehran_all_count = 0x7f0802b8;

    public static int tv_decoration_request = 0x7f0802b9;

    public static int tv_delicious = 0x7f0802ba;

    public static int tv_delicious_request = 0x7f0802bb;

    public static int tv_electric = 0x7f0802bc;

    public static int tv_electric_request = 0x7f0802bd;

    public static int tv_electrician = 0x7f0802be;

    public static int tv_electrician_request = 0x7f0802bf;

    public static int tv_forget_password_edit = 0x7f0802c0;

    public static int tv_heating_cooling_request = 0x7f0802c1;

    public static int tv_info_info = 0x7f0802c2;

    public static int tv_janitor = 0x7f0802c3;

    public static int tv_janitor_request = 0x7f0802c4;

    public static int tv_mechanic_request = 0x7f0802c5;

    public static int tv_mobile_profile = 0x7f0802c6;

    public static int tv_musician = 0x7f0802c7;

    public static int tv_musician_request = 0x7f0802c8;

    public static int tv_my_activity_info = 0x7f0802c9;

    public static int tv_my_zone_info = 0x7f0802ca;

    public static int tv_name = 0x7f0802cb;

    public static int tv_name_comment_list_item = 0x7f0802cc;

    public static int tv_name_info = 0x7f0802cd;

    public static int tv_name_list_item = 0x7f0802ce;

    public static int tv_name_list_select_city = 0x7f0802cf;

    public static int tv_no_result_repairman = 0x7f0802d0;

    public static int tv_personal_personal = 0x7f0802d1;

    public static int tv_personal_primary = 0x7f0802d2;

    public static int tv_piping_request = 0x7f0802d3;

    public static int tv_piping_select = 0x7f0802d4;

    public static int tv_profile_repairman = 0x7f0802d5;

    public static int tv_refresh_rv = 0x7f0802d6;

    public static int tv_register_repairman = 0x7f0802d7;

    public static int tv_repeat_one_time_password_primary = 0x7f0802d8;

    public static int tv_teaching2_select = 0x7f0802d9;

    public static int tv_unknown = 0x7f0802da;

    public static int tv_visibility_profile = 0x7f0802db;

    public static int tv_welcome_splash = 0x7f0802dc;

    public static int tv_zone_request = 0x7f0802dd;

    public static int tv_zone_select_profile = 0x7f0802de;

    public static int wv_pay = 0x7f0802f4;

    private id() {}
  }

  public static final class layout {
    public static int activity_big_photo = 0x7f0b001c;

    public static int activity_comment = 0x7f0b001d;

    public static int activity_comment_profile = 0x7f0b001e;

    public static int activity_info_repairman = 0x7f0b001f;

    public static int activity_list_sayarkaran = 0x7f0b0020;

    public static int activity_login = 0x7f0b0021;

    public static int activity_main = 0x7f0b0022;

    public static int activity_payment = 0x7f0b0023;

    public static int activity_personal = 0x7f0b0024;

    public static int activity_primary = 0x7f0b0025;

    public static int activity_profile_repair_man = 0x7f0b0026;

    public static int activity_request = 0x7f0b0027;

    public static int activity_request_building = 0x7f0b0028;

    public static int activity_request_carry = 0x7f0b0029;

    public static int activity_request_city = 0x7f0b002a;

    public static int activity_request_decoration = 0x7f0b002b;

    public static int activity_request_electric = 0x7f0b002c;

    public static int activity_request_electrician = 0x7f0b002d;

    public static int activity_request_food = 0x7f0b002e;

    public static int activity_request_heating_cooling = 0x7f0b002f;

    public static int activity_request_janitor = 0x7f0b0030;

    public static int activity_request_mechanic = 0x7f0b0031;

    public static int activity_request_musician = 0x7f0b0032;

    public static int activity_request_piping = 0x7f0b0033;

    public static int activity_request_teaching = 0x7f0b0034;

    public static int activity_request_zone = 0x7f0b0035;

    public static int activity_search_result = 0x7f0b0036;

    public static int activity_select_building = 0x7f0b0037;

    public static int activity_select_car = 0x7f0b0038;

    public static int activity_select_carry = 0x7f0b0039;

    public static int activity_select_city = 0x7f0b003a;

    public static int activity_select_decoration = 0x7f0b003b;

    public static int activity_select_electric = 0x7f0b003c;

    public static int activity_select_electrician = 0x7f0b003d;

    public static int activity_select_food = 0x7f0b003e;

    public static int activity_select_heating_cooling = 0x7f0b003f;

    public static int activity_select_janitor = 0x7f0b0040;

    public static int activity_select_musician = 0x7f0b0041;

    public static int activity_select_piping = 0x7f0b0042;

    public static int activity_select_teaching = 0x7f0b0043;

    public static int activity_select_zone = 0x7f0b0044;

    public static int activity_splash = 0x7f0b0045;

    public static int activity_statistics = 0x7f0b0046;

    public static int list_item_lv = 0x7f0b0059;

    public static int list_item_recyceler_view = 0x7f0b005a;

    public static int list_item_recyceler_view_comment_info = 0x7f0b005b;

    public static int list_item_recyceler_view_comment_profile = 0x7f0b005c;

    public static int list_item_recyceler_view_gallery_info = 0x7f0b005d;

    public static int list_item_recyceler_view_gallery_profile = 0x7f0b005e;

    public static int list_item_select_city = 0x7f0b005f;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;

    public static int ic_launcher_foreground = 0x7f0d0001;

    public static int ic_launcher_round = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f0f001c;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_Sayarkar = 0x7f100078;

    public static int Theme_Sayarkar = 0x7f100275;

    public static int roundedImageView = 0x7f100468;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f120000;

    public static int data_extraction_rules = 0x7f120001;

    private xml() {}
  }
}
