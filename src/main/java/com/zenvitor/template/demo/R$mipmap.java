/*
 * Maps each mipmap image name to a fixed int resource ID of the kind Android calls such as
 * Resources.getDrawable(int) accept, so code names an image through a checked Java field rather
 * than a bare number. All constants share the upper half 0x7f0e. Their low half counts up from
 * 0x0000 by one per name, in the character order of the names, and ends at 0x0130. Nothing here
 * reads or changes the values and the class holds no state. Because each field is a static final
 * int set from a literal, Java copies its value into every class that uses it.
 */
package com.zenvitor.template.demo;

/**
 * Every value here is distinct, and none can match a plurals, raw or xml ID because those classes
 * use the upper halves 0x7f0f, 0x7f10 and 0x7f14. A repeated value would make two names load the
 * same image, so a new entry needs a low half not yet taken.
 */
public final class R$mipmap {
  /**
   * First entry, low half 0x0000. Each later name is one higher, so the low half equals the name's
   * position in the list counted from zero. For example, bg_bar is 0x0001, and home_bg, the ninth
   * name, is 0x0008.
   */
  public static final int addpic = 0x7f0e0000;

  public static final int bg_bar = 0x7f0e0001;

  public static final int bg_blue_btn = 0x7f0e0002;

  public static final int check_color = 0x7f0e0003;

  public static final int check_color2 = 0x7f0e0004;

  public static final int color_allbg = 0x7f0e0005;

  public static final int color_selbg = 0x7f0e0006;

  public static final int delserach = 0x7f0e0007;

  public static final int home_bg = 0x7f0e0008;

  /**
   * The ic_change_er series runs from 01 to 39 with no gaps, so ic_change_erNN equals 0x7f0e0008 +
   * NN. NN = 1 gives 0x7f0e0009, and NN = 39 gives 0x7f0e0008 + 0x27 = 0x7f0e002f.
   */
  public static final int ic_change_er01 = 0x7f0e0009;

  public static final int ic_change_er02 = 0x7f0e000a;

  public static final int ic_change_er03 = 0x7f0e000b;

  public static final int ic_change_er04 = 0x7f0e000c;

  public static final int ic_change_er05 = 0x7f0e000d;

  public static final int ic_change_er06 = 0x7f0e000e;

  public static final int ic_change_er07 = 0x7f0e000f;

  public static final int ic_change_er08 = 0x7f0e0010;

  public static final int ic_change_er09 = 0x7f0e0011;

  public static final int ic_change_er10 = 0x7f0e0012;

  public static final int ic_change_er11 = 0x7f0e0013;

  public static final int ic_change_er12 = 0x7f0e0014;

  public static final int ic_change_er13 = 0x7f0e0015;

  public static final int ic_change_er14 = 0x7f0e0016;

  public static final int ic_change_er15 = 0x7f0e0017;

  public static final int ic_change_er16 = 0x7f0e0018;

  public static final int ic_change_er17 = 0x7f0e0019;

  public static final int ic_change_er18 = 0x7f0e001a;

  public static final int ic_change_er19 = 0x7f0e001b;

  public static final int ic_change_er20 = 0x7f0e001c;

  public static final int ic_change_er21 = 0x7f0e001d;

  public static final int ic_change_er22 = 0x7f0e001e;

  public static final int ic_change_er23 = 0x7f0e001f;

  public static final int ic_change_er24 = 0x7f0e0020;

  public static final int ic_change_er25 = 0x7f0e0021;

  public static final int ic_change_er26 = 0x7f0e0022;

  public static final int ic_change_er27 = 0x7f0e0023;

  public static final int ic_change_er28 = 0x7f0e0024;

  public static final int ic_change_er29 = 0x7f0e0025;

  public static final int ic_change_er30 = 0x7f0e0026;

  public static final int ic_change_er31 = 0x7f0e0027;

  public static final int ic_change_er32 = 0x7f0e0028;

  public static final int ic_change_er33 = 0x7f0e0029;

  public static final int ic_change_er34 = 0x7f0e002a;

  public static final int ic_change_er35 = 0x7f0e002b;

  public static final int ic_change_er36 = 0x7f0e002c;

