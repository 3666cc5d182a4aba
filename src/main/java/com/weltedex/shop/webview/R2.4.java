package com.weltedex.shop.webview;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * Java copies its value into each class that reads it. After any value changes, every class that
 * uses these fields must be recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Drawable constants, numbered 1116 to 1271, which is 156 entries. Values rise by one in the
     * same order as the names, which are sorted alphabetically.
     */
    public static final class drawable {
        /**
         * Lowest value in the class. Everything else counts up from here by one, so no value below
         * 1116 is in use.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 1116;

        public static final int abc_action_bar_item_background_material = 1117;

        public static final int abc_btn_borderless_material = 1118;

        public static final int abc_btn_check_material = 1119;

        public static final int abc_btn_check_material_anim = 1120;

        /**
         * Sequence suffixes like _000 and _015 are just parts of the names. The two values, 1121
         * and 1122, are simply adjacent and do not encode the suffix.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 1121;

        public static final int abc_btn_check_to_on_mtrl_015 = 1122;

        public static final int abc_btn_colored_material = 1123;

        public static final int abc_btn_default_mtrl_shape = 1124;

        public static final int abc_btn_radio_material = 1125;

        public static final int abc_btn_radio_material_anim = 1126;

        public static final int abc_btn_radio_to_on_mtrl_000 = 1127;

        public static final int abc_btn_radio_to_on_mtrl_015 = 1128;

        public static final int abc_btn_rating_star_off_mtrl_alpha = 1129;

        public static final int abc_btn_rating_star_on_mtrl_alpha = 1130;

        /**
         * Same here: _00001 and _00012 map to 1131 and 1132, one apart, whatever the suffix digits
         * say.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 1131;

        public static final int abc_btn_switch_to_on_mtrl_00012 = 1132;

        public static final int abc_cab_background_internal_bg = 1133;

        public static final int abc_cab_background_top_material = 1134;

        public static final int abc_cab_background_top_mtrl_alpha = 1135;

        public static final int abc_control_background_material = 1136;

        public static final int abc_dialog_material_background = 1137;

        public static final int abc_dialog_material_background_dark = 1138;

        public static final int abc_dialog_material_background_light = 1139;

        public static final int abc_edit_text_material = 1140;

        public static final int abc_ic_ab_back_material = 1141;

        public static final int abc_ic_ab_back_mtrl_am_alpha = 1142;

        public static final int abc_ic_arrow_drop_right_black_24dp = 1143;

        public static final int abc_ic_clear_material = 1144;

        public static final int abc_ic_clear_mtrl_alpha = 1145;

        public static final int abc_ic_commit_search_api_mtrl_alpha = 1146;

        public static final int abc_ic_go_search_api_material = 1147;

        public static final int abc_ic_go_search_api_mtrl_alpha = 1148;

        public static final int abc_ic_menu_copy_mtrl_am_alpha = 1149;

        public static final int abc_ic_menu_cut_mtrl_alpha = 1150;

        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 1151;

        public static final int abc_ic_menu_overflow_material = 1152;

        public static final int abc_ic_menu_paste_mtrl_am_alpha = 1153;

        public static final int abc_ic_menu_selectall_mtrl_alpha = 1154;

        public static final int abc_ic_menu_share_mtrl_alpha = 1155;

        public static final int abc_ic_search_api_material = 1156;

        public static final int abc_ic_search_api_mtrl_alpha = 1157;

        public static final int abc_ic_star_black_16dp = 1158;

        public static final int abc_ic_star_black_36dp = 1159;

        public static final int abc_ic_star_black_48dp = 1160;

        public static final int abc_ic_star_half_black_16dp = 1161;

        public static final int abc_ic_star_half_black_36dp = 1162;

        public static final int abc_ic_star_half_black_48dp = 1163;

        public static final int abc_ic_voice_search_api_material = 1164;

        public static final int abc_ic_voice_search_api_mtrl_alpha = 1165;

        public static final int abc_item_background_holo_dark = 1166;

        public static final int abc_item_background_holo_light = 1167;

        public static final int abc_list_divider_material = 1168;

        public static final int abc_list_divider_mtrl_alpha = 1169;

        public static final int abc_list_focused_holo = 1170;

        public static final int abc_list_longpressed_holo = 1171;

        public static final int abc_list_pressed_holo_dark = 1172;

        public static final int abc_list_pressed_holo_light = 1173;

        public static final int abc_list_selector_background_transition_holo_dark = 1174;

        public static final int abc_list_selector_background_transition_holo_light = 1175;

        public static final int abc_list_selector_disabled_holo_dark = 1176;

        public static final int abc_list_selector_disabled_holo_light = 1177;

        public static final int abc_list_selector_holo_dark = 1178;

        public static final int abc_list_selector_holo_light = 1179;

        public static final int abc_menu_hardkey_panel_mtrl_mult = 1180;

        public static final int abc_popup_background_mtrl_mult = 1181;

        public static final int abc_ratingbar_full_material = 1182;

        public static final int abc_ratingbar_indicator_material = 1183;

        public static final int abc_ratingbar_material = 1184;

        public static final int abc_ratingbar_small_material = 1185;

        public static final int abc_scrubber_control_off_mtrl_alpha = 1186;

        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 1187;

        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 1188;

        public static final int abc_scrubber_primary_mtrl_alpha = 1189;

        public static final int abc_scrubber_track_mtrl_alpha = 1190;

        public static final int abc_seekbar_thumb_material = 1191;

        public static final int abc_seekbar_tick_mark_material = 1192;

        public static final int abc_seekbar_track_material = 1193;

        public static final int abc_spinner_mtrl_am_alpha = 1194;

        public static final int abc_spinner_textfield_background_material = 1195;

        public static final int abc_star_black_48dp = 1196;

        public static final int abc_star_half_black_48dp = 1197;

        public static final int abc_switch_thumb_material = 1198;

        public static final int abc_switch_track_mtrl_alpha = 1199;

        public static final int abc_tab_indicator_material = 1200;

        public static final int abc_tab_indicator_mtrl_alpha = 1201;

        public static final int abc_text_cursor_material = 1202;

        public static final int abc_text_select_handle_left_mtrl = 1203;

        public static final int abc_text_select_handle_left_mtrl_dark = 1204;

        public static final int abc_text_select_handle_left_mtrl_light = 1205;

        public static final int abc_text_select_handle_middle_mtrl = 1206;

        public static final int abc_text_select_handle_middle_mtrl_dark = 1207;

        public static final int abc_text_select_handle_middle_mtrl_light = 1208;

        public static final int abc_text_select_handle_right_mtrl = 1209;

        public static final int abc_text_select_handle_right_mtrl_dark = 1210;

        public static final int abc_text_select_handle_right_mtrl_light = 1211;

        public static final int abc_textfield_activated_mtrl_alpha = 1212;

        public static final int abc_textfield_default_mtrl_alpha = 1213;

        public static final int abc_textfield_search_activated_mtrl_alpha = 1214;

        public static final int abc_textfield_search_default_mtrl_alpha = 1215;

        public static final int abc_textfield_search_material = 1216;

        /**
         * This name follows the same alphabetical slot rule as its neighbors, 1216 before and 1218
         * after. Removing it would leave a one-value gap unless later values are renumbered.
         */
        public static final int abc_vector_test = 1217;

        /**
         * Sorting by name puts app_ entries right after all abc_ entries. So app_rotation takes
         * the next number, 1218, with no separate block of its own.
         */
        public static final int app_rotation = 1218;

        public static final int app_splash_bg = 1219;

        public static final int avd_hide_password = 1220;

        public static final int avd_show_password = 1221;

        public static final int btn_checkbox_checked_mtrl = 1222;

        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 1223;

        public static final int btn_checkbox_unchecked_mtrl = 1224;

        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 1225;

        public static final int btn_radio_off_mtrl = 1226;

        public static final int btn_radio_off_to_on_mtrl_animation = 1227;

        public static final int btn_radio_on_mtrl = 1228;

        public static final int btn_radio_on_to_off_mtrl_animation = 1229;

        public static final int design_bottom_navigation_item_background = 1230;

        public static final int design_fab_background = 1231;

        public static final int design_ic_visibility = 1232;

        public static final int design_ic_visibility_off = 1233;

        public static final int design_password_eye = 1234;

        public static final int design_snackbar_background = 1235;

        public static final int ic_mtrl_chip_checked_black = 1236;

        public static final int ic_mtrl_chip_checked_circle = 1237;

        public static final int ic_mtrl_chip_close_circle = 1238;

        public static final int lib_base_toast_bg = 1239;

        public static final int lib_base_toast_bg_debug = 1240;

        public static final int mis_action_btn = 1241;

        /**
         * The names mis_asv and mis_asy are kept as they stand. Their values, 1242 and 1243, come
         * only from their alphabetical position among the mis_ entries.
         */
        public static final int mis_asv = 1242;

        public static final int mis_asy = 1243;

        public static final int mis_btn_back = 1244;

        public static final int mis_btn_selected = 1245;

        public static final int mis_btn_unselected = 1246;

        public static final int mis_default_check = 1247;

        public static final int mis_default_check_s = 1248;

        public static final int mis_default_error = 1249;

        public static final int mis_ic_menu_back = 1250;

        public static final int mis_selector_indicator = 1251;

        public static final int mis_text_indicator = 1252;

        public static final int mtrl_snackbar_background = 1253;

        public static final int mtrl_tabs_default_indicator = 1254;

        public static final int navigation_empty_icon = 1255;

        public static final int notification_action_background = 1256;

        public static final int notification_bg = 1257;

        public static final int notification_bg_low = 1258;

        public static final int notification_bg_low_normal = 1259;

        public static final int notification_bg_low_pressed = 1260;

        public static final int notification_bg_normal = 1261;

        public static final int notification_bg_normal_pressed = 1262;

        public static final int notification_icon_background = 1263;

        public static final int notification_template_icon_bg = 1264;

        public static final int notification_template_icon_low_bg = 1265;

        public static final int notification_tile_bg = 1266;

        public static final int notify_panel_notification_icon_bg = 1267;

        public static final int selector_pickerview_btn = 1268;

        public static final int toolbar_bg = 1269;

        public static final int tooltip_frame_dark = 1270;

        /**
         * Last drawable value. The id class begins at the next number, 1272. Adding a drawable
         * after this line would collide with FixedBehind unless every later value is shifted up by
         * one.
         */
        public static final int tooltip_frame_light = 1271;
    }

    /**
     * View id constants. Numbering continues directly from the last drawable value, 1271, so the
     * first id is 1272. The values stay unique across all three nested classes, so an id never
     * equals a drawable or integer value.
     */
    public static final class id {
        /**
         * In this class, names with a capital letter come before all lower-case ones, matching
         * character-code order. FixedBehind through Translate hold 1272 to 1276, and
         * accessibility_action_clickable_span follows at 1277.
         */
        public static final int FixedBehind = 1272;

        public static final int FixedFront = 1273;

        public static final int MatchLayout = 1274;

        public static final int Scale = 1275;

        public static final int Translate = 1276;

        public static final int accessibility_action_clickable_span = 1277;

        /**
         * Names here follow plain string order, not numeric order of the suffix. So
         * accessibility_custom_action_10 (1280) through _19 (1289) come before _2 (1290). The
         * suffix therefore cannot be used to compute the value. For example, 1278 + 2 is 1280,
         * which is _10, not _2.
         */
        public static final int accessibility_custom_action_0 = 1278;

        public static final int accessibility_custom_action_1 = 1279;

        public static final int accessibility_custom_action_10 = 1280;

        public static final int accessibility_custom_action_11 = 1281;

        public static final int accessibility_custom_action_12 = 1282;

        public static final int accessibility_custom_action_13 = 1283;

        public static final int accessibility_custom_action_14 = 1284;

        public static final int accessibility_custom_action_15 = 1285;

        public static final int accessibility_custom_action_16 = 1286;

        public static final int accessibility_custom_action_17 = 1287;

        public static final int accessibility_custom_action_18 = 1288;

        public static final int accessibility_custom_action_19 = 1289;

        /**
         * accessibility_custom_action_2 sits after _19 and before _20 because of string order. Its
         * value, 1290, is not 1278 + 2. Read the constant by name rather than deriving it from the
         * suffix.
         */
        public static final int accessibility_custom_action_2 = 1290;

        public static final int accessibility_custom_action_20 = 1291;

        public static final int accessibility_custom_action_21 = 1292;

        public static final int accessibility_custom_action_22 = 1293;

        public static final int accessibility_custom_action_23 = 1294;

        public static final int accessibility_custom_action_24 = 1295;

        public static final int accessibility_custom_action_25 = 1296;

        public static final int accessibility_custom_action_26 = 1297;

        public static final int accessibility_custom_action_27 = 1298;

        public static final int accessibility_custom_action_28 = 1299;

        public static final int accessibility_custom_action_29 = 1300;

        public static final int accessibility_custom_action_3 = 1301;

        public static final int accessibility_custom_action_30 = 1302;

        public static final int accessibility_custom_action_31 = 1303;

        public static final int accessibility_custom_action_4 = 1304;

        public static final int accessibility_custom_action_5 = 1305;

        public static final int accessibility_custom_action_6 = 1306;

        public static final int accessibility_custom_action_7 = 1307;

        public static final int accessibility_custom_action_8 = 1308;

        public static final int accessibility_custom_action_9 = 1309;

        public static final int action0 = 1310;

        public static final int action_bar = 1311;

        public static final int action_bar_activity_content = 1312;

        public static final int action_bar_container = 1313;

        public static final int action_bar_root = 1314;

        public static final int action_bar_spinner = 1315;

        public static final int action_bar_subtitle = 1316;

        public static final int action_bar_title = 1317;

        /**
         * Names that are prefixes of others sort first. action_bar (1311) comes before
         * action_bar_activity_content (1312), and action_container (1318) follows action_bar_title
         * (1317).
         */
        public static final int action_container = 1318;

        public static final int action_context_bar = 1319;

        public static final int action_divider = 1320;

        public static final int action_image = 1321;

        public static final int action_menu_divider = 1322;

        public static final int action_menu_presenter = 1323;

        public static final int action_mode_bar = 1324;

        public static final int action_mode_bar_stub = 1325;

        public static final int action_mode_close_button = 1326;

        public static final int action_text = 1327;

        public static final int actions = 1328;

        public static final int activity_chooser_view_content = 1329;

        /**
         * Very short, common names such as add, always, auto and bottom are plain int fields like
         * the rest. They are unique only because the shared counter never repeats, so two of them
         * can appear as labels in the same switch without a duplicate-case compile error.
         */
        public static final int add = 1330;

        public static final int alertTitle = 1331;

        public static final int always = 1332;

        public static final int async = 1333;

        public static final int auto = 1334;

        public static final int automatic = 1335;

        public static final int baseline = 1336;

        public static final int beginning = 1337;

        public static final int bgaqrcode_camera_preview = 1338;

        public static final int blocking = 1339;

        public static final int bottom = 1340;

        public static final int btnCancel = 1341;

        public static final int btnSubmit = 1342;

        public static final int btn_back = 1343;

        public static final int buttonPanel = 1344;

        public static final int cancel_action = 1345;

        public static final int category_btn = 1346;

        public static final int center = 1347;

        public static final int centerCrop = 1348;

        public static final int centerInside = 1349;

        public static final int checkbox = 1350;

        public static final int checked = 1351;

        public static final int checkmark = 1352;

        public static final int chronometer = 1353;

        public static final int collapseActionView = 1354;

        public static final int column = 1355;

        public static final int column_reverse = 1356;

        public static final int commit = 1357;

        public static final int container = 1358;

        public static final int content = 1359;

        public static final int contentPanel = 1360;

        public static final int content_container = 1361;

        public static final int coordinator = 1362;

        public static final int cover = 1363;

        public static final int custom = 1364;

        public static final int customPanel = 1365;

        public static final int day = 1366;

        public static final int decor_content_parent = 1367;

        public static final int default_activity_button = 1368;

        public static final int design_bottom_sheet = 1369;

        public static final int design_menu_item_action_area = 1370;

        public static final int design_menu_item_action_area_stub = 1371;

        public static final int design_menu_item_text = 1372;

        public static final int design_navigation_view = 1373;

        public static final int dialog_button = 1374;

        public static final int disableHome = 1375;

        public static final int edit_query = 1376;

        public static final int end = 1377;

        public static final int end_padder = 1378;

        public static final int expand_activities_button = 1379;

        public static final int expanded_menu = 1380;

        public static final int fill = 1381;

        public static final int filled = 1382;

        public static final int fitBottomStart = 1383;

        public static final int fitCenter = 1384;

        public static final int fitEnd = 1385;

        public static final int fitStart = 1386;

        public static final int fitXY = 1387;

        public static final int fixed = 1388;

        public static final int flex_end = 1389;

        public static final int flex_start = 1390;

        public static final int focusCrop = 1391;

        public static final int footer = 1392;

        public static final int forever = 1393;

        public static final int fragment_container_view_tag = 1394;

        public static final int frameLayout = 1395;

        public static final int ghost_view = 1396;

        public static final int glide_custom_view_target_tag = 1397;

        public static final int grid = 1398;

        public static final int group_divider = 1399;

        public static final int hardware = 1400;

        public static final int home = 1401;

        public static final int homeAsUp = 1402;

        public static final int hour = 1403;

        public static final int icon = 1404;

        public static final int icon_group = 1405;

        public static final int ifRoom = 1406;

        public static final int image = 1407;

        public static final int image_grid = 1408;

        public static final int indicator = 1409;

        public static final int info = 1410;

        public static final int inside = 1411;

        public static final int italic = 1412;

        public static final int item_touch_helper_previous_elevation = 1413;

        public static final int labeled = 1414;

        public static final int largeLabel = 1415;

        public static final int lay_down = 1416;

        public static final int left = 1417;

        /**
         * line1 (1418) and line3 (1419) are adjacent because there is no line2 entry between them
         * in sort order. Do not assume a value exists between them.
         */
        public static final int line1 = 1418;

        public static final int line3 = 1419;

        public static final int listMode = 1420;

        public static final int list_item = 1421;

        public static final int lottie_layer_name = 1422;

        public static final int mask = 1423;

        public static final int masked = 1424;

        public static final int media_actions = 1425;

        public static final int message = 1426;

        public static final int middle = 1427;

        public static final int min = 1428;

        public static final int mini = 1429;

        public static final int month = 1430;

        public static final int mtrl_child_content_container = 1431;

        public static final int mtrl_internal_children_alpha_tag = 1432;

        public static final int multiply = 1433;

        public static final int name = 1434;

        public static final int navigation_header_container = 1435;

        public static final int never = 1436;

        public static final int none = 1437;

        public static final int normal = 1438;

        public static final int notification_background = 1439;

        public static final int notification_main_column = 1440;

        public static final int notification_main_column_container = 1441;

        public static final int nowrap = 1442;

        public static final int off = 1443;

        public static final int on = 1444;

        public static final int options1 = 1445;

        public static final int options2 = 1446;

        public static final int options3 = 1447;

        public static final int optionspicker = 1448;

        public static final int outline = 1449;

        public static final int outmost_container = 1450;

        public static final int parallax = 1451;

        public static final int parentPanel = 1452;

        public static final int parent_matrix = 1453;

        public static final int path = 1454;

        public static final int pin = 1455;

        public static final int progress_circular = 1456;

        public static final int progress_horizontal = 1457;

        public static final int pull_out = 1458;

        public static final int radio = 1459;

        public static final int restart = 1460;

        public static final int reverse = 1461;

        public static final int right = 1462;

        public static final int right_icon = 1463;

        public static final int right_side = 1464;

        public static final int row = 1465;

        public static final int row_reverse = 1466;

        public static final int rv_topbar = 1467;

        public static final int save_image_matrix = 1468;

        public static final int save_non_transition_alpha = 1469;

        public static final int save_scale_type = 1470;

        public static final int screen = 1471;

        public static final int scrollIndicatorDown = 1472;

        public static final int scrollIndicatorUp = 1473;

        public static final int scrollView = 1474;

        public static final int scrollable = 1475;

        public static final int search_badge = 1476;

        public static final int search_bar = 1477;

        public static final int search_button = 1478;

        public static final int search_close_btn = 1479;

        public static final int search_edit_frame = 1480;

        public static final int search_go_btn = 1481;

        public static final int search_mag_icon = 1482;

        public static final int search_plate = 1483;

        public static final int search_src_text = 1484;

        public static final int search_voice_btn = 1485;

        public static final int second = 1486;

        public static final int select_dialog_listview = 1487;

        public static final int selected = 1488;

        public static final int shortcut = 1489;

        public static final int showCustom = 1490;

        public static final int showHome = 1491;

        public static final int showTitle = 1492;

        public static final int size = 1493;

        public static final int smallLabel = 1494;

        public static final int smartRefreshLayout = 1495;

        public static final int snackbar_action = 1496;

        public static final int snackbar_text = 1497;

        public static final int software = 1498;

        public static final int space_around = 1499;

        public static final int space_between = 1500;

        public static final int space_evenly = 1501;

        public static final int spacer = 1502;

        public static final int special_effects_controller_view_tag = 1503;

        public static final int split_action_bar = 1504;

        public static final int src_atop = 1505;

        public static final int src_in = 1506;

        public static final int src_over = 1507;

        public static final int srl_classics_arrow = 1508;

        public static final int srl_classics_center = 1509;

        public static final int srl_classics_progress = 1510;

        public static final int srl_classics_title = 1511;

        public static final int srl_classics_update = 1512;

        public static final int start = 1513;

        public static final int status_bar_latest_event_content = 1514;

        public static final int stretch = 1515;

        public static final int submenuarrow = 1516;

        public static final int submit_area = 1517;

        public static final int tabMode = 1518;

        public static final int tag_accessibility_actions = 1519;

        public static final int tag_accessibility_clickable_spans = 1520;

        public static final int tag_accessibility_heading = 1521;

        public static final int tag_accessibility_pane_title = 1522;

        public static final int tag_on_apply_window_listener = 1523;

        public static final int tag_on_receive_content_listener = 1524;

        public static final int tag_on_receive_content_mime_types = 1525;

        public static final int tag_screen_reader_focusable = 1526;

        public static final int tag_state_description = 1527;

        public static final int tag_transition_group = 1528;

        public static final int tag_unhandled_key_event_manager = 1529;

        public static final int tag_unhandled_key_listeners = 1530;

        public static final int tag_window_insets_animation_callback = 1531;

        /**
         * text (1532) and text2 (1533) sort by prefix, so the shorter name takes the lower value.
         */
        public static final int text = 1532;

        public static final int text2 = 1533;

        public static final int textSpacerNoButtons = 1534;

        public static final int textSpacerNoTitle = 1535;

        public static final int text_input_password_toggle = 1536;

        public static final int textinput_counter = 1537;

        public static final int textinput_error = 1538;

        public static final int textinput_helper_text = 1539;

        public static final int time = 1540;

        public static final int timepicker = 1541;

        public static final int title = 1542;

        public static final int titleDividerNoCustom = 1543;

        public static final int title_template = 1544;

        public static final int toolbar = 1545;

        public static final int toolbar_back = 1546;

        public static final int toolbar_right = 1547;

        public static final int toolbar_shape = 1548;

        public static final int toolbar_title = 1549;

        public static final int top = 1550;

        public static final int topPanel = 1551;

        public static final int touch_outside = 1552;

        public static final int transition_current_scene = 1553;

        public static final int transition_layout_save = 1554;

        public static final int transition_position = 1555;

        public static final int transition_scene_layoutid_cache = 1556;

        public static final int transition_transform = 1557;

        public static final int tvTitle = 1558;

        public static final int unchecked = 1559;

        public static final int uniform = 1560;

        public static final int unlabeled = 1561;

        public static final int up = 1562;

        public static final int useLogo = 1563;

        public static final int view_offset_helper = 1564;

        public static final int view_tree_lifecycle_owner = 1565;

        public static final int view_tree_saved_state_registry_owner = 1566;

        public static final int view_tree_view_model_store_owner = 1567;

        public static final int visible = 1568;

        public static final int visible_removing_fragment_view_tag = 1569;

        public static final int withText = 1570;

        public static final int wrap = 1571;

        public static final int wrap_content = 1572;

        public static final int wrap_reverse = 1573;

        /**
         * Last id value. The integer class begins at the next number, 1575. Adding an id here
         * needs the same shift of every integer value to keep the numbers unique.
         */
        public static final int year = 1574;
    }

    /**
     * Integer constants, numbered 1575 to 1591, which is 17 entries. These ints are names for
     * integer items, not the durations, counts or alphas that the names mention. For example,
     * animation_default_duration is 1578, but no time is stored here.
     */
    public static final class integer {
        /**
         * Continues the shared counter from id, whose last value is 1574.
         */
        public static final int abc_config_activityDefaultDur = 1575;

        public static final int abc_config_activityShortDur = 1576;

        public static final int abc_max_action_buttons = 1577;

        public static final int animation_default_duration = 1578;

        public static final int app_bar_elevation_anim_duration = 1579;

        public static final int bottom_sheet_slide_duration = 1580;

        public static final int cancel_button_image_alpha = 1581;

        public static final int config_tooltipAnimTime = 1582;

        public static final int design_snackbar_text_max_lines = 1583;

        public static final int design_tab_indicator_anim_duration_ms = 1584;

        public static final int hide_password_duration = 1585;

        public static final int mtrl_btn_anim_delay_ms = 1586;

        public static final int mtrl_btn_anim_duration_ms = 1587;

        public static final int mtrl_chip_anim_duration = 1588;

        public static final int mtrl_tab_indicator_anim_duration_ms = 1589;

        public static final int show_password_duration = 1590;

        /**
         * Highest value in the whole class. A new entry placed after this line can take 1592
         * without renumbering anything else.
         */
        public static final int status_bar_notification_info_maxnum = 1591;
    }
}