  public static final int ic_change_er37 = 0x7f0e002d;

  public static final int ic_change_er38 = 0x7f0e002e;

  /**
   * Last of the ic_change_er series. ic_crop01 follows at 0x0030 because 'h' sorts before 'r',
   * which puts every ic_change name ahead of every ic_crop name.
   */
  public static final int ic_change_er39 = 0x7f0e002f;

  /**
   * Each ic_cropNN is followed at once by ic_cropNN_t, since a name sorts just before the same
   * name with a suffix. The plain form is 0x7f0e0030 + 2 × (NN − 1) and the _t form is one more,
   * so NN = 6 gives 0x7f0e003a and 0x7f0e003b.
   */
  public static final int ic_crop01 = 0x7f0e0030;

  public static final int ic_crop01_t = 0x7f0e0031;

  public static final int ic_crop02 = 0x7f0e0032;

  public static final int ic_crop02_t = 0x7f0e0033;

  public static final int ic_crop03 = 0x7f0e0034;

  public static final int ic_crop03_t = 0x7f0e0035;

  public static final int ic_crop04 = 0x7f0e0036;

  public static final int ic_crop04_t = 0x7f0e0037;

  public static final int ic_crop05 = 0x7f0e0038;

  public static final int ic_crop05_t = 0x7f0e0039;

  public static final int ic_crop06 = 0x7f0e003a;

  public static final int ic_crop06_t = 0x7f0e003b;

  /**
   * The single-slot icons from ic_edit_horn at 0x003c to ic_splash at 0x0047 sit between the crop
   * pairs and the stickers. If the sorted, gap-free numbering is kept when a name is added among
   * them, every later ID rises by one. Classes built against the old values then still hold the
   * old numbers, because Java copied the constants into them.
   */
  public static final int ic_edit_horn = 0x7f0e003c;

  public static final int ic_empty = 0x7f0e003d;

  /**
   * ic_launcher (0x003e) comes before ic_launcher_logo (0x003f) because a name that is a prefix of
   * a longer one sorts first. The same rule puts check_color before check_color2.
   */
  public static final int ic_launcher = 0x7f0e003e;

  public static final int ic_launcher_logo = 0x7f0e003f;

  public static final int ic_photograph_flash_f = 0x7f0e0040;

  public static final int ic_photograph_flash_o = 0x7f0e0041;

  public static final int ic_ppt_edit_redo = 0x7f0e0042;

  public static final int ic_ppt_edit_undo = 0x7f0e0043;

  public static final int ic_ppt_txt_color = 0x7f0e0044;

  public static final int ic_ps_cancel = 0x7f0e0045;

  public static final int ic_ps_sure = 0x7f0e0046;

  public static final int ic_splash = 0x7f0e0047;

  /**
   * ic_sticker_0 at 0x0048 precedes ic_sticker_man01 because the digit '0' sorts before 'm'. It
   * belongs to neither numbered sticker series.
   */
  public static final int ic_sticker_0 = 0x7f0e0048;

  /**
   * The ic_sticker_man series runs from 01 to 50 without gaps, so ic_sticker_manNN equals
   * 0x7f0e0048 + NN. 01 gives 0x7f0e0049, and 50 gives 0x7f0e0048 + 0x32 = 0x7f0e007a.
   */
  public static final int ic_sticker_man01 = 0x7f0e0049;

  public static final int ic_sticker_man02 = 0x7f0e004a;

  public static final int ic_sticker_man03 = 0x7f0e004b;

  public static final int ic_sticker_man04 = 0x7f0e004c;

  public static final int ic_sticker_man05 = 0x7f0e004d;

  public static final int ic_sticker_man06 = 0x7f0e004e;

  public static final int ic_sticker_man07 = 0x7f0e004f;

  public static final int ic_sticker_man08 = 0x7f0e0050;

  public static final int ic_sticker_man09 = 0x7f0e0051;

  public static final int ic_sticker_man10 = 0x7f0e0052;

  public static final int ic_sticker_man11 = 0x7f0e0053;

  public static final int ic_sticker_man12 = 0x7f0e0054;

  public static final int ic_sticker_man13 = 0x7f0e0055;

  public static final int ic_sticker_man14 = 0x7f0e0056;

  public static final int ic_sticker_man15 = 0x7f0e0057;

  public static final int ic_sticker_man16 = 0x7f0e0058;

  public static final int ic_sticker_man17 = 0x7f0e0059;

  public static final int ic_sticker_man18 = 0x7f0e005a;

  public static final int ic_sticker_man19 = 0x7f0e005b;

  public static final int ic_sticker_man20 = 0x7f0e005c;

  public static final int ic_sticker_man21 = 0x7f0e005d;

  public static final int ic_sticker_man22 = 0x7f0e005e;

  public static final int ic_sticker_man23 = 0x7f0e005f;

  public static final int ic_sticker_man24 = 0x7f0e0060;

  public static final int ic_sticker_man25 = 0x7f0e0061;

  public static final int ic_sticker_man26 = 0x7f0e0062;

  public static final int ic_sticker_man27 = 0x7f0e0063;

  public static final int ic_sticker_man28 = 0x7f0e0064;

  public static final int ic_sticker_man29 = 0x7f0e0065;

  /**
   * Midpoint check of the man formula: 0x48 + 30 = 0x48 + 0x1e = 0x66, which matches this entry.
   */
  public static final int ic_sticker_man30 = 0x7f0e0066;

  public static final int ic_sticker_man31 = 0x7f0e0067;

  public static final int ic_sticker_man32 = 0x7f0e0068;

  public static final int ic_sticker_man33 = 0x7f0e0069;

  public static final int ic_sticker_man34 = 0x7f0e006a;

  public static final int ic_sticker_man35 = 0x7f0e006b;

  public static final int ic_sticker_man36 = 0x7f0e006c;

  public static final int ic_sticker_man37 = 0x7f0e006d;

  public static final int ic_sticker_man38 = 0x7f0e006e;

  public static final int ic_sticker_man39 = 0x7f0e006f;

  public static final int ic_sticker_man40 = 0x7f0e0070;

  public static final int ic_sticker_man41 = 0x7f0e0071;

  public static final int ic_sticker_man42 = 0x7f0e0072;

  public static final int ic_sticker_man43 = 0x7f0e0073;

  public static final int ic_sticker_man44 = 0x7f0e0074;

  public static final int ic_sticker_man45 = 0x7f0e0075;

  public static final int ic_sticker_man46 = 0x7f0e0076;

  public static final int ic_sticker_man47 = 0x7f0e0077;

  public static final int ic_sticker_man48 = 0x7f0e0078;

  public static final int ic_sticker_man49 = 0x7f0e0079;

  public static final int ic_sticker_man50 = 0x7f0e007a;

  /**
   * The ic_sticker_woman series starts straight after the man series and runs from 01 to 60, so
   * ic_sticker_womanNN equals 0x7f0e007a + NN. 01 gives 0x7f0e007b, and 60 gives 0x7f0e007a + 0x3c
   * = 0x7f0e00b6.
   */
  public static final int ic_sticker_woman01 = 0x7f0e007b;

  public static final int ic_sticker_woman02 = 0x7f0e007c;

  public static final int ic_sticker_woman03 = 0x7f0e007d;

  public static final int ic_sticker_woman04 = 0x7f0e007e;

  public static final int ic_sticker_woman05 = 0x7f0e007f;

  public static final int ic_sticker_woman06 = 0x7f0e0080;

  public static final int ic_sticker_woman07 = 0x7f0e0081;

  public static final int ic_sticker_woman08 = 0x7f0e0082;

  public static final int ic_sticker_woman09 = 0x7f0e0083;

  public static final int ic_sticker_woman10 = 0x7f0e0084;

  public static final int ic_sticker_woman11 = 0x7f0e0085;

  public static final int ic_sticker_woman12 = 0x7f0e0086;

  public static final int ic_sticker_woman13 = 0x7f0e0087;

  public static final int ic_sticker_woman14 = 0x7f0e0088;

  public static final int ic_sticker_woman15 = 0x7f0e0089;

  public static final int ic_sticker_woman16 = 0x7f0e008a;

  public static final int ic_sticker_woman17 = 0x7f0e008b;

  public static final int ic_sticker_woman18 = 0x7f0e008c;

  public static final int ic_sticker_woman19 = 0x7f0e008d;

  public static final int ic_sticker_woman20 = 0x7f0e008e;

  public static final int ic_sticker_woman21 = 0x7f0e008f;

  public static final int ic_sticker_woman22 = 0x7f0e0090;

  public static final int ic_sticker_woman23 = 0x7f0e0091;

  public static final int ic_sticker_woman24 = 0x7f0e0092;

  public static final int ic_sticker_woman25 = 0x7f0e0093;

  public static final int ic_sticker_woman26 = 0x7f0e0094;

  public static final int ic_sticker_woman27 = 0x7f0e0095;

  public static final int ic_sticker_woman28 = 0x7f0e0096;

  public static final int ic_sticker_woman29 = 0x7f0e0097;

  public static final int ic_sticker_woman30 = 0x7f0e0098;

  public static final int ic_sticker_woman31 = 0x7f0e0099;

  public static final int ic_sticker_woman32 = 0x7f0e009a;

  public static final int ic_sticker_woman33 = 0x7f0e009b;

  public static final int ic_sticker_woman34 = 0x7f0e009c;

  public static final int ic_sticker_woman35 = 0x7f0e009d;

  public static final int ic_sticker_woman36 = 0x7f0e009e;

  public static final int ic_sticker_woman37 = 0x7f0e009f;

  public static final int ic_sticker_woman38 = 0x7f0e00a0;

  public static final int ic_sticker_woman39 = 0x7f0e00a1;

  public static final int ic_sticker_woman40 = 0x7f0e00a2;

  public static final int ic_sticker_woman41 = 0x7f0e00a3;

  public static final int ic_sticker_woman42 = 0x7f0e00a4;

  public static final int ic_sticker_woman43 = 0x7f0e00a5;

  public static final int ic_sticker_woman44 = 0x7f0e00a6;

  public static final int ic_sticker_woman45 = 0x7f0e00a7;

  public static final int ic_sticker_woman46 = 0x7f0e00a8;

  public static final int ic_sticker_woman47 = 0x7f0e00a9;

  public static final int ic_sticker_woman48 = 0x7f0e00aa;

  public static final int ic_sticker_woman49 = 0x7f0e00ab;

  public static final int ic_sticker_woman50 = 0x7f0e00ac;

  public static final int ic_sticker_woman51 = 0x7f0e00ad;

  public static final int ic_sticker_woman52 = 0x7f0e00ae;

  public static final int ic_sticker_woman53 = 0x7f0e00af;

  public static final int ic_sticker_woman54 = 0x7f0e00b0;

  public static final int ic_sticker_woman55 = 0x7f0e00b1;

  public static final int ic_sticker_woman56 = 0x7f0e00b2;

  public static final int ic_sticker_woman57 = 0x7f0e00b3;

  public static final int ic_sticker_woman58 = 0x7f0e00b4;

  public static final int ic_sticker_woman59 = 0x7f0e00b5;

  public static final int ic_sticker_woman60 = 0x7f0e00b6;

  /**
   * icon_ablum at 0x00b7 follows every ic_ name because '_' sorts before 'o'. So all 174 names
   * that start with ic_ (0x0009 to 0x00b6, that is 0xb6 − 0x09 + 1) come before any icon_ name.
   */
  public static final int icon_ablum = 0x7f0e00b7;

  public static final int icon_back = 0x7f0e00b8;

  public static final int icon_back_black = 0x7f0e00b9;

  /**
   * For icon_beauty, icon_bg, icon_change, icon_pay_agreement, login_mobile, my, mz, tab2 and
   * tab3, the _nor name sits one below its _sel partner because 'n' sorts before 's'. tab1_nor and
   * tab1_sel are two apart, since tab1_right falls between them.
   */
  public static final int icon_beauty_nor = 0x7f0e00ba;

  public static final int icon_beauty_sel = 0x7f0e00bb;

  public static final int icon_bg_nor = 0x7f0e00bc;

  public static final int icon_bg_sel = 0x7f0e00bd;

  public static final int icon_bt = 0x7f0e00be;

  public static final int icon_bt_sel = 0x7f0e00bf;

  public static final int icon_bu = 0x7f0e00c0;

  public static final int icon_bu_sel = 0x7f0e00c1;

  public static final int icon_change_nor = 0x7f0e00c2;

  public static final int icon_change_sel = 0x7f0e00c3;

  public static final int icon_close_layout = 0x7f0e00c4;

  public static final int icon_dislike = 0x7f0e00c5;

  public static final int icon_draw_sel = 0x7f0e00c6;

  public static final int icon_gou = 0x7f0e00c7;

  public static final int icon_pay_agreement_nor = 0x7f0e00c8;

  public static final int icon_pay_agreement_sel = 0x7f0e00c9;

  public static final int icon_picter = 0x7f0e00ca;

  public static final int icon_position = 0x7f0e00cb;

  public static final int icon_privacy_bg = 0x7f0e00cc;

  public static final int icon_privacy_btn_agree = 0x7f0e00cd;

  /**
   * The trailing underscore is part of this field's name, so code must write icon_right_. It sorts
   * between icon_privacy_btn_agree and icon_save.
   */
  public static final int icon_right_ = 0x7f0e00ce;

  public static final int icon_save = 0x7f0e00cf;

  public static final int icon_save_l = 0x7f0e00d0;

  public static final int icon_save_photo_btn = 0x7f0e00d1;

  public static final int icon_save_vip_tip = 0x7f0e00d2;

  public static final int icon_search = 0x7f0e00d3;

  public static final int icon_set_about_us = 0x7f0e00d4;

  public static final int icon_set_contact_service = 0x7f0e00d5;

  public static final int icon_set_notice_close = 0x7f0e00d6;

  public static final int icon_set_notice_open = 0x7f0e00d7;

  public static final int icon_set_privacy_policy = 0x7f0e00d8;

  public static final int icon_set_user_agreement = 0x7f0e00d9;

  public static final int icon_switch = 0x7f0e00da;

  public static final int icon_take_photo = 0x7f0e00db;

  public static final int icon_thin_face = 0x7f0e00dc;

  public static final int icon_thin_face_sel = 0x7f0e00dd;

  /**
   * icon_w_back comes before icon_water_mark because '_' sorts before 'a'.
   */
  public static final int icon_w_back = 0x7f0e00de;

  public static final int icon_water_mark = 0x7f0e00df;

  public static final int img_bg_left = 0x7f0e00e0;

  public static final int img_bg_right = 0x7f0e00e1;

  public static final int img_person_shape = 0x7f0e00e2;

  public static final int inputloginbg = 0x7f0e00e3;

  public static final int item_sizetype = 0x7f0e00e4;

  public static final int live_loading = 0x7f0e00e5;

  public static final int live_loading_cancel = 0x7f0e00e6;

  public static final int login_back = 0x7f0e00e7;

  public static final int login_btn_account = 0x7f0e00e8;

  public static final int login_btn_huawei = 0x7f0e00e9;

  public static final int login_btn_login = 0x7f0e00ea;

  public static final int login_btn_mobile = 0x7f0e00eb;

  public static final int login_btn_wechat = 0x7f0e00ec;

  public static final int login_checkbox_nor = 0x7f0e00ed;

  public static final int login_checkbox_sel = 0x7f0e00ee;

  public static final int login_default_head = 0x7f0e00ef;

  public static final int login_info_bg = 0x7f0e00f0;

  public static final int login_login_head = 0x7f0e00f1;

  public static final int login_mine_personal = 0x7f0e00f2;

  public static final int login_mine_vip = 0x7f0e00f3;

  public static final int login_mine_vip_bg = 0x7f0e00f4;

  public static final int login_mine_vip_right = 0x7f0e00f5;

  public static final int login_mobile_nor = 0x7f0e00f6;

  public static final int login_mobile_sel = 0x7f0e00f7;

  public static final int login_password_hide = 0x7f0e00f8;

  public static final int login_password_show = 0x7f0e00f9;

  public static final int login_vip_dialog_bg = 0x7f0e00fa;

  public static final int login_vip_dialog_close = 0x7f0e00fb;

  public static final int login_vip_dialog_open = 0x7f0e00fc;

  public static final int login_vip_pay_ali = 0x7f0e00fd;

  public static final int login_vip_pay_wechat = 0x7f0e00fe;

  public static final int login_vip_price_check = 0x7f0e00ff;

  /**
   * Here the low half moves past 0x00ff to 0x0100. It is a 16-bit count, so numbering can go on up
   * to 0xffff without reaching the upper half. login_vip_price_check stays just below at 0x00ff.
   */
  public static final int login_vip_price_check1 = 0x7f0e0100;

  public static final int login_vip_price_normal = 0x7f0e0101;

  public static final int login_vip_price_normal1 = 0x7f0e0102;

  public static final int login_vip_privilege = 0x7f0e0103;

  public static final int login_vip_submit = 0x7f0e0104;

  public static final int login_vip_top_bg = 0x7f0e0105;

  public static final int media_picker_back = 0x7f0e0106;

  public static final int mine_head = 0x7f0e0107;

  public static final int my_nor = 0x7f0e0108;

  public static final int my_sel = 0x7f0e0109;

  public static final int mz_nor = 0x7f0e010a;

  public static final int mz_sel = 0x7f0e010b;

  public static final int photograph_tip = 0x7f0e010c;

  public static final int shape_gray_solid24 = 0x7f0e010d;

  public static final int slt_eraser = 0x7f0e010e;

  public static final int slt_reset = 0x7f0e010f;

  public static final int slt_review = 0x7f0e0110;

  public static final int sticker_delete = 0x7f0e0111;

  public static final int sticker_edit = 0x7f0e0112;

  public static final int sticker_flip = 0x7f0e0113;

  public static final int sticker_scale = 0x7f0e0114;

  /**
   * The tab1_ block starts at 0x0115 with tab1_2cz, since the digit '2' sorts before any letter.
   * It ends with tab1_selbg at 0x0124, sixteen names in all.
   */
  public static final int tab1_2cz = 0x7f0e0115;

  public static final int tab1_cenbg = 0x7f0e0116;

  public static final int tab1_change_bg = 0x7f0e0117;

  public static final int tab1_change_format = 0x7f0e0118;

  public static final int tab1_change_size = 0x7f0e0119;

  public static final int tab1_crop = 0x7f0e011a;

  public static final int tab1_cz = 0x7f0e011b;

  public static final int tab1_czicon = 0x7f0e011c;

  public static final int tab1_dcz = 0x7f0e011d;

  public static final int tab1_el = 0x7f0e011e;

  public static final int tab1_itembg = 0x7f0e011f;

  public static final int tab1_my_picter = 0x7f0e0120;

  public static final int tab1_nor = 0x7f0e0121;

  public static final int tab1_right = 0x7f0e0122;

  public static final int tab1_sel = 0x7f0e0123;

  public static final int tab1_selbg = 0x7f0e0124;

  public static final int tab2_nor = 0x7f0e0125;

  public static final int tab2_sel = 0x7f0e0126;

  public static final int tab3_nor = 0x7f0e0127;

  public static final int tab3_sel = 0x7f0e0128;

  /**
   * tabs_bg at 0x0129 comes after tab3_sel because '3' sorts before 's'.
   */
  public static final int tabs_bg = 0x7f0e0129;

  public static final int tk_bg = 0x7f0e012a;

  public static final int tk_del = 0x7f0e012b;

  public static final int tk_empty = 0x7f0e012c;

  public static final int vip_tq1 = 0x7f0e012d;

  public static final int vip_tq2 = 0x7f0e012e;

  public static final int vip_tq3 = 0x7f0e012f;

  /**
   * Last ID, low half 0x0130 = 304, so the class holds 304 + 1 = 305 IDs. A name that sorts after
   * vip_tq4 would take 0x7f0e0131.
   */
  public static final int vip_tq4 = 0x7f0e0130;

  /**
   * The private constructor, together with the final class, stops any instance or subclass. Every
   * member is static, so an object would carry nothing.
   */
  private R$mipmap() {}
}
