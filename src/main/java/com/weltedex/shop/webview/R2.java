/*
 * Declares integer constants sorted into nested static classes by resource kind: styleable, style,
 * drawable, id, integer, attr, dimen, color, bool and anim. Every field is a public static final
 * int with a literal value, so nothing here runs, holds mutable state or needs calls in any order.
 * The number ranges of the nested classes do not overlap: anim uses 1–35, attr 36–723, bool
 * 724–732, color 733–878, dimen 879–1115, drawable 1116–1271, id 1272–1574, integer 1575–1591,
 * style 1772–1828 and styleable 2306–3257. Within a class the values mostly rise by one in name
 * order, so neighbouring names hold neighbouring numbers.
 */
package com.weltedex.shop.webview;


/**
 * Each field in R2 and its nested classes is static final with an integer literal, which makes it
 * a compile-time constant. It may appear as a switch case label or an annotation element value,
 * and javac copies the number into every class that reads it. A changed number therefore reaches a
 * caller only after that caller is recompiled; a stale class keeps the old number and raises no
 * error.
 */
public final class R2 {
    /**
     * Numbers 2306 through 3257 run without gaps, 952 in all. Entries are grouped by the text in
     * front of the attribute name, and groups are numbered in ASCII order of that group name. A
     * shorter group name sorts first, so ActionBar (2306–2334) precedes ActionBarLayout (2335).
     * Lowercase sorts after uppercase, so the pickerview group takes the last six values,
     * 3252–3257.
     */
    public static final class styleable {
        /**
         * ActionBar holds 2306–2334 in attribute name order, so subtracting 2306 gives an entry's
         * position: ActionBar_title is 2333 − 2306 = 27, the 28th of 29. The same attribute name
         * recurs with other numbers, for example Toolbar_title 3225, CollapsingToolbarLayout_title
         * 2673 and attr.title 688, so a constant must be taken from the matching group.
         */
        public static final int ActionBar_background = 2306;
        public static final int ActionBar_backgroundSplit = 2307;
        public static final int ActionBar_backgroundStacked = 2308;
        public static final int ActionBar_contentInsetEnd = 2309;
        public static final int ActionBar_contentInsetEndWithActions = 2310;
        public static final int ActionBar_contentInsetLeft = 2311;
        public static final int ActionBar_contentInsetRight = 2312;
        public static final int ActionBar_contentInsetStart = 2313;
        public static final int ActionBar_contentInsetStartWithNavigation = 2314;
        public static final int ActionBar_customNavigationLayout = 2315;
        public static final int ActionBar_displayOptions = 2316;
        /**
         * ActionBar_divider (2317) and LinearLayoutCompat_divider (2815) share a name but not a
         * value, so they cannot stand in for each other.
         */
        public static final int ActionBar_divider = 2317;
        /**
         * ActionBar_elevation is 2318. Other groups number an elevation entry too: AppBarLayout
         * 2368, BottomNavigationView 2552, FloatingActionButton 2729, NavigationView 2932 and
         * SnackbarLayout 3084.
         */
        public static final int ActionBar_elevation = 2318;
        public static final int ActionBar_height = 2319;
        public static final int ActionBar_hideOnContentScroll = 2320;
        public static final int ActionBar_homeAsUpIndicator = 2321;
        public static final int ActionBar_homeLayout = 2322;
        public static final int ActionBar_icon = 2323;
        public static final int ActionBar_indeterminateProgressStyle = 2324;
        public static final int ActionBar_itemPadding = 2325;
        public static final int ActionBar_logo = 2326;
        public static final int ActionBar_navigationMode = 2327;
        /**
         * ActionBar_popupTheme (2328) has namesakes Spinner_popupTheme 3090 and Toolbar_popupTheme
         * 3221, three separate numbers for one attribute name.
         */
        public static final int ActionBar_popupTheme = 2328;
        public static final int ActionBar_progressBarPadding = 2329;
        public static final int ActionBar_progressBarStyle = 2330;
        public static final int ActionBar_subtitle = 2331;
        public static final int ActionBar_subtitleTextStyle = 2332;
        public static final int ActionBar_title = 2333;
        public static final int ActionBar_titleTextStyle = 2334;
        /**
         * ActionBarLayout has a single entry, 2335, placed directly after the last ActionBar value
         * because its longer group name sorts after ActionBar. ActionMenuItemView follows at 2336
         * by the same rule.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2335;
        public static final int ActionMenuItemView_android_minWidth = 2336;
        /**
         * ActionMode takes 2337–2342. Its background, backgroundSplit, height, subtitleTextStyle
         * and titleTextStyle share names with ActionBar entries but hold other values;
         * ActionMode_height is 2340 against ActionBar_height 2319.
         */
        public static final int ActionMode_background = 2337;
        public static final int ActionMode_backgroundSplit = 2338;
        public static final int ActionMode_closeItemLayout = 2339;
        public static final int ActionMode_height = 2340;
        public static final int ActionMode_subtitleTextStyle = 2341;
        public static final int ActionMode_titleTextStyle = 2342;
        /**
         * ActivityChooserView has two entries, 2343 and 2344, in name order, with
         * expandActivityOverflowButtonDrawable ahead of initialActivityCount.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2343;
        public static final int ActivityChooserView_initialActivityCount = 2344;
        /**
         * AlertDialog spans 2345–2352. android_layout (2345) sorts first because its name begins
         * with 'an', which precedes 'b', 'l', 'm' and 's' in the other seven names.
         */
        public static final int AlertDialog_android_layout = 2345;
        public static final int AlertDialog_buttonIconDimen = 2346;
        public static final int AlertDialog_buttonPanelSideLayout = 2347;
        public static final int AlertDialog_listItemLayout = 2348;
        public static final int AlertDialog_listLayout = 2349;
        public static final int AlertDialog_multiChoiceItemLayout = 2350;
        public static final int AlertDialog_showTitle = 2351;
        public static final int AlertDialog_singleChoiceItemLayout = 2352;
        /**
         * AnimatedStateListDrawableCompat (2353–2358) lists the same six attribute names in the
         * same order as StateListDrawable (3091–3096). The two groups therefore differ by a fixed
         * 738: android_dither is 2354 here and 3092 there, and android_visible is 2358 here and
         * 3096 there.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2353;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2354;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2355;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2356;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2357;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2358;
        /**
         * AnimatedStateListDrawableItem takes 2359–2360. Its android_drawable (2359) is a
         * different number from StateListDrawableItem_android_drawable (3097) and from
         * AnimatedStateListDrawableTransition_android_drawable (2361).
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 2359;
        public static final int AnimatedStateListDrawableItem_android_id = 2360;
        /**
         * AnimatedStateListDrawableTransition spans 2361–2364. android_drawable leads because 'd'
         * precedes 'f', 'r' and 't' in android_fromId, android_reversible and android_toId.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 2361;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2362;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2363;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2364;
        /**
         * AppBarLayout owns 2365–2370 and ends with liftOnScroll, although liftOnScroll is written
         * below the AppBarLayout_Layout lines. Group names compare in ASCII order, where 'S'
         * (0x53) comes before '_' (0x5F). That places AppBarLayoutStates (2371–2374) before
         * AppBarLayout_Layout (2375–2376).
         */
        public static final int AppBarLayout_android_background = 2365;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2366;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2367;
        public static final int AppBarLayout_elevation = 2368;
        public static final int AppBarLayout_expanded = 2369;
        /**
         * These two layout entries hold 2375 and 2376, the highest of the three AppBarLayout
         * groups. Read down the page, the values run 2369, 2375, 2376, 2370, so a check that
         * numbers rise from line to line fails here even though each of the three groups is
         * contiguous.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2375;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2376;
        /**
         * liftOnScroll at 2370 closes the AppBarLayout group; the next number, 2371, opens
         * AppBarLayoutStates.
         */
        public static final int AppBarLayout_liftOnScroll = 2370;
        /**
         * The four state_ entries at 2371–2374 match attr.state_collapsed 604 through
         * attr.state_lifted 607 by name, a fixed difference of 1767. A styleable value passed
         * where an attr value is expected lands 1767 off.
         */
        public static final int AppBarLayoutStates_state_collapsed = 2371;
        public static final int AppBarLayoutStates_state_collapsible = 2372;
        public static final int AppBarLayoutStates_state_liftable = 2373;
        public static final int AppBarLayoutStates_state_lifted = 2374;
        /**
         * AppCompatImageView spans 2377–2380. Its tint (2379) and tintMode (2380) match attr.tint
         * 686 and attr.tintMode 687 by name but sit 1693 higher, so the two tables are not
         * interchangeable.
         */
        public static final int AppCompatImageView_android_src = 2377;
        public static final int AppCompatImageView_srcCompat = 2378;
        public static final int AppCompatImageView_tint = 2379;
        public static final int AppCompatImageView_tintMode = 2380;
        /**
         * AppCompatSeekBar spans 2381–2384. tickMark, tickMarkTint and tickMarkTintMode are
         * 2382–2384 here and 683–685 in attr, 1699 apart.
         */
        public static final int AppCompatSeekBar_android_thumb = 2381;
        public static final int AppCompatSeekBar_tickMark = 2382;
        public static final int AppCompatSeekBar_tickMarkTint = 2383;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2384;
        /**
         * AppCompatTextHelper takes 2385–2391: six android_drawable entries followed by
         * android_textAppearance. The drawables are ordered Bottom, End, Left, Right, Start, Top
         * by name, not by position on screen.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 2385;
        public static final int AppCompatTextHelper_android_drawableEnd = 2386;
        public static final int AppCompatTextHelper_android_drawableLeft = 2387;
        public static final int AppCompatTextHelper_android_drawableRight = 2388;
        public static final int AppCompatTextHelper_android_drawableStart = 2389;
        public static final int AppCompatTextHelper_android_drawableTop = 2390;
        public static final int AppCompatTextHelper_android_textAppearance = 2391;
        /**
         * AppCompatTextView spans 2392–2412, 21 entries. Its android_textAppearance is 2392, one
         * above AppCompatTextHelper's entry of the same name at 2391. The Compat drawable entries
         * here, drawableBottomCompat 2398 to drawableTopCompat 2405, are separate numbers from the
         * helper's android_drawable values.
         */
        public static final int AppCompatTextView_android_textAppearance = 2392;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 2393;
        public static final int AppCompatTextView_autoSizeMinTextSize = 2394;
        public static final int AppCompatTextView_autoSizePresetSizes = 2395;
        public static final int AppCompatTextView_autoSizeStepGranularity = 2396;
        public static final int AppCompatTextView_autoSizeTextType = 2397;
        public static final int AppCompatTextView_drawableBottomCompat = 2398;
        public static final int AppCompatTextView_drawableEndCompat = 2399;
        public static final int AppCompatTextView_drawableLeftCompat = 2400;
        public static final int AppCompatTextView_drawableRightCompat = 2401;
        public static final int AppCompatTextView_drawableStartCompat = 2402;
        public static final int AppCompatTextView_drawableTint = 2403;
        public static final int AppCompatTextView_drawableTintMode = 2404;
        public static final int AppCompatTextView_drawableTopCompat = 2405;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 2406;
        public static final int AppCompatTextView_fontFamily = 2407;
        public static final int AppCompatTextView_fontVariationSettings = 2408;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 2409;
        public static final int AppCompatTextView_lineHeight = 2410;
        /**
         * textAllCaps is 2411 here, 3171 in TextAppearance and 650 in attr. textLocale below
         * follows the same pattern with 2412, 3172 and 676.
         */
        public static final int AppCompatTextView_textAllCaps = 2411;
        public static final int AppCompatTextView_textLocale = 2412;
        /**
         * AppCompatTheme is the largest group: 2413–2539, 127 entries. Its leading names track
         * attr at a fixed gap, so actionBarDivider is 2413 here and 36 in attr, a difference of
         * 2377, and actionDropDownStyle is 2425 against 48, still 2377.
         */
        public static final int AppCompatTheme_actionBarDivider = 2413;
        public static final int AppCompatTheme_actionBarItemBackground = 2414;
        public static final int AppCompatTheme_actionBarPopupTheme = 2415;
        public static final int AppCompatTheme_actionBarSize = 2416;
        public static final int AppCompatTheme_actionBarSplitStyle = 2417;
        public static final int AppCompatTheme_actionBarStyle = 2418;
        public static final int AppCompatTheme_actionBarTabBarStyle = 2419;
        public static final int AppCompatTheme_actionBarTabStyle = 2420;
        public static final int AppCompatTheme_actionBarTabTextStyle = 2421;
        public static final int AppCompatTheme_actionBarTheme = 2422;
        public static final int AppCompatTheme_actionBarWidgetTheme = 2423;
        public static final int AppCompatTheme_actionButtonStyle = 2424;
        public static final int AppCompatTheme_actionDropDownStyle = 2425;
        /**
         * attr also numbers actionLayout (49), which has no AppCompatTheme entry. From this entry
         * on the gap to attr drops to 2376: actionMenuTextAppearance is 2426 here and 50 there,
         * and actionModeCloseButtonStyle is 2429 against 53.
         */
        public static final int AppCompatTheme_actionMenuTextAppearance = 2426;
        public static final int AppCompatTheme_actionMenuTextColor = 2427;
        public static final int AppCompatTheme_actionModeBackground = 2428;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 2429;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 2430;
        public static final int AppCompatTheme_actionModeCloseDrawable = 2431;
        public static final int AppCompatTheme_actionModeCopyDrawable = 2432;
        public static final int AppCompatTheme_actionModeCutDrawable = 2433;
        public static final int AppCompatTheme_actionModeFindDrawable = 2434;
        public static final int AppCompatTheme_actionModePasteDrawable = 2435;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 2436;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 2437;
        public static final int AppCompatTheme_actionModeShareDrawable = 2438;
        public static final int AppCompatTheme_actionModeSplitBackground = 2439;
        public static final int AppCompatTheme_actionModeStyle = 2440;
        public static final int AppCompatTheme_actionModeTheme = 2441;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 2442;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 2443;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 2444;
        public static final int AppCompatTheme_activityChooserViewStyle = 2445;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 2446;
        public static final int AppCompatTheme_alertDialogCenterButtons = 2447;
        public static final int AppCompatTheme_alertDialogStyle = 2448;
        public static final int AppCompatTheme_alertDialogTheme = 2449;
        /**
         * Names with the android_ prefix sort by their full text, so they fall among the other
         * names rather than forming a block. android_windowAnimationStyle (2450) sits after
         * alertDialogTheme (2449) because 'an' follows 'al'.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 2450;
        public static final int AppCompatTheme_android_windowIsFloating = 2451;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 2452;
        public static final int AppCompatTheme_borderlessButtonStyle = 2453;
        public static final int AppCompatTheme_buttonBarButtonStyle = 2454;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 2455;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 2456;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 2457;
        public static final int AppCompatTheme_buttonBarStyle = 2458;
        public static final int AppCompatTheme_buttonStyle = 2459;
        public static final int AppCompatTheme_buttonStyleSmall = 2460;
        public static final int AppCompatTheme_checkboxStyle = 2461;
        public static final int AppCompatTheme_checkedTextViewStyle = 2462;
        /**
         * colorAccent, colorBackgroundFloating, colorPrimary and colorPrimaryDark are 2463, 2464,
         * 2470 and 2471 here. MaterialComponentsTheme numbers the same four names 2864–2867.
         */
        public static final int AppCompatTheme_colorAccent = 2463;
        public static final int AppCompatTheme_colorBackgroundFloating = 2464;
        public static final int AppCompatTheme_colorButtonNormal = 2465;
        public static final int AppCompatTheme_colorControlActivated = 2466;
        public static final int AppCompatTheme_colorControlHighlight = 2467;
        public static final int AppCompatTheme_colorControlNormal = 2468;
        public static final int AppCompatTheme_colorError = 2469;
        public static final int AppCompatTheme_colorPrimary = 2470;
        public static final int AppCompatTheme_colorPrimaryDark = 2471;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 2472;
        public static final int AppCompatTheme_controlBackground = 2473;
        public static final int AppCompatTheme_dialogCornerRadius = 2474;
        public static final int AppCompatTheme_dialogPreferredPadding = 2475;
        public static final int AppCompatTheme_dialogTheme = 2476;
        public static final int AppCompatTheme_dividerHorizontal = 2477;
        public static final int AppCompatTheme_dividerVertical = 2478;
        public static final int AppCompatTheme_dropDownListViewStyle = 2479;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 2480;
        public static final int AppCompatTheme_editTextBackground = 2481;
        public static final int AppCompatTheme_editTextColor = 2482;
        /**
         * AppCompatTheme_editTextStyle (2483) and MaterialComponentsTheme_editTextStyle (2869) are
         * distinct, as are the two switchStyle and popupMenuStyle-style entries that share names
         * across theme groups.
         */
        public static final int AppCompatTheme_editTextStyle = 2483;
        public static final int AppCompatTheme_homeAsUpIndicator = 2484;
        public static final int AppCompatTheme_imageButtonStyle = 2485;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 2486;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 2487;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 2488;
        public static final int AppCompatTheme_listDividerAlertDialog = 2489;
        public static final int AppCompatTheme_listMenuViewStyle = 2490;
        public static final int AppCompatTheme_listPopupWindowStyle = 2491;
        public static final int AppCompatTheme_listPreferredItemHeight = 2492;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 2493;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 2494;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 2495;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 2496;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 2497;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 2498;
        public static final int AppCompatTheme_panelBackground = 2499;
        public static final int AppCompatTheme_panelMenuListTheme = 2500;
        public static final int AppCompatTheme_panelMenuListWidth = 2501;
        public static final int AppCompatTheme_popupMenuStyle = 2502;
        public static final int AppCompatTheme_popupWindowStyle = 2503;
        public static final int AppCompatTheme_radioButtonStyle = 2504;
        public static final int AppCompatTheme_ratingBarStyle = 2505;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 2506;
        public static final int AppCompatTheme_ratingBarStyleSmall = 2507;
        public static final int AppCompatTheme_searchViewStyle = 2508;
        public static final int AppCompatTheme_seekBarStyle = 2509;
        public static final int AppCompatTheme_selectableItemBackground = 2510;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 2511;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 2512;
        public static final int AppCompatTheme_spinnerStyle = 2513;
        public static final int AppCompatTheme_switchStyle = 2514;
        /**
         * The textAppearance entries from LargePopupMenu to SmallPopupMenu, 2515–2522, are 1854
         * above their attr namesakes: textAppearanceLargePopupMenu is 2515 against 661, and
         * textAppearanceListItem is 2516 against 662.
         */
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 2515;
        public static final int AppCompatTheme_textAppearanceListItem = 2516;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 2517;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 2518;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 2519;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 2520;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 2521;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 2522;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 2523;
        public static final int AppCompatTheme_textColorSearchUrl = 2524;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 2525;
        public static final int AppCompatTheme_toolbarStyle = 2526;
        public static final int AppCompatTheme_tooltipForegroundColor = 2527;
        public static final int AppCompatTheme_tooltipFrameBackground = 2528;
        public static final int AppCompatTheme_viewInflaterClass = 2529;
        /**
         * In attr, voiceIcon (713) sits between viewInflaterClass (712) and windowActionBar (714),
         * but AppCompatTheme has no voiceIcon. The gap to attr therefore shrinks from 1817 (2529
         * against 712) to 1816 at this entry (2530 against 714).
         */
        public static final int AppCompatTheme_windowActionBar = 2530;
        public static final int AppCompatTheme_windowActionBarOverlay = 2531;
        public static final int AppCompatTheme_windowActionModeOverlay = 2532;
        public static final int AppCompatTheme_windowFixedHeightMajor = 2533;
        public static final int AppCompatTheme_windowFixedHeightMinor = 2534;
        public static final int AppCompatTheme_windowFixedWidthMajor = 2535;
        public static final int AppCompatTheme_windowFixedWidthMinor = 2536;
        public static final int AppCompatTheme_windowMinWidthMajor = 2537;
        public static final int AppCompatTheme_windowMinWidthMinor = 2538;
        /**
         * windowNoTitle at 2539 is the last AppCompatTheme entry. It is 1816 above
         * attr.windowNoTitle 723, the highest attr value in the file.
         */
        public static final int AppCompatTheme_windowNoTitle = 2539;
        /**
         * BallPulseFooter takes 2540–2542. Its srlClassicsSpinnerStyle (2541) has namesakes
         * ClassicsFooter 2621 and ClassicsHeader 2639.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 2540;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 2541;
        public static final int BallPulseFooter_srlNormalColor = 2542;
        /**
         * BezierRadarHeader spans 2543–2545. srlAccentColor is 2543 here, 2620 in ClassicsFooter,
         * 2638 in ClassicsHeader and 3044 in SmartRefreshLayout, four different numbers for one
         * name.
         */
        public static final int BezierRadarHeader_srlAccentColor = 2543;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 2544;
        public static final int BezierRadarHeader_srlPrimaryColor = 2545;
        /**
         * BottomAppBar spans 2546–2551. backgroundTint recurs as FloatingActionButton 2726,
         * MaterialButton 2845 and ViewBackgroundHelper 3246, so code that reads a tint has to use
         * the group it was declared with.
         */
        public static final int BottomAppBar_backgroundTint = 2546;
        public static final int BottomAppBar_fabAlignmentMode = 2547;
        public static final int BottomAppBar_fabCradleMargin = 2548;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 2549;
        public static final int BottomAppBar_fabCradleVerticalOffset = 2550;
        public static final int BottomAppBar_hideOnScroll = 2551;
        /**
         * BottomNavigationView takes 2552–2561, ten entries. itemBackground (2553) and menu (2561)
         * have namesakes in NavigationView at 2934 and 2940.
         */
        public static final int BottomNavigationView_elevation = 2552;
        public static final int BottomNavigationView_itemBackground = 2553;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 2554;
        public static final int BottomNavigationView_itemIconSize = 2555;
        public static final int BottomNavigationView_itemIconTint = 2556;
        public static final int BottomNavigationView_itemTextAppearanceActive = 2557;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 2558;
        public static final int BottomNavigationView_itemTextColor = 2559;
        public static final int BottomNavigationView_labelVisibilityMode = 2560;
        public static final int BottomNavigationView_menu = 2561;
        /**
         * BottomSheetBehavior_Layout holds four behavior_ entries, 2562–2565. The group follows
         * BottomNavigationView because "BottomS" sorts after "BottomN".
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 2562;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 2563;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 2564;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2565;
        /**
         * ButtonBarLayout has one entry, 2566, between the BottomSheetBehavior_Layout entries and
         * CardView because "Bu" sorts after "Bo" and before "Ca".
         */
        public static final int ButtonBarLayout_allowStacking = 2566;
        /**
         * CardView spans 2567–2579, 13 entries. contentPadding (2575) is followed by its Bottom,
         * Left, Right and Top variants at 2576–2579, in name order rather than going around the
         * box.
         */
        public static final int CardView_android_minHeight = 2567;
        public static final int CardView_android_minWidth = 2568;
        public static final int CardView_cardBackgroundColor = 2569;
        public static final int CardView_cardCornerRadius = 2570;
        public static final int CardView_cardElevation = 2571;
        public static final int CardView_cardMaxElevation = 2572;
        public static final int CardView_cardPreventCornerOverlap = 2573;
        public static final int CardView_cardUseCompatPadding = 2574;
        public static final int CardView_contentPadding = 2575;
        public static final int CardView_contentPaddingBottom = 2576;
        public static final int CardView_contentPaddingLeft = 2577;
        public static final int CardView_contentPaddingRight = 2578;
        public static final int CardView_contentPaddingTop = 2579;
        /**
         * Chip is 2580–2613, 34 entries. rippleColor at 2610 differs from
         * FloatingActionButton_rippleColor 2736 and MaterialButton_rippleColor 2854.
         */
        public static final int Chip_android_checkable = 2580;
        public static final int Chip_android_ellipsize = 2581;
        public static final int Chip_android_maxWidth = 2582;
        public static final int Chip_android_text = 2583;
        public static final int Chip_android_textAppearance = 2584;
        public static final int Chip_checkedIcon = 2585;
        public static final int Chip_checkedIconEnabled = 2586;
        public static final int Chip_checkedIconVisible = 2587;
        public static final int Chip_chipBackgroundColor = 2588;
        public static final int Chip_chipCornerRadius = 2589;
        public static final int Chip_chipEndPadding = 2590;
        public static final int Chip_chipIcon = 2591;
        public static final int Chip_chipIconEnabled = 2592;
        public static final int Chip_chipIconSize = 2593;
        public static final int Chip_chipIconTint = 2594;
        public static final int Chip_chipIconVisible = 2595;
        public static final int Chip_chipMinHeight = 2596;
        public static final int Chip_chipStartPadding = 2597;
        public static final int Chip_chipStrokeColor = 2598;
        public static final int Chip_chipStrokeWidth = 2599;
        /**
         * Chip_closeIcon (2600) and SearchView_closeIcon (2999) share a name but not a number.
         */
        public static final int Chip_closeIcon = 2600;
        public static final int Chip_closeIconEnabled = 2601;
        public static final int Chip_closeIconEndPadding = 2602;
        public static final int Chip_closeIconSize = 2603;
        public static final int Chip_closeIconStartPadding = 2604;
        public static final int Chip_closeIconTint = 2605;
        public static final int Chip_closeIconVisible = 2606;
        public static final int Chip_hideMotionSpec = 2607;
        public static final int Chip_iconEndPadding = 2608;
        public static final int Chip_iconStartPadding = 2609;
        public static final int Chip_rippleColor = 2610;
        public static final int Chip_showMotionSpec = 2611;
        public static final int Chip_textEndPadding = 2612;
        public static final int Chip_textStartPadding = 2613;
        /**
         * ChipGroup spans 2614–2619. Its chipSpacing, chipSpacingHorizontal and
         * chipSpacingVertical are distinct from FlowLayout_itemSpacing 2740 and
         * FlowLayout_lineSpacing 2741.
         */
        public static final int ChipGroup_checkedChip = 2614;
        public static final int ChipGroup_chipSpacing = 2615;
        public static final int ChipGroup_chipSpacingHorizontal = 2616;
        public static final int ChipGroup_chipSpacingVertical = 2617;
        public static final int ChipGroup_singleLine = 2618;
        public static final int ChipGroup_singleSelection = 2619;
        /**
         * ClassicsFooter spans 2620–2637, 18 entries, and ends with srlTextSizeTitle at 2637.
         * srlTextNothing (2633) is numbered here and nowhere else in this class.
         */
        public static final int ClassicsFooter_srlAccentColor = 2620;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle = 2621;
        public static final int ClassicsFooter_srlDrawableArrow = 2622;
        public static final int ClassicsFooter_srlDrawableArrowSize = 2623;
        public static final int ClassicsFooter_srlDrawableMarginRight = 2624;
        public static final int ClassicsFooter_srlDrawableProgress = 2625;
        public static final int ClassicsFooter_srlDrawableProgressSize = 2626;
        public static final int ClassicsFooter_srlDrawableSize = 2627;
        public static final int ClassicsFooter_srlFinishDuration = 2628;
        public static final int ClassicsFooter_srlPrimaryColor = 2629;
        public static final int ClassicsFooter_srlTextFailed = 2630;
        public static final int ClassicsFooter_srlTextFinish = 2631;
        public static final int ClassicsFooter_srlTextLoading = 2632;
        public static final int ClassicsFooter_srlTextNothing = 2633;
        public static final int ClassicsFooter_srlTextPulling = 2634;
        public static final int ClassicsFooter_srlTextRefreshing = 2635;
        public static final int ClassicsFooter_srlTextRelease = 2636;
        public static final int ClassicsFooter_srlTextSizeTitle = 2637;
        /**
         * ClassicsHeader spans 2638–2659, 22 entries. The first eight names match ClassicsFooter's
         * first eight with a gap of 18, from srlAccentColor (2638 against 2620) to srlDrawableSize
         * (2645 against 2627).
         */
        public static final int ClassicsHeader_srlAccentColor = 2638;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 2639;
        public static final int ClassicsHeader_srlDrawableArrow = 2640;
        public static final int ClassicsHeader_srlDrawableArrowSize = 2641;
        public static final int ClassicsHeader_srlDrawableMarginRight = 2642;
        public static final int ClassicsHeader_srlDrawableProgress = 2643;
        public static final int ClassicsHeader_srlDrawableProgressSize = 2644;
        /**
         * Holds resource id constants for styleable attributes.
         */

        public static final int ClassicsHeader_srlDrawableSize = 2645;

        /**
         * This header-only entry sorts ahead of srlFinishDuration, so from there on the gap to the
         * footer is 19: srlFinishDuration is 2647 here and 2628 in ClassicsFooter.
         * attr.srlEnableLastTime is 557, not 2646.
         */
        public static final int ClassicsHeader_srlEnableLastTime = 2646;

        public static final int ClassicsHeader_srlFinishDuration = 2647;

        public static final int ClassicsHeader_srlPrimaryColor = 2648;

        public static final int ClassicsHeader_srlTextFailed = 2649;

        public static final int ClassicsHeader_srlTextFinish = 2650;

        public static final int ClassicsHeader_srlTextLoading = 2651;

        /**
         * The footer's srlTextNothing (2633) sorts just before srlTextPulling and has no header
         * entry, so the gap returns to 18 here: 2652 against the footer's 2634.
         */
        public static final int ClassicsHeader_srlTextPulling = 2652;

        public static final int ClassicsHeader_srlTextRefreshing = 2653;

        public static final int ClassicsHeader_srlTextRelease = 2654;

        /**
         * srlTextSecondary (2655) and srlTextSizeTime (2656) sort between srlTextRelease and
         * srlTextSizeTitle. srlTextSizeTitle therefore ends up 20 above the footer's: 2657 against
         * 2637.
         */
        public static final int ClassicsHeader_srlTextSecondary = 2655;

        public static final int ClassicsHeader_srlTextSizeTime = 2656;

        public static final int ClassicsHeader_srlTextSizeTitle = 2657;

        public static final int ClassicsHeader_srlTextTimeMarginTop = 2658;

        public static final int ClassicsHeader_srlTextUpdate = 2659;

        /**
         * CollapsingToolbarLayout takes 2660–2675, 16 entries. expandedTitleMargin (2664) is
         * followed by its Bottom, End, Start and Top variants at 2665–2668.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 2660;

        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 2661;

        public static final int CollapsingToolbarLayout_contentScrim = 2662;

        public static final int CollapsingToolbarLayout_expandedTitleGravity = 2663;

        public static final int CollapsingToolbarLayout_expandedTitleMargin = 2664;

        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 2665;

        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 2666;

        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 2667;

        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 2668;

        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 2669;

        public static final int CollapsingToolbarLayout_scrimAnimationDuration = 2670;

        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 2671;

        public static final int CollapsingToolbarLayout_statusBarScrim = 2672;

        public static final int CollapsingToolbarLayout_title = 2673;

        public static final int CollapsingToolbarLayout_titleEnabled = 2674;

        public static final int CollapsingToolbarLayout_toolbarId = 2675;

        /**
         * CollapsingToolbarLayout_Layout holds 2676–2677. Its group name extends
         * CollapsingToolbarLayout, so it is numbered right after that group's last value,
         * toolbarId 2675.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 2676;

        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 2677;

        /**
         * ColorStateListItem spans 2678–2680. alpha comes before android_alpha because 'l'
         * precedes 'n' after the shared 'a'.
         */
        public static final int ColorStateListItem_alpha = 2678;

        public static final int ColorStateListItem_android_alpha = 2679;

        public static final int ColorStateListItem_android_color = 2680;

        /**
         * CompoundButton takes 2681–2684. buttonTint and buttonTintMode here are unrelated numbers
         * to the tint entries of AppCompatImageView (2379–2380).
         */
        public static final int CompoundButton_android_button = 2681;

        public static final int CompoundButton_buttonCompat = 2682;

        public static final int CompoundButton_buttonTint = 2683;

        public static final int CompoundButton_buttonTintMode = 2684;

        /**
         * CoordinatorLayout holds 2685–2686. statusBarBackground is 2686 here and 608 in attr.
         */
        public static final int CoordinatorLayout_keylines = 2685;

        public static final int CoordinatorLayout_statusBarBackground = 2686;

        /**
         * CoordinatorLayout_Layout spans 2687–2693. android_layout_gravity also appears as
         * ActionBarLayout 2335 and LinearLayoutCompat_Layout 2819, three distinct numbers.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 2687;

        public static final int CoordinatorLayout_Layout_layout_anchor = 2688;

        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2689;

        public static final int CoordinatorLayout_Layout_layout_behavior = 2690;

        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 2691;

        public static final int CoordinatorLayout_Layout_layout_insetEdge = 2692;

        public static final int CoordinatorLayout_Layout_layout_keyline = 2693;

        /**
         * DesignTheme holds 2694–2695. The same two names, bottomSheetDialogTheme and
         * bottomSheetStyle, are 2859 and 2860 in MaterialComponentsTheme.
         */
        public static final int DesignTheme_bottomSheetDialogTheme = 2694;

        public static final int DesignTheme_bottomSheetStyle = 2695;

        /**
         * DrawerArrowToggle spans 2696–2703, eight entries. thickness is 2703 here and 679 in
         * attr.
         */
        public static final int DrawerArrowToggle_arrowHeadLength = 2696;

        public static final int DrawerArrowToggle_arrowShaftLength = 2697;

        public static final int DrawerArrowToggle_barLength = 2698;

        public static final int DrawerArrowToggle_color = 2699;

        public static final int DrawerArrowToggle_drawableSize = 2700;

        public static final int DrawerArrowToggle_gapBetweenBars = 2701;

        public static final int DrawerArrowToggle_spinBars = 2702;

        public static final int DrawerArrowToggle_thickness = 2703;

        /**
         * FlexboxLayout takes 2704–2715. dividerDrawable (2706) and showDivider (2713) are each
         * followed by Horizontal and Vertical variants, because the longer names sort after the
         * shorter prefix.
         */
        public static final int FlexboxLayout_alignContent = 2704;

        public static final int FlexboxLayout_alignItems = 2705;

        public static final int FlexboxLayout_dividerDrawable = 2706;

        public static final int FlexboxLayout_dividerDrawableHorizontal = 2707;

        public static final int FlexboxLayout_dividerDrawableVertical = 2708;

        public static final int FlexboxLayout_flexDirection = 2709;

        public static final int FlexboxLayout_flexWrap = 2710;

        public static final int FlexboxLayout_justifyContent = 2711;

        public static final int FlexboxLayout_maxLine = 2712;

        public static final int FlexboxLayout_showDivider = 2713;

        public static final int FlexboxLayout_showDividerHorizontal = 2714;

        public static final int FlexboxLayout_showDividerVertical = 2715;

        /**
         * FlexboxLayout_Layout spans 2716–2725, ten layout_ entries, numbered after the twelve
         * FlexboxLayout values.
         */
        public static final int FlexboxLayout_Layout_layout_alignSelf = 2716;

        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 2717;

        public static final int FlexboxLayout_Layout_layout_flexGrow = 2718;

        public static final int FlexboxLayout_Layout_layout_flexShrink = 2719;

        public static final int FlexboxLayout_Layout_layout_maxHeight = 2720;

        public static final int FlexboxLayout_Layout_layout_maxWidth = 2721;

        public static final int FlexboxLayout_Layout_layout_minHeight = 2722;

        public static final int FlexboxLayout_Layout_layout_minWidth = 2723;

        public static final int FlexboxLayout_Layout_layout_order = 2724;

        public static final int FlexboxLayout_Layout_layout_wrapBefore = 2725;

        /**
         * FloatingActionButton spans 2726–2738, 13 entries. useCompatPadding (2738) has namesakes
         * CardView_cardUseCompatPadding 2574 and attr.useCompatPadding 710.
         */
        public static final int FloatingActionButton_backgroundTint = 2726;

        public static final int FloatingActionButton_backgroundTintMode = 2727;

        public static final int FloatingActionButton_borderWidth = 2728;

        public static final int FloatingActionButton_elevation = 2729;

        public static final int FloatingActionButton_fabCustomSize = 2730;

        public static final int FloatingActionButton_fabSize = 2731;

        public static final int FloatingActionButton_hideMotionSpec = 2732;

        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 2733;

        public static final int FloatingActionButton_maxImageSize = 2734;

        public static final int FloatingActionButton_pressedTranslationZ = 2735;

        public static final int FloatingActionButton_rippleColor = 2736;

        public static final int FloatingActionButton_showMotionSpec = 2737;

        public static final int FloatingActionButton_useCompatPadding = 2738;

        /**
         * FloatingActionButton_Behavior_Layout has one entry, 2739. Its group name extends
         * FloatingActionButton and so follows that group's last value, 2738.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 2739;

        /**
         * FlowLayout takes 2740–2741 and sorts after the FloatingActionButton groups because 'w'
         * follows 'a' after "Flo".
         */
        public static final int FlowLayout_itemSpacing = 2740;

        public static final int FlowLayout_lineSpacing = 2741;

        /**
         * FontFamily spans 2742–2748, seven fontProvider entries. FontFamilyFont follows because
         * the longer group name sorts after FontFamily.
         */
        public static final int FontFamily_fontProviderAuthority = 2742;

        public static final int FontFamily_fontProviderCerts = 2743;

        public static final int FontFamily_fontProviderFetchStrategy = 2744;

        public static final int FontFamily_fontProviderFetchTimeout = 2745;

        public static final int FontFamily_fontProviderPackage = 2746;

        public static final int FontFamily_fontProviderQuery = 2747;

        public static final int FontFamily_fontProviderSystemFontFamily = 2748;

        /**
         * FontFamilyFont spans 2749–2758. The five android_ names are followed by the same five
         * without the prefix, so the pairs differ by 5: android_font 2749 and font 2754,
         * android_ttcIndex 2753 and ttcIndex 2758. attr.ttcIndex is 709.
         */
        public static final int FontFamilyFont_android_font = 2749;

        public static final int FontFamilyFont_android_fontStyle = 2750;

        public static final int FontFamilyFont_android_fontVariationSettings = 2751;

        public static final int FontFamilyFont_android_fontWeight = 2752;

        public static final int FontFamilyFont_android_ttcIndex = 2753;

        public static final int FontFamilyFont_font = 2754;

        public static final int FontFamilyFont_fontStyle = 2755;

        public static final int FontFamilyFont_fontVariationSettings = 2756;

        public static final int FontFamilyFont_fontWeight = 2757;

        public static final int FontFamilyFont_ttcIndex = 2758;

        /**
         * ForegroundLinearLayout holds 2759–2761. foregroundInsidePadding sorts last because 'f'
         * follows 'a' of the android_ names.
         */
        public static final int ForegroundLinearLayout_android_foreground = 2759;

        public static final int ForegroundLinearLayout_android_foregroundGravity = 2760;

        public static final int ForegroundLinearLayout_foregroundInsidePadding = 2761;

        /**
         * Fragment spans 2762–2764 with android_id, android_name and android_tag.
         * FragmentContainerView (2765–2766) has name and tag but no id, so Fragment_android_name
         * is 2763 while FragmentContainerView_android_name is 2765.
         */
        public static final int Fragment_android_id = 2762;

        public static final int Fragment_android_name = 2763;

        public static final int Fragment_android_tag = 2764;

        public static final int FragmentContainerView_android_name = 2765;

        public static final int FragmentContainerView_android_tag = 2766;

        /**
         * GenericDraweeHierarchy spans 2767–2795, 29 entries. From backgroundImage to
         * viewAspectRatio its 28 names recur in SimpleDraweeView with a fixed gap of 246:
         * backgroundImage is 2768 here and 3014 there, and viewAspectRatio is 2795 here and 3041
         * there.
         */
        public static final int GenericDraweeHierarchy_actualImageScaleType = 2767;

        public static final int GenericDraweeHierarchy_backgroundImage = 2768;

        public static final int GenericDraweeHierarchy_fadeDuration = 2769;

        public static final int GenericDraweeHierarchy_failureImage = 2770;

        public static final int GenericDraweeHierarchy_failureImageScaleType = 2771;

        public static final int GenericDraweeHierarchy_overlayImage = 2772;

        public static final int GenericDraweeHierarchy_placeholderImage = 2773;

        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 2774;

        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 2775;

        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 2776;

        public static final int GenericDraweeHierarchy_progressBarImage = 2777;

        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 2778;

        public static final int GenericDraweeHierarchy_retryImage = 2779;

        public static final int GenericDraweeHierarchy_retryImageScaleType = 2780;

        public static final int GenericDraweeHierarchy_roundAsCircle = 2781;

        public static final int GenericDraweeHierarchy_roundBottomEnd = 2782;

        public static final int GenericDraweeHierarchy_roundBottomLeft = 2783;

        public static final int GenericDraweeHierarchy_roundBottomRight = 2784;

        public static final int GenericDraweeHierarchy_roundBottomStart = 2785;

        public static final int GenericDraweeHierarchy_roundTopEnd = 2786;

        public static final int GenericDraweeHierarchy_roundTopLeft = 2787;

        public static final int GenericDraweeHierarchy_roundTopRight = 2788;

        public static final int GenericDraweeHierarchy_roundTopStart = 2789;

        /**
         * roundWithOverlayColor (2790) sorts before roundedCornerRadius (2791) because ASCII puts
         * 'W' (0x57) ahead of 'e' (0x65).
         */
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 2790;

        public static final int GenericDraweeHierarchy_roundedCornerRadius = 2791;

        public static final int GenericDraweeHierarchy_roundingBorderColor = 2792;

        public static final int GenericDraweeHierarchy_roundingBorderPadding = 2793;

        public static final int GenericDraweeHierarchy_roundingBorderWidth = 2794;

        /**
         * viewAspectRatio is 2795 here, 3041 in SimpleDraweeView and 711 in attr.
         */
        public static final int GenericDraweeHierarchy_viewAspectRatio = 2795;

        /**
         * GradientColor spans 2796–2807, 12 android_ entries. The start, center and end
         * coordinates are interleaved by name (centerX, centerY, endColor, endX) rather than
         * grouped by point.
         */
        public static final int GradientColor_android_centerColor = 2796;

        public static final int GradientColor_android_centerX = 2797;

        public static final int GradientColor_android_centerY = 2798;

        public static final int GradientColor_android_endColor = 2799;

        public static final int GradientColor_android_endX = 2800;

        public static final int GradientColor_android_endY = 2801;

        public static final int GradientColor_android_gradientRadius = 2802;

        public static final int GradientColor_android_startColor = 2803;

        public static final int GradientColor_android_startX = 2804;

        public static final int GradientColor_android_startY = 2805;

        public static final int GradientColor_android_tileMode = 2806;

        public static final int GradientColor_android_type = 2807;

        /**
         * GradientColorItem holds 2808–2809. android_color comes before android_offset in name
         * order, and neither matches ColorStateListItem_android_color (2680).
         */
        public static final int GradientColorItem_android_color = 2808;

        public static final int GradientColorItem_android_offset = 2809;

        /**
         * LinearLayoutCompat takes 2810–2818. android_orientation is 2813 here, 2983 in
         * RecyclerView and 3248 in ViewPager2.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 2810;

        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 2811;

        public static final int LinearLayoutCompat_android_gravity = 2812;

        public static final int LinearLayoutCompat_android_orientation = 2813;

        public static final int LinearLayoutCompat_android_weightSum = 2814;

        public static final int LinearLayoutCompat_divider = 2815;

        public static final int LinearLayoutCompat_dividerPadding = 2816;

        public static final int LinearLayoutCompat_measureWithLargestChild = 2817;

        public static final int LinearLayoutCompat_showDividers = 2818;

        /**
         * LinearLayoutCompat_Layout spans 2819–2822 in the order gravity, height, weight, width,
         * which is alphabetical rather than the order used in layout files.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2819;

        public static final int LinearLayoutCompat_Layout_android_layout_height = 2820;

        public static final int LinearLayoutCompat_Layout_android_layout_weight = 2821;

        public static final int LinearLayoutCompat_Layout_android_layout_width = 2822;

        /**
         * ListPopupWindow holds 2823–2824, the horizontal offset before the vertical by name.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2823;

        public static final int ListPopupWindow_android_dropDownVerticalOffset = 2824;

        /**
         * LottieAnimationView spans 2825–2840, 16 lottie_ entries. The prefix is part of the
         * attribute name, so the order rests on the text after it: autoPlay first, url last.
         */
        public static final int LottieAnimationView_lottie_autoPlay = 2825;

        public static final int LottieAnimationView_lottie_cacheComposition = 2826;

        public static final int LottieAnimationView_lottie_colorFilter = 2827;

        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 2828;

        public static final int LottieAnimationView_lottie_fallbackRes = 2829;

        public static final int LottieAnimationView_lottie_fileName = 2830;

        public static final int LottieAnimationView_lottie_imageAssetsFolder = 2831;

        public static final int LottieAnimationView_lottie_loop = 2832;

        public static final int LottieAnimationView_lottie_progress = 2833;

        public static final int LottieAnimationView_lottie_rawRes = 2834;

        public static final int LottieAnimationView_lottie_renderMode = 2835;

        public static final int LottieAnimationView_lottie_repeatCount = 2836;

        public static final int LottieAnimationView_lottie_repeatMode = 2837;

        public static final int LottieAnimationView_lottie_scale = 2838;

        public static final int LottieAnimationView_lottie_speed = 2839;

        public static final int LottieAnimationView_lottie_url = 2840;

        /**
         * MaterialButton spans 2841–2856, 16 entries. strokeColor and strokeWidth are 2855–2856
         * here, 2857–2858 in MaterialCardView right after, and 610–611 in attr.
         */
        public static final int MaterialButton_android_insetBottom = 2841;

        public static final int MaterialButton_android_insetLeft = 2842;

        public static final int MaterialButton_android_insetRight = 2843;

        public static final int MaterialButton_android_insetTop = 2844;

        public static final int MaterialButton_backgroundTint = 2845;

        public static final int MaterialButton_backgroundTintMode = 2846;

        public static final int MaterialButton_cornerRadius = 2847;

        public static final int MaterialButton_icon = 2848;

        public static final int MaterialButton_iconGravity = 2849;

        public static final int MaterialButton_iconPadding = 2850;

        public static final int MaterialButton_iconSize = 2851;

        public static final int MaterialButton_iconTint = 2852;

        public static final int MaterialButton_iconTintMode = 2853;

        public static final int MaterialButton_rippleColor = 2854;

        public static final int MaterialButton_strokeColor = 2855;

        public static final int MaterialButton_strokeWidth = 2856;

        /**
         * MaterialCardView has only strokeColor and strokeWidth, 2857–2858, which is why it
         * directly follows MaterialButton's last value.
         */
        public static final int MaterialCardView_strokeColor = 2857;

        public static final int MaterialCardView_strokeWidth = 2858;

        /**
         * MaterialComponentsTheme spans 2859–2890, 32 entries. bottomSheetDialogTheme at 2859
         * differs from DesignTheme's 2694.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 2859;

        public static final int MaterialComponentsTheme_bottomSheetStyle = 2860;

        public static final int MaterialComponentsTheme_chipGroupStyle = 2861;

        public static final int MaterialComponentsTheme_chipStandaloneStyle = 2862;

        public static final int MaterialComponentsTheme_chipStyle = 2863;

        public static final int MaterialComponentsTheme_colorAccent = 2864;

        public static final int MaterialComponentsTheme_colorBackgroundFloating = 2865;

        public static final int MaterialComponentsTheme_colorPrimary = 2866;

        public static final int MaterialComponentsTheme_colorPrimaryDark = 2867;

        public static final int MaterialComponentsTheme_colorSecondary = 2868;

        public static final int MaterialComponentsTheme_editTextStyle = 2869;

        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 2870;

        public static final int MaterialComponentsTheme_materialButtonStyle = 2871;

        public static final int MaterialComponentsTheme_materialCardViewStyle = 2872;

        public static final int MaterialComponentsTheme_navigationViewStyle = 2873;

        public static final int MaterialComponentsTheme_scrimBackground = 2874;

        /**
         * snackbarButtonStyle is 2875 here and 3081 in the Snackbar group.
         */
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 2875;

        public static final int MaterialComponentsTheme_tabStyle = 2876;

        /**
         * The textAppearance entries 2877–2889 do not keep one gap to attr, because attr
         * interleaves other textAppearance names. Body1 is 2877 against 651 and Headline6 2886
         * against 660, a gap of 2226. Overline is 2887 against 665 (2222), and Subtitle1 2888
         * against 670 (2218).
         */
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 2877;

        public static final int MaterialComponentsTheme_textAppearanceBody2 = 2878;

        public static final int MaterialComponentsTheme_textAppearanceButton = 2879;

        public static final int MaterialComponentsTheme_textAppearanceCaption = 2880;

        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 2881;

        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 2882;

        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 2883;

        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 2884;

        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 2885;

        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 2886;

        public static final int MaterialComponentsTheme_textAppearanceOverline = 2887;

        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 2888;

        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 2889;

        public static final int MaterialComponentsTheme_textInputStyle = 2890;

        /**
         * MenuGroup holds 2891–2896. Every name in it carries the android_ prefix, so the order
         * follows the text after it, from checkableBehavior to visible.
         */
        public static final int MenuGroup_android_checkableBehavior = 2891;

        public static final int MenuGroup_android_enabled = 2892;

        public static final int MenuGroup_android_id = 2893;

        public static final int MenuGroup_android_menuCategory = 2894;

        public static final int MenuGroup_android_orderInCategory = 2895;

        public static final int MenuGroup_android_visible = 2896;

        /**
         * MenuItem spans 2897–2919, 23 entries. alphabeticModifiers (2900) sits before
         * android_alphabeticShortcut (2901) because 'l' precedes 'n' after the shared 'a'.
         */
        public static final int MenuItem_actionLayout = 2897;

        public static final int MenuItem_actionProviderClass = 2898;

        public static final int MenuItem_actionViewClass = 2899;

        public static final int MenuItem_alphabeticModifiers = 2900;

        public static final int MenuItem_android_alphabeticShortcut = 2901;

        public static final int MenuItem_android_checkable = 2902;

        public static final int MenuItem_android_checked = 2903;

        public static final int MenuItem_android_enabled = 2904;

        public static final int MenuItem_android_icon = 2905;

        public static final int MenuItem_android_id = 2906;

        public static final int MenuItem_android_menuCategory = 2907;

        public static final int MenuItem_android_numericShortcut = 2908;

        public static final int MenuItem_android_onClick = 2909;

        public static final int MenuItem_android_orderInCategory = 2910;

        public static final int MenuItem_android_title = 2911;

        public static final int MenuItem_android_titleCondensed = 2912;

        public static final int MenuItem_android_visible = 2913;

        public static final int MenuItem_contentDescription = 2914;

        public static final int MenuItem_iconTint = 2915;

        public static final int MenuItem_iconTintMode = 2916;

        public static final int MenuItem_numericModifiers = 2917;

        public static final int MenuItem_showAsAction = 2918;

        public static final int MenuItem_tooltipText = 2919;

        /**
         * MenuView holds 2920–2928. android_itemBackground at 2922 is unrelated to
         * BottomNavigationView_itemBackground 2553 and NavigationView_itemBackground 2934.
         */
        public static final int MenuView_android_headerBackground = 2920;

        public static final int MenuView_android_horizontalDivider = 2921;

        public static final int MenuView_android_itemBackground = 2922;

        public static final int MenuView_android_itemIconDisabledAlpha = 2923;

        public static final int MenuView_android_itemTextAppearance = 2924;

        public static final int MenuView_android_verticalDivider = 2925;

        public static final int MenuView_android_windowAnimationStyle = 2926;

        public static final int MenuView_preserveIconSpacing = 2927;

        public static final int MenuView_subMenuArrow = 2928;

        /**
         * NavigationView spans 2929–2940, 12 entries. menu at 2940 has namesakes
         * BottomNavigationView_menu 2561 and Toolbar_menu 3218.
         */
        public static final int NavigationView_android_background = 2929;

        public static final int NavigationView_android_fitsSystemWindows = 2930;

        public static final int NavigationView_android_maxWidth = 2931;

        public static final int NavigationView_elevation = 2932;

        public static final int NavigationView_headerLayout = 2933;

        public static final int NavigationView_itemBackground = 2934;

        public static final int NavigationView_itemHorizontalPadding = 2935;

        public static final int NavigationView_itemIconPadding = 2936;

        public static final int NavigationView_itemIconTint = 2937;

        public static final int NavigationView_itemTextAppearance = 2938;

        public static final int NavigationView_itemTextColor = 2939;

        public static final int NavigationView_menu = 2940;

        /**
         * PopupWindow takes 2941–2943. overlapAnchor follows the two android_ names because 'o'
         * sorts after 'a'.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 2941;

        public static final int PopupWindow_android_popupBackground = 2942;

        public static final int PopupWindow_overlapAnchor = 2943;

        /**
         * PopupWindowBackgroundState has one entry, 2944, which is 2341 above
         * attr.state_above_anchor 603.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 2944;

        /**
         * QRCodeView spans 2945–2978, 34 qrcv_ entries. The boolean-looking names isAutoZoom to
         * isTipTextBelowRect form one run, 2956–2965, because they share the "is" prefix.
         */
        public static final int QRCodeView_qrcv_animTime = 2945;

        public static final int QRCodeView_qrcv_barCodeTipText = 2946;

        public static final int QRCodeView_qrcv_barcodeRectHeight = 2947;

        public static final int QRCodeView_qrcv_borderColor = 2948;

        public static final int QRCodeView_qrcv_borderSize = 2949;

        public static final int QRCodeView_qrcv_cornerColor = 2950;

        public static final int QRCodeView_qrcv_cornerDisplayType = 2951;

        public static final int QRCodeView_qrcv_cornerLength = 2952;

        public static final int QRCodeView_qrcv_cornerSize = 2953;

        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 2954;

        public static final int QRCodeView_qrcv_customScanLineDrawable = 2955;

        public static final int QRCodeView_qrcv_isAutoZoom = 2956;

        public static final int QRCodeView_qrcv_isBarcode = 2957;

        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 2958;

        public static final int QRCodeView_qrcv_isScanLineReverse = 2959;

        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 2960;

        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 2961;

        public static final int QRCodeView_qrcv_isShowLocationPoint = 2962;

        public static final int QRCodeView_qrcv_isShowTipBackground = 2963;

        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 2964;

        public static final int QRCodeView_qrcv_isTipTextBelowRect = 2965;

        public static final int QRCodeView_qrcv_maskColor = 2966;

        public static final int QRCodeView_qrcv_qrCodeTipText = 2967;

        public static final int QRCodeView_qrcv_rectWidth = 2968;

        public static final int QRCodeView_qrcv_scanLineColor = 2969;

        public static final int QRCodeView_qrcv_scanLineMargin = 2970;

        public static final int QRCodeView_qrcv_scanLineSize = 2971;

        public static final int QRCodeView_qrcv_tipBackgroundColor = 2972;

        public static final int QRCodeView_qrcv_tipTextColor = 2973;

        public static final int QRCodeView_qrcv_tipTextMargin = 2974;

        public static final int QRCodeView_qrcv_tipTextSize = 2975;

        public static final int QRCodeView_qrcv_toolbarHeight = 2976;

        public static final int QRCodeView_qrcv_topOffset = 2977;

        public static final int QRCodeView_qrcv_verticalBias = 2978;
        /**
         * RecycleListView (2979–2980) is numbered before RecyclerView (2981–2992) because ASCII
         * puts 'L' (0x4C) ahead of 'r' (0x72) at the first differing character.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 2979;

        public static final int RecycleListView_paddingTopNoTitle = 2980;

        /**
         * RecyclerView spans 2981–2992. stackFromEnd is 2992 here and 602 in attr.
         */
        public static final int RecyclerView_android_clipToPadding = 2981;

        public static final int RecyclerView_android_descendantFocusability = 2982;

        public static final int RecyclerView_android_orientation = 2983;

        public static final int RecyclerView_fastScrollEnabled = 2984;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 2985;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 2986;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 2987;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 2988;

        public static final int RecyclerView_layoutManager = 2989;

        public static final int RecyclerView_reverseLayout = 2990;

        public static final int RecyclerView_spanCount = 2991;

        public static final int RecyclerView_stackFromEnd = 2992;

        /**
         * ScrimInsetsFrameLayout (2993) and ScrollingViewBehavior_Layout (2994) each have one
         * entry. "Scri" sorts before "Scro", which fixes their order.
         */
        public static final int ScrimInsetsFrameLayout_insetForeground = 2993;

        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 2994;

        /**
         * SearchView spans 2995–3011, 17 entries. voiceIcon at 3011 is 713 in attr, and closeIcon
         * at 2999 differs from Chip_closeIcon 2600.
         */
        public static final int SearchView_android_focusable = 2995;

        public static final int SearchView_android_imeOptions = 2996;

        public static final int SearchView_android_inputType = 2997;

        public static final int SearchView_android_maxWidth = 2998;

        public static final int SearchView_closeIcon = 2999;

        public static final int SearchView_commitIcon = 3000;

        public static final int SearchView_defaultQueryHint = 3001;

        public static final int SearchView_goIcon = 3002;

        public static final int SearchView_iconifiedByDefault = 3003;

        public static final int SearchView_layout = 3004;

        public static final int SearchView_queryBackground = 3005;

        public static final int SearchView_queryHint = 3006;

        public static final int SearchView_searchHintIcon = 3007;

        public static final int SearchView_searchIcon = 3008;

        public static final int SearchView_submitBackground = 3009;

        public static final int SearchView_suggestionRowLayout = 3010;

        public static final int SearchView_voiceIcon = 3011;

        /**
         * SimpleDraweeView spans 3012–3041, 30 entries. actualImageResource and actualImageUri
         * lead, and the remaining 28 names sit 246 above their GenericDraweeHierarchy namesakes.
         */
        public static final int SimpleDraweeView_actualImageResource = 3012;

        public static final int SimpleDraweeView_actualImageUri = 3013;

        public static final int SimpleDraweeView_backgroundImage = 3014;

        public static final int SimpleDraweeView_fadeDuration = 3015;

        public static final int SimpleDraweeView_failureImage = 3016;

        public static final int SimpleDraweeView_failureImageScaleType = 3017;

        public static final int SimpleDraweeView_overlayImage = 3018;

        public static final int SimpleDraweeView_placeholderImage = 3019;

        public static final int SimpleDraweeView_placeholderImageScaleType = 3020;

        public static final int SimpleDraweeView_pressedStateOverlayImage = 3021;

        public static final int SimpleDraweeView_progressBarAutoRotateInterval = 3022;

        public static final int SimpleDraweeView_progressBarImage = 3023;

        public static final int SimpleDraweeView_progressBarImageScaleType = 3024;

        public static final int SimpleDraweeView_retryImage = 3025;

        public static final int SimpleDraweeView_retryImageScaleType = 3026;

        public static final int SimpleDraweeView_roundAsCircle = 3027;

        public static final int SimpleDraweeView_roundBottomEnd = 3028;

        public static final int SimpleDraweeView_roundBottomLeft = 3029;

        public static final int SimpleDraweeView_roundBottomRight = 3030;

        public static final int SimpleDraweeView_roundBottomStart = 3031;

        public static final int SimpleDraweeView_roundTopEnd = 3032;

        public static final int SimpleDraweeView_roundTopLeft = 3033;

        public static final int SimpleDraweeView_roundTopRight = 3034;

        public static final int SimpleDraweeView_roundTopStart = 3035;

        public static final int SimpleDraweeView_roundWithOverlayColor = 3036;

        public static final int SimpleDraweeView_roundedCornerRadius = 3037;

        public static final int SimpleDraweeView_roundingBorderColor = 3038;

        public static final int SimpleDraweeView_roundingBorderPadding = 3039;

        public static final int SimpleDraweeView_roundingBorderWidth = 3040;

        public static final int SimpleDraweeView_viewAspectRatio = 3041;

        /**
         * SmartRefreshLayout spans 3042–3078, 37 entries. Its srl names repeat in ClassicsHeader,
         * ClassicsFooter, TwoLevelHeader and attr with different numbers: srlPrimaryColor is 3077
         * here, 2648 in ClassicsHeader, 2629 in ClassicsFooter and 587 in attr.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 3042;

        public static final int SmartRefreshLayout_android_clipToPadding = 3043;

        public static final int SmartRefreshLayout_srlAccentColor = 3044;

        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 3045;

        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 3046;

        public static final int SmartRefreshLayout_srlDragRate = 3047;

        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 3048;

        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 3049;

        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 3050;

        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 3051;

        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 3052;

        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 3053;

        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 3054;

        /**
         * srlEnableLoadMore is 3055 here and 558 in attr, a gap of 2497. The next entries keep
         * that gap until srlEnablePreviewInEditMode (3060 against 563).
         */
        public static final int SmartRefreshLayout_srlEnableLoadMore = 3055;

        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 3056;

        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 3057;

        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 3058;

        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 3059;

        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 3060;

        /**
         * attr numbers srlEnablePullToCloseTwoLevel (564), which this group does not; that name
         * appears under TwoLevelHeader at 3234. The gap to attr drops to 2496 here: 3061 against
         * 565.
         */
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 3061;

        public static final int SmartRefreshLayout_srlEnableRefresh = 3062;

        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 3063;

        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 3064;

        public static final int SmartRefreshLayout_srlFixedFooterViewId = 3065;

        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 3066;

        public static final int SmartRefreshLayout_srlFooterHeight = 3067;

        public static final int SmartRefreshLayout_srlFooterInsetStart = 3068;

        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 3069;

        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 3070;

        public static final int SmartRefreshLayout_srlFooterTriggerRate = 3071;

        public static final int SmartRefreshLayout_srlHeaderHeight = 3072;

        public static final int SmartRefreshLayout_srlHeaderInsetStart = 3073;

        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 3074;

        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 3075;

        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 3076;

        public static final int SmartRefreshLayout_srlPrimaryColor = 3077;

        public static final int SmartRefreshLayout_srlReboundDuration = 3078;

        /**
         * SmartRefreshLayout_Layout holds 3079–3080, numbered after the parent group's last value,
         * srlReboundDuration 3078.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 3079;

        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 3080;

        /**
         * Snackbar takes 3081–3082 and SnackbarLayout 3083–3085. "Snackbar" as a shorter group
         * name sorts first.
         */
        public static final int Snackbar_snackbarButtonStyle = 3081;

        public static final int Snackbar_snackbarStyle = 3082;

        public static final int SnackbarLayout_android_maxWidth = 3083;

        public static final int SnackbarLayout_elevation = 3084;

        public static final int SnackbarLayout_maxActionInlineWidth = 3085;

        /**
         * Spinner spans 3086–3090. popupTheme is last because 'p' follows the 'a' of the android_
         * names.
         */
        public static final int Spinner_android_dropDownWidth = 3086;

        public static final int Spinner_android_entries = 3087;

        public static final int Spinner_android_popupBackground = 3088;

        public static final int Spinner_android_prompt = 3089;

        public static final int Spinner_popupTheme = 3090;

        /**
         * StateListDrawable spans 3091–3096 and StateListDrawableItem holds only 3097. The Item
         * value is not the same number as AnimatedStateListDrawableItem_android_drawable (2359).
         */
        public static final int StateListDrawable_android_constantSize = 3091;

        public static final int StateListDrawable_android_dither = 3092;

        public static final int StateListDrawable_android_enterFadeDuration = 3093;

        public static final int StateListDrawable_android_exitFadeDuration = 3094;

        public static final int StateListDrawable_android_variablePadding = 3095;

        public static final int StateListDrawable_android_visible = 3096;

        public static final int StateListDrawableItem_android_drawable = 3097;

        /**
         * SwipeLayout spans 3098–3104. drag_edge and show_mode contain underscores, but only their
         * first letter matters for order here: clickToClose (3099) comes before drag_edge (3100).
         */
        public static final int SwipeLayout_bottomEdgeSwipeOffset = 3098;

        public static final int SwipeLayout_clickToClose = 3099;

        public static final int SwipeLayout_drag_edge = 3100;

        public static final int SwipeLayout_leftEdgeSwipeOffset = 3101;

        public static final int SwipeLayout_rightEdgeSwipeOffset = 3102;

        public static final int SwipeLayout_show_mode = 3103;

        public static final int SwipeLayout_topEdgeSwipeOffset = 3104;

        /**
         * SwitchCompat spans 3105–3118, 14 entries. thumbTint is 3114 here and 681 in attr;
         * trackTint is 3117 against 707.
         */
        public static final int SwitchCompat_android_textOff = 3105;

        public static final int SwitchCompat_android_textOn = 3106;

        public static final int SwitchCompat_android_thumb = 3107;

        public static final int SwitchCompat_showText = 3108;

        public static final int SwitchCompat_splitTrack = 3109;

        public static final int SwitchCompat_switchMinWidth = 3110;

        public static final int SwitchCompat_switchPadding = 3111;

        public static final int SwitchCompat_switchTextAppearance = 3112;

        public static final int SwitchCompat_thumbTextPadding = 3113;

        public static final int SwitchCompat_thumbTint = 3114;

        public static final int SwitchCompat_thumbTintMode = 3115;

        public static final int SwitchCompat_track = 3116;

        public static final int SwitchCompat_trackTint = 3117;

        public static final int SwitchCompat_trackTintMode = 3118;

        /**
         * SwitchView holds 3119–3126, eight entries, and is numbered after SwitchCompat because
         * 'V' follows 'C'.
         */
        public static final int SwitchView_hasShadow = 3119;

        public static final int SwitchView_isOpened = 3120;

        public static final int SwitchView_offColor = 3121;

        public static final int SwitchView_offColorDark = 3122;

        public static final int SwitchView_primaryColor = 3123;

        public static final int SwitchView_primaryColorDark = 3124;

        public static final int SwitchView_ratioAspect = 3125;

        public static final int SwitchView_shadowColor = 3126;

        /**
         * TabItem holds 3127–3129. TabLayout follows because "TabL" sorts after "TabI".
         */
        public static final int TabItem_android_icon = 3127;

        public static final int TabItem_android_layout = 3128;

        public static final int TabItem_android_text = 3129;

        /**
         * TabLayout spans 3130–3154, 25 entries. tabMode is 3144 here, 637 in attr and 1518 in id,
         * so the nested class name is part of the identity.
         */
        public static final int TabLayout_tabBackground = 3130;

        public static final int TabLayout_tabContentStart = 3131;

        public static final int TabLayout_tabGravity = 3132;

        public static final int TabLayout_tabIconTint = 3133;

        public static final int TabLayout_tabIconTintMode = 3134;

        public static final int TabLayout_tabIndicator = 3135;

        public static final int TabLayout_tabIndicatorAnimationDuration = 3136;

        public static final int TabLayout_tabIndicatorColor = 3137;

        public static final int TabLayout_tabIndicatorFullWidth = 3138;

        public static final int TabLayout_tabIndicatorGravity = 3139;

        public static final int TabLayout_tabIndicatorHeight = 3140;

        public static final int TabLayout_tabInlineLabel = 3141;

        public static final int TabLayout_tabMaxWidth = 3142;

        public static final int TabLayout_tabMinWidth = 3143;

        public static final int TabLayout_tabMode = 3144;

        public static final int TabLayout_tabPadding = 3145;

        public static final int TabLayout_tabPaddingBottom = 3146;

        public static final int TabLayout_tabPaddingEnd = 3147;

        public static final int TabLayout_tabPaddingStart = 3148;

        public static final int TabLayout_tabPaddingTop = 3149;

        public static final int TabLayout_tabRippleColor = 3150;

        public static final int TabLayout_tabSelectedTextColor = 3151;

        public static final int TabLayout_tabTextAppearance = 3152;

        public static final int TabLayout_tabTextColor = 3153;

        public static final int TabLayout_tabUnboundedRipple = 3154;

        /**
         * TagFlowLayout holds 3155–3156. tag_gravity is 3156 here and 649 in attr.
         */
        public static final int TagFlowLayout_max_select = 3155;

        public static final int TagFlowLayout_tag_gravity = 3156;

        /**
         * TextAppearance spans 3157–3172, 16 entries: 12 android_ names, then fontFamily,
         * fontVariationSettings, textAllCaps and textLocale. AppCompatTextView numbers its own
         * fontFamily at 2407.
         */
        public static final int TextAppearance_android_fontFamily = 3157;

        public static final int TextAppearance_android_shadowColor = 3158;

        public static final int TextAppearance_android_shadowDx = 3159;

        public static final int TextAppearance_android_shadowDy = 3160;

        public static final int TextAppearance_android_shadowRadius = 3161;

        public static final int TextAppearance_android_textColor = 3162;

        public static final int TextAppearance_android_textColorHint = 3163;

        public static final int TextAppearance_android_textColorLink = 3164;

        public static final int TextAppearance_android_textFontWeight = 3165;

        public static final int TextAppearance_android_textSize = 3166;

        public static final int TextAppearance_android_textStyle = 3167;

        public static final int TextAppearance_android_typeface = 3168;

        public static final int TextAppearance_fontFamily = 3169;

        public static final int TextAppearance_fontVariationSettings = 3170;

        public static final int TextAppearance_textAllCaps = 3171;

        public static final int TextAppearance_textLocale = 3172;

        /**
         * TextInputLayout spans 3173–3200, 28 entries. The four corner radii run BottomEnd,
         * BottomStart, TopEnd, TopStart (3178–3181), alphabetical rather than around the box.
         */
        public static final int TextInputLayout_android_hint = 3173;

        public static final int TextInputLayout_android_textColorHint = 3174;

        public static final int TextInputLayout_boxBackgroundColor = 3175;

        public static final int TextInputLayout_boxBackgroundMode = 3176;

        public static final int TextInputLayout_boxCollapsedPaddingTop = 3177;

        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 3178;

        public static final int TextInputLayout_boxCornerRadiusBottomStart = 3179;

        public static final int TextInputLayout_boxCornerRadiusTopEnd = 3180;

        public static final int TextInputLayout_boxCornerRadiusTopStart = 3181;

        public static final int TextInputLayout_boxStrokeColor = 3182;

        public static final int TextInputLayout_boxStrokeWidth = 3183;

        public static final int TextInputLayout_counterEnabled = 3184;

        public static final int TextInputLayout_counterMaxLength = 3185;

        public static final int TextInputLayout_counterOverflowTextAppearance = 3186;

        public static final int TextInputLayout_counterTextAppearance = 3187;

        public static final int TextInputLayout_errorEnabled = 3188;

        public static final int TextInputLayout_errorTextAppearance = 3189;

        public static final int TextInputLayout_helperText = 3190;

        public static final int TextInputLayout_helperTextEnabled = 3191;

        public static final int TextInputLayout_helperTextTextAppearance = 3192;

        public static final int TextInputLayout_hintAnimationEnabled = 3193;

        public static final int TextInputLayout_hintEnabled = 3194;

        public static final int TextInputLayout_hintTextAppearance = 3195;

        public static final int TextInputLayout_passwordToggleContentDescription = 3196;

        public static final int TextInputLayout_passwordToggleDrawable = 3197;

        public static final int TextInputLayout_passwordToggleEnabled = 3198;

        public static final int TextInputLayout_passwordToggleTint = 3199;

        public static final int TextInputLayout_passwordToggleTintMode = 3200;

        /**
         * ThemeEnforcement holds 3201–3203. android_textAppearance here differs from the
         * AppCompatTextHelper, AppCompatTextView and Chip entries of the same name.
         */
        public static final int ThemeEnforcement_android_textAppearance = 3201;

        public static final int ThemeEnforcement_enforceMaterialTheme = 3202;

        public static final int ThemeEnforcement_enforceTextAppearance = 3203;

        /**
         * Toolbar spans 3204–3233, 30 entries. title is 3225 here against ActionBar_title 2333 and
         * attr.title 688.
         */
        public static final int Toolbar_android_gravity = 3204;

        public static final int Toolbar_android_minHeight = 3205;

        public static final int Toolbar_buttonGravity = 3206;

        public static final int Toolbar_collapseContentDescription = 3207;

        public static final int Toolbar_collapseIcon = 3208;

        public static final int Toolbar_contentInsetEnd = 3209;

        public static final int Toolbar_contentInsetEndWithActions = 3210;

        public static final int Toolbar_contentInsetLeft = 3211;

        public static final int Toolbar_contentInsetRight = 3212;

        public static final int Toolbar_contentInsetStart = 3213;

        public static final int Toolbar_contentInsetStartWithNavigation = 3214;

        public static final int Toolbar_logo = 3215;

        public static final int Toolbar_logoDescription = 3216;

        public static final int Toolbar_maxButtonHeight = 3217;

        public static final int Toolbar_menu = 3218;

        public static final int Toolbar_navigationContentDescription = 3219;

        public static final int Toolbar_navigationIcon = 3220;

        public static final int Toolbar_popupTheme = 3221;

        public static final int Toolbar_subtitle = 3222;

        public static final int Toolbar_subtitleTextAppearance = 3223;

        public static final int Toolbar_subtitleTextColor = 3224;

        public static final int Toolbar_title = 3225;

        public static final int Toolbar_titleMargin = 3226;

        public static final int Toolbar_titleMarginBottom = 3227;

        public static final int Toolbar_titleMarginEnd = 3228;

        public static final int Toolbar_titleMarginStart = 3229;

        public static final int Toolbar_titleMarginTop = 3230;

        /**
         * titleMargins (3231) sorts after titleMarginTop (3230) because, after the shared
         * "titleMargin", 's' (0x73) follows 'T' (0x54).
         */
        public static final int Toolbar_titleMargins = 3231;

        public static final int Toolbar_titleTextAppearance = 3232;

        public static final int Toolbar_titleTextColor = 3233;

        /**
         * TwoLevelHeader spans 3234–3239. srlFloorRage, srlMaxRage and srlRefreshRage are
         * 3237–3239 here and 574, 585 and 589 in attr.
         */
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 3234;

        public static final int TwoLevelHeader_srlEnableTwoLevel = 3235;

        public static final int TwoLevelHeader_srlFloorDuration = 3236;

        public static final int TwoLevelHeader_srlFloorRage = 3237;

        public static final int TwoLevelHeader_srlMaxRage = 3238;

        public static final int TwoLevelHeader_srlRefreshRage = 3239;

        /**
         * View holds 3240–3244. It has both android_theme (3241) and theme (3244), and attr.theme
         * is 678, so three values stand behind the one word.
         */
        public static final int View_android_focusable = 3240;

        public static final int View_android_theme = 3241;

        public static final int View_paddingEnd = 3242;

        public static final int View_paddingStart = 3243;

        public static final int View_theme = 3244;

        /**
         * ViewBackgroundHelper spans 3245–3247. backgroundTint at 3246 is one of several
         * same-named entries, alongside BottomAppBar 2546, FloatingActionButton 2726 and
         * MaterialButton 2845.
         */
        public static final int ViewBackgroundHelper_android_background = 3245;

        public static final int ViewBackgroundHelper_backgroundTint = 3246;

        public static final int ViewBackgroundHelper_backgroundTintMode = 3247;

        /**
         * ViewPager2 has one entry, 3248. The digit 2 sorts before 'S', which places it ahead of
         * ViewStubCompat.
         */
        public static final int ViewPager2_android_orientation = 3248;

        /**
         * ViewStubCompat spans 3249–3251 and is the last uppercase group.
         */
        public static final int ViewStubCompat_android_id = 3249;

        public static final int ViewStubCompat_android_inflatedId = 3250;

        public static final int ViewStubCompat_android_layout = 3251;

        /**
         * The group name is lowercase, so it sorts after every uppercase group and takes
         * 3252–3257, the highest values in R2. Each attribute name repeats the group word, giving
         * the doubled prefix.
         */
        public static final int pickerview_pickerview_dividerColor = 3252;

        public static final int pickerview_pickerview_gravity = 3253;

        public static final int pickerview_pickerview_lineSpacingMultiplier = 3254;

        public static final int pickerview_pickerview_textColorCenter = 3255;

        public static final int pickerview_pickerview_textColorOut = 3256;

        public static final int pickerview_pickerview_textSize = 3257;
    }

    /**
     * Styles take 1772–1828, 57 entries, in ASCII name order. App_StartTheme (1778) lands between
     * Animation and Base, and Base_DialogWindowTitleBackground_AppCompat (1785) precedes
     * Base_DialogWindowTitle_AppCompat (1786) because 'B' (0x42) comes before '_' (0x5F).
     */
    public static final class style {
        public static final int AlertDialog_AppCompat = 1772;

        public static final int AlertDialog_AppCompat_Light = 1773;

        public static final int Animation_AppCompat_Dialog = 1774;

        public static final int Animation_AppCompat_DropDownUp = 1775;

        public static final int Animation_AppCompat_Tooltip = 1776;

        public static final int Animation_Design_BottomSheetDialog = 1777;

        public static final int App_StartTheme = 1778;

        /**
         * Base_AlertDialog_AppCompat (1779) and AlertDialog_AppCompat (1772) share the trailing
         * name but hold separate numbers 7 apart. The Light variants, 1773 and 1780, show the same
         * 7.
         */
        public static final int Base_AlertDialog_AppCompat = 1779;

        public static final int Base_AlertDialog_AppCompat_Light = 1780;

        public static final int Base_Animation_AppCompat_Dialog = 1781;

        public static final int Base_Animation_AppCompat_DropDownUp = 1782;

        public static final int Base_Animation_AppCompat_Tooltip = 1783;

        public static final int Base_CardView = 1784;

        public static final int Base_DialogWindowTitleBackground_AppCompat = 1785;

        public static final int Base_DialogWindowTitle_AppCompat = 1786;

        public static final int Base_TextAppearance_AppCompat = 1787;

        public static final int Base_TextAppearance_AppCompat_Body1 = 1788;

        public static final int Base_TextAppearance_AppCompat_Body2 = 1789;

        public static final int Base_TextAppearance_AppCompat_Button = 1790;

        public static final int Base_TextAppearance_AppCompat_Caption = 1791;

        public static final int Base_TextAppearance_AppCompat_Display1 = 1792;

        public static final int Base_TextAppearance_AppCompat_Display2 = 1793;

        public static final int Base_TextAppearance_AppCompat_Display3 = 1794;

        public static final int Base_TextAppearance_AppCompat_Display4 = 1795;

        public static final int Base_TextAppearance_AppCompat_Headline = 1796;

        public static final int Base_TextAppearance_AppCompat_Inverse = 1797;

        public static final int Base_TextAppearance_AppCompat_Large = 1798;

        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 1799;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 1800;

        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 1801;

        public static final int Base_TextAppearance_AppCompat_Medium = 1802;

        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 1803;

        public static final int Base_TextAppearance_AppCompat_Menu = 1804;

        public static final int Base_TextAppearance_AppCompat_SearchResult = 1805;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 1806;

        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 1807;

        public static final int Base_TextAppearance_AppCompat_Small = 1808;

        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 1809;

        public static final int Base_TextAppearance_AppCompat_Subhead = 1810;

        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 1811;

        public static final int Base_TextAppearance_AppCompat_Title = 1812;

        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 1813;

        public static final int Base_TextAppearance_AppCompat_Tooltip = 1814;

        /**
         * The Widget_ActionBar entries 1815–1819 order Menu, Subtitle, Subtitle_Inverse, Title,
         * Title_Inverse, so an _Inverse name always follows its plain name directly.
         */
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 1815;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 1816;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 1817;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 1818;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 1819;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 1820;

        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 1821;

        public static final int Base_TextAppearance_AppCompat_Widget_Button = 1822;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 1823;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 1824;

        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 1825;

        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 1826;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 1827;

        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 1828;
    }

    /**
     * Drawables span 1116–1271, 156 entries, in name order. The numeric suffixes sort as text:
     * abc_btn_check_to_on_mtrl_000 is 1121 and _015 is 1122, and abc_ic_star_black_16dp, 36dp and
     * 48dp take 1158, 1159 and 1160.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 1116;

        public static final int abc_action_bar_item_background_material = 1117;

        public static final int abc_btn_borderless_material = 1118;

        public static final int abc_btn_check_material = 1119;

        public static final int abc_btn_check_material_anim = 1120;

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

        public static final int abc_vector_test = 1217;

        /**
         * app_rotation (1218) and app_splash_bg (1219) follow the abc_ block, whose last entry is
         * abc_vector_test at 1217.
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

        /**
         * lib_base_toast_bg (1239) and lib_base_toast_bg_debug (1240) are two separate constants,
         * and code chooses one by naming it.
         */
        public static final int lib_base_toast_bg = 1239;

        public static final int lib_base_toast_bg_debug = 1240;

        /**
         * The mis_ drawables take 1241–1252, twelve entries, in name order from mis_action_btn to
         * mis_text_indicator.
         */
        public static final int mis_action_btn = 1241;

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

        /**
         * The notification_ drawables run 1256–1266, and notify_panel_notification_icon_bg follows
         * at 1267 because "notify" sorts after "notification".
         */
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

        public static final int tooltip_frame_light = 1271;
    }

    /**
     * Ids span 1272–1574, 303 entries. The capitalised names FixedBehind to Translate take
     * 1272–1276 before any lowercase name, as ASCII puts uppercase first.
     */
    public static final class id {
        public static final int FixedBehind = 1272;

        public static final int FixedFront = 1273;

        public static final int MatchLayout = 1274;

        public static final int Scale = 1275;

        public static final int Translate = 1276;

        public static final int accessibility_action_clickable_span = 1277;

        /**
         * The numbered accessibility ids sort as text, not as numbers: _0 is 1278, _1 is 1279,
         * then _10 to _19 take 1280–1289, and _2 only comes at 1290. A number cannot be derived
         * from the suffix by arithmetic.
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

        /**
         * action0 (1310) sorts before action_bar (1311) because the digit '0' (0x30) precedes '_'
         * (0x5F).
         */
        public static final int action0 = 1310;

        public static final int action_bar = 1311;

        public static final int action_bar_activity_content = 1312;

        public static final int action_bar_container = 1313;

        public static final int action_bar_root = 1314;

        public static final int action_bar_spinner = 1315;

        public static final int action_bar_subtitle = 1316;

        public static final int action_bar_title = 1317;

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

        /**
         * id.end is 1377 and id.start is 1513; left (1417) and right (1462) are further ids, and
         * none of them equals a gravity value from attr or styleable.
         */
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

        /**
         * id.tabMode is 1518, not the 637 of attr.tabMode or the 3144 of TabLayout_tabMode.
         */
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

        /**
         * id.title is 1542; the same word is 688 in attr and several different numbers in
         * styleable.
         */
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

        /**
         * id.wrap_content is the id 1572, not the platform's ViewGroup.LayoutParams.WRAP_CONTENT,
         * which is -2.
         */
        public static final int wrap_content = 1572;

        public static final int wrap_reverse = 1573;

        public static final int year = 1574;
    }

    /**
     * Integers span 1575–1591, 17 entries. The number held is the table entry, not the integer
     * itself: abc_max_action_buttons is 1577 because of where its name sorts, not as a count of
     * buttons.
     */
    public static final class integer {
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

        /**
         * hide_password_duration (1585) and show_password_duration (1590) are five apart because
         * four other names sort between them.
         */
        public static final int hide_password_duration = 1585;

        public static final int mtrl_btn_anim_delay_ms = 1586;

        public static final int mtrl_btn_anim_duration_ms = 1587;

        public static final int mtrl_chip_anim_duration = 1588;

        public static final int mtrl_tab_indicator_anim_duration_ms = 1589;

        public static final int show_password_duration = 1590;

        public static final int status_bar_notification_info_maxnum = 1591;
    }
    /**
     * The attr values shown run 36–53 and then jump to 557, continuing one by one to 723. Names
     * that recur in styleable sit at a different number there, often at a fixed offset over a run
     * of names.
     */
    public static final class attr {
        public static final int actionBarDivider=36;
        public static final int actionBarItemBackground=37;
        public static final int actionBarPopupTheme=38;
        public static final int actionBarSize=39;
        public static final int actionBarSplitStyle=40;
        public static final int actionBarStyle=41;
        public static final int actionBarTabBarStyle=42;
        public static final int actionBarTabStyle=43;
        public static final int actionBarTabTextStyle=44;
        public static final int actionBarTheme=45;
        public static final int actionBarWidgetTheme=46;
        public static final int actionButtonStyle=47;
        public static final int actionDropDownStyle=48;
        public static final int actionLayout=49;
        public static final int actionMenuTextAppearance=50;
        public static final int actionMenuTextColor=51;
        public static final int actionModeBackground=52;
        public static final int actionModeCloseButtonStyle=53;

        /**
         * srlEnableLastTime is 557 here and 2646 in ClassicsHeader. Treat the two as unrelated
         * numbers.
         */
        public static final int srlEnableLastTime = 557;
        public static final int srlEnableLoadMore = 558;
        public static final int srlEnableLoadMoreWhenContentNotFull = 559;
        public static final int srlEnableNestedScrolling = 560;
        public static final int srlEnableOverScrollBounce = 561;
        public static final int srlEnableOverScrollDrag = 562;
        public static final int srlEnablePreviewInEditMode = 563;
        public static final int srlEnablePullToCloseTwoLevel = 564;
        public static final int srlEnablePureScrollMode = 565;
        public static final int srlEnableRefresh = 566;
        public static final int srlEnableScrollContentWhenLoaded = 567;
        public static final int srlEnableScrollContentWhenRefreshed = 568;
        public static final int srlEnableTwoLevel = 569;
        public static final int srlFinishDuration = 570;
        public static final int srlFixedFooterViewId = 571;
        public static final int srlFixedHeaderViewId = 572;
        public static final int srlFloorDuration = 573;
        public static final int srlFloorRage = 574;
        public static final int srlFooterHeight = 575;
        public static final int srlFooterInsetStart = 576;
        public static final int srlFooterMaxDragRate = 577;
        public static final int srlFooterTranslationViewId = 578;
        public static final int srlFooterTriggerRate = 579;
        public static final int srlHeaderHeight = 580;
        public static final int srlHeaderInsetStart = 581;
        public static final int srlHeaderMaxDragRate = 582;
        public static final int srlHeaderTranslationViewId = 583;
        public static final int srlHeaderTriggerRate = 584;
        public static final int srlMaxRage = 585;
        public static final int srlNormalColor = 586;
        public static final int srlPrimaryColor = 587;
        public static final int srlReboundDuration = 588;
        public static final int srlRefreshRage = 589;
        public static final int srlTextFailed = 590;
        public static final int srlTextFinish = 591;
        public static final int srlTextLoading = 592;
        public static final int srlTextNothing = 593;
        public static final int srlTextPulling = 594;
        public static final int srlTextRefreshing = 595;
        public static final int srlTextRelease = 596;
        public static final int srlTextSecondary = 597;
        public static final int srlTextSizeTime = 598;
        public static final int srlTextSizeTitle = 599;
        public static final int srlTextTimeMarginTop = 600;
        public static final int srlTextUpdate = 601;
        public static final int stackFromEnd = 602;
        public static final int state_above_anchor = 603;
        public static final int state_collapsed = 604;
        public static final int state_collapsible = 605;
        public static final int state_liftable = 606;
        public static final int state_lifted = 607;
        public static final int statusBarBackground = 608;
        public static final int statusBarScrim = 609;
        public static final int strokeColor = 610;
        public static final int strokeWidth = 611;
        public static final int subMenuArrow = 612;
        public static final int submitBackground = 613;
        public static final int subtitle = 614;
        public static final int subtitleTextAppearance = 615;
        public static final int subtitleTextColor = 616;
        public static final int subtitleTextStyle = 617;
        public static final int suggestionRowLayout = 618;
        public static final int switchMinWidth = 619;
        public static final int switchPadding = 620;
        public static final int switchStyle = 621;
        public static final int switchTextAppearance = 622;
        public static final int tabBackground = 623;
        public static final int tabContentStart = 624;
        public static final int tabGravity = 625;
        public static final int tabIconTint = 626;
        public static final int tabIconTintMode = 627;
        public static final int tabIndicator = 628;
        public static final int tabIndicatorAnimationDuration = 629;
        public static final int tabIndicatorColor = 630;
        public static final int tabIndicatorFullWidth = 631;
        public static final int tabIndicatorGravity = 632;
        public static final int tabIndicatorHeight = 633;
        public static final int tabInlineLabel = 634;
        public static final int tabMaxWidth = 635;
        public static final int tabMinWidth = 636;
        public static final int tabMode = 637;
        public static final int tabPadding = 638;
        public static final int tabPaddingBottom = 639;
        public static final int tabPaddingEnd = 640;
        public static final int tabPaddingStart = 641;
        public static final int tabPaddingTop = 642;
        public static final int tabRippleColor = 643;
        public static final int tabSelectedTextColor = 644;
        public static final int tabStyle = 645;
        public static final int tabTextAppearance = 646;
        public static final int tabTextColor = 647;
        public static final int tabUnboundedRipple = 648;
        public static final int tag_gravity = 649;
        public static final int textAllCaps = 650;
        public static final int textAppearanceBody1 = 651;
        public static final int textAppearanceBody2 = 652;
        public static final int textAppearanceButton = 653;
        public static final int textAppearanceCaption = 654;
        public static final int textAppearanceHeadline1 = 655;
        public static final int textAppearanceHeadline2 = 656;
        public static final int textAppearanceHeadline3 = 657;
        public static final int textAppearanceHeadline4 = 658;
        public static final int textAppearanceHeadline5 = 659;
        public static final int textAppearanceHeadline6 = 660;
        public static final int textAppearanceLargePopupMenu = 661;
        public static final int textAppearanceListItem = 662;
        public static final int textAppearanceListItemSecondary = 663;
        public static final int textAppearanceListItemSmall = 664;
        public static final int textAppearanceOverline = 665;
        public static final int textAppearancePopupMenuHeader = 666;
        public static final int textAppearanceSearchResultSubtitle = 667;
        public static final int textAppearanceSearchResultTitle = 668;
        public static final int textAppearanceSmallPopupMenu = 669;
        public static final int textAppearanceSubtitle1 = 670;
        public static final int textAppearanceSubtitle2 = 671;
        public static final int textColorAlertDialogListItem = 672;
        public static final int textColorSearchUrl = 673;
        public static final int textEndPadding = 674;
        public static final int textInputStyle = 675;
        public static final int textLocale = 676;
        public static final int textStartPadding = 677;
        public static final int theme = 678;
        public static final int thickness = 679;
        public static final int thumbTextPadding = 680;
        public static final int thumbTint = 681;
        public static final int thumbTintMode = 682;
        public static final int tickMark = 683;
        public static final int tickMarkTint = 684;
        public static final int tickMarkTintMode = 685;
        public static final int tint = 686;
        public static final int tintMode = 687;
        public static final int title = 688;
        public static final int titleEnabled = 689;
        public static final int titleMargin = 690;
        public static final int titleMarginBottom = 691;
        public static final int titleMarginEnd = 692;
        public static final int titleMarginStart = 693;
        public static final int titleMarginTop = 694;
        public static final int titleMargins = 695;
        public static final int titleTextAppearance = 696;
        public static final int titleTextColor = 697;
        public static final int titleTextStyle = 698;
        public static final int toolbarId = 699;
        public static final int toolbarNavigationButtonStyle = 700;
        public static final int toolbarStyle = 701;
        public static final int tooltipForegroundColor = 702;
        public static final int tooltipFrameBackground = 703;
        public static final int tooltipText = 704;
        public static final int topEdgeSwipeOffset = 705;
        public static final int track = 706;
        public static final int trackTint = 707;
        public static final int trackTintMode = 708;
        public static final int ttcIndex = 709;
        public static final int useCompatPadding = 710;
        public static final int viewAspectRatio = 711;
        public static final int viewInflaterClass = 712;
        public static final int voiceIcon = 713;
        public static final int windowActionBar = 714;
        public static final int windowActionBarOverlay = 715;
        public static final int windowActionModeOverlay = 716;
        public static final int windowFixedHeightMajor = 717;
        public static final int windowFixedHeightMinor = 718;
        public static final int windowFixedWidthMajor = 719;
        public static final int windowFixedWidthMinor = 720;
        public static final int windowMinWidthMajor = 721;
        public static final int windowMinWidthMinor = 722;
        public static final int windowNoTitle = 723;
    }

    /**
     * Dimensions span 879–1115, 237 entries, and the number reflects name order, not size.
     * abc_text_size_display_4_material is 952 while abc_text_size_small_material is 958, so a
     * larger value does not mean a larger dimension.
     */
    public static final class dimen {
        public static final int abc_action_bar_content_inset_material=879;
        public static final int abc_action_bar_content_inset_with_nav=880;
        public static final int abc_action_bar_default_height_material=881;
        public static final int abc_action_bar_default_padding_end_material=882;
        public static final int abc_action_bar_default_padding_start_material=883;
        public static final int abc_action_bar_elevation_material=884;
        public static final int abc_action_bar_icon_vertical_padding_material=885;
        public static final int abc_action_bar_overflow_padding_end_material=886;
        public static final int abc_action_bar_overflow_padding_start_material=887;
        public static final int abc_action_bar_progress_bar_size=888;
        public static final int abc_action_bar_stacked_max_height=889;
        public static final int abc_action_bar_stacked_tab_max_width=890;
        public static final int abc_action_bar_subtitle_bottom_margin_material=891;
        public static final int abc_action_bar_subtitle_top_margin_material=892;
        public static final int abc_action_button_min_height_material=893;
        public static final int abc_action_button_min_width_material=894;
        public static final int abc_action_button_min_width_overflow_material=895;
        public static final int abc_alert_dialog_button_bar_height=896;
        public static final int abc_alert_dialog_button_dimen=897;
        public static final int abc_button_inset_horizontal_material=898;
        public static final int abc_button_inset_vertical_material=899;
        public static final int abc_button_padding_horizontal_material=900;
        public static final int abc_button_padding_vertical_material=901;
        public static final int abc_cascading_menus_min_smallest_width=902;
        public static final int abc_config_prefDialogWidth=903;
        public static final int abc_control_corner_material=904;
        public static final int abc_control_inset_material=905;
        public static final int abc_control_padding_material=906;
        public static final int abc_dialog_corner_radius_material=907;
        public static final int abc_dialog_fixed_height_major=908;
        public static final int abc_dialog_fixed_height_minor=909;
        public static final int abc_dialog_fixed_width_major=910;
        public static final int abc_dialog_fixed_width_minor=911;
        public static final int abc_dialog_list_padding_bottom_no_buttons=912;
        public static final int abc_dialog_list_padding_top_no_title=913;
        public static final int abc_dialog_list_padding_vertical_material=914;
        public static final int abc_dialog_min_width_major=915;
        public static final int abc_dialog_min_width_minor=916;
        public static final int abc_dialog_padding_material=917;
        public static final int abc_dialog_padding_top_material=918;
        public static final int abc_dialog_title_divider_material=919;
        public static final int abc_disabled_alpha_material_dark=920;
        public static final int abc_disabled_alpha_material_light=921;
        public static final int abc_dropdownitem_icon_width=922;
        public static final int abc_dropdownitem_text_padding_left=923;
        public static final int abc_dropdownitem_text_padding_right=924;
        public static final int abc_edit_text_inset_bottom_material=925;
        public static final int abc_edit_text_inset_horizontal_material=926;
        public static final int abc_edit_text_inset_top_material=927;
        public static final int abc_floating_window_z=928;
        public static final int abc_list_item_height_large_material=929;
        public static final int abc_list_item_height_material=930;
        public static final int abc_list_item_height_small_material=931;
        public static final int abc_list_item_padding_horizontal_material=932;
        public static final int abc_panel_menu_list_width=933;
        public static final int abc_progress_bar_height_material=934;
        public static final int abc_search_view_preferred_height=935;
        public static final int abc_search_view_preferred_width=936;
        public static final int abc_search_view_text_min_width=937;
        public static final int abc_seekbar_track_background_height_material=938;
        public static final int abc_seekbar_track_progress_height_material=939;
        public static final int abc_select_dialog_padding_start_material=940;
        public static final int abc_star_big=941;
        public static final int abc_star_medium=942;
        public static final int abc_star_small=943;
        public static final int abc_switch_padding=944;
        public static final int abc_text_size_body_1_material=945;
        public static final int abc_text_size_body_2_material=946;
        public static final int abc_text_size_button_material=947;
        public static final int abc_text_size_caption_material=948;
        public static final int abc_text_size_display_1_material=949;
        public static final int abc_text_size_display_2_material=950;
        public static final int abc_text_size_display_3_material=951;
        public static final int abc_text_size_display_4_material=952;
        public static final int abc_text_size_headline_material=953;
        public static final int abc_text_size_large_material=954;
        public static final int abc_text_size_medium_material=955;
        public static final int abc_text_size_menu_header_material=956;
        public static final int abc_text_size_menu_material=957;
        public static final int abc_text_size_small_material=958;
        public static final int abc_text_size_subhead_material=959;
        public static final int abc_text_size_subtitle_material_toolbar=960;
        public static final int abc_text_size_title_material=961;
        public static final int abc_text_size_title_material_toolbar=962;
        public static final int cardview_compat_inset_shadow=963;
        public static final int cardview_default_elevation=964;
        public static final int cardview_default_radius=965;
        public static final int compat_button_inset_horizontal_material=966;
        public static final int compat_button_inset_vertical_material=967;
        public static final int compat_button_padding_horizontal_material=968;
        public static final int compat_button_padding_vertical_material=969;
        public static final int compat_control_corner_material=970;
        public static final int compat_notification_large_icon_max_height=971;
        public static final int compat_notification_large_icon_max_width=972;
        public static final int design_appbar_elevation=973;
        public static final int design_bottom_navigation_active_item_max_width=974;
        public static final int design_bottom_navigation_active_item_min_width=975;
        public static final int design_bottom_navigation_active_text_size=976;
        public static final int design_bottom_navigation_elevation=977;
        public static final int design_bottom_navigation_height=978;
        public static final int design_bottom_navigation_icon_size=979;
        public static final int design_bottom_navigation_item_max_width=980;
        public static final int design_bottom_navigation_item_min_width=981;
        public static final int design_bottom_navigation_margin=982;
        public static final int design_bottom_navigation_shadow_height=983;
        public static final int design_bottom_navigation_text_size=984;
        public static final int design_bottom_sheet_modal_elevation=985;
        public static final int design_bottom_sheet_peek_height_min=986;
        public static final int design_fab_border_width=987;
        public static final int design_fab_elevation=988;
        public static final int design_fab_image_size=989;
        public static final int design_fab_size_mini=990;
        public static final int design_fab_size_normal=991;
        public static final int design_fab_translation_z_hovered_focused=992;
        public static final int design_fab_translation_z_pressed=993;
        public static final int design_navigation_elevation=994;
        public static final int design_navigation_icon_padding=995;
        public static final int design_navigation_icon_size=996;
        public static final int design_navigation_item_horizontal_padding=997;
        public static final int design_navigation_item_icon_padding=998;
        public static final int design_navigation_max_width=999;
        public static final int design_navigation_padding_bottom=1000;
        public static final int design_navigation_separator_vertical_padding=1001;
        public static final int design_snackbar_action_inline_max_width=1002;
        public static final int design_snackbar_background_corner_radius=1003;
        public static final int design_snackbar_elevation=1004;
        public static final int design_snackbar_extra_spacing_horizontal=1005;
        public static final int design_snackbar_max_width=1006;
        public static final int design_snackbar_min_width=1007;
        public static final int design_snackbar_padding_horizontal=1008;
        public static final int design_snackbar_padding_vertical=1009;
        public static final int design_snackbar_padding_vertical_2lines=1010;
        public static final int design_snackbar_text_size=1011;
        public static final int design_tab_max_width=1012;
        public static final int design_tab_scrollable_min_width=1013;
        public static final int design_tab_text_size=1014;
        public static final int design_tab_text_size_2line=1015;
        public static final int design_textinput_caption_translate_y=1016;
        public static final int disabled_alpha_material_dark=1017;
        public static final int disabled_alpha_material_light=1018;
        public static final int fastscroll_default_thickness=1019;
        public static final int fastscroll_margin=1020;
        public static final int fastscroll_minimum_range=1021;
        public static final int highlight_alpha_material_colored=1022;
        public static final int highlight_alpha_material_dark=1023;
        public static final int highlight_alpha_material_light=1024;
        public static final int hint_alpha_material_dark=1025;
        public static final int hint_alpha_material_light=1026;
        public static final int hint_pressed_alpha_material_dark=1027;
        public static final int hint_pressed_alpha_material_light=1028;
        public static final int item_touch_helper_max_drag_scroll_per_frame=1029;
        public static final int item_touch_helper_swipe_escape_max_velocity=1030;
        public static final int item_touch_helper_swipe_escape_velocity=1031;
        /**
         * The mis_ dimensions hold 1032–1034, the pickerview_ ones 1098–1102. Both runs stay in
         * name order within the full sequence.
         */
        public static final int mis_folder_cover_size=1032;
        public static final int mis_image_size=1033;
        public static final int mis_space_size=1034;
        public static final int mtrl_bottomappbar_fabOffsetEndMode=1035;
        public static final int mtrl_bottomappbar_fab_cradle_margin=1036;
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius=1037;
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset=1038;
        public static final int mtrl_bottomappbar_height=1039;
        public static final int mtrl_btn_corner_radius=1040;
        public static final int mtrl_btn_dialog_btn_min_width=1041;
        public static final int mtrl_btn_disabled_elevation=1042;
        public static final int mtrl_btn_disabled_z=1043;
        public static final int mtrl_btn_elevation=1044;
        public static final int mtrl_btn_focused_z=1045;
        public static final int mtrl_btn_hovered_z=1046;
        public static final int mtrl_btn_icon_btn_padding_left=1047;
        public static final int mtrl_btn_icon_padding=1048;
        public static final int mtrl_btn_inset=1049;
        public static final int mtrl_btn_letter_spacing=1050;
        public static final int mtrl_btn_padding_bottom=1051;
        public static final int mtrl_btn_padding_left=1052;
        public static final int mtrl_btn_padding_right=1053;
        public static final int mtrl_btn_padding_top=1054;
        public static final int mtrl_btn_pressed_z=1055;
        public static final int mtrl_btn_stroke_size=1056;
        public static final int mtrl_btn_text_btn_icon_padding=1057;
        public static final int mtrl_btn_text_btn_padding_left=1058;
        public static final int mtrl_btn_text_btn_padding_right=1059;
        public static final int mtrl_btn_text_size=1060;
        public static final int mtrl_btn_z=1061;
        public static final int mtrl_card_elevation=1062;
        public static final int mtrl_card_spacing=1063;
        public static final int mtrl_chip_pressed_translation_z=1064;
        public static final int mtrl_chip_text_size=1065;
        public static final int mtrl_fab_elevation=1066;
        public static final int mtrl_fab_translation_z_hovered_focused=1067;
        public static final int mtrl_fab_translation_z_pressed=1068;
        public static final int mtrl_navigation_elevation=1069;
        public static final int mtrl_navigation_item_horizontal_padding=1070;
        public static final int mtrl_navigation_item_icon_padding=1071;
        public static final int mtrl_snackbar_background_corner_radius=1072;
        public static final int mtrl_snackbar_margin=1073;
        public static final int mtrl_textinput_box_bottom_offset=1074;
        public static final int mtrl_textinput_box_corner_radius_medium=1075;
        public static final int mtrl_textinput_box_corner_radius_small=1076;
        public static final int mtrl_textinput_box_label_cutout_padding=1077;
        public static final int mtrl_textinput_box_padding_end=1078;
        public static final int mtrl_textinput_box_stroke_width_default=1079;
        public static final int mtrl_textinput_box_stroke_width_focused=1080;
        public static final int mtrl_textinput_outline_box_expanded_padding=1081;
        public static final int mtrl_toolbar_default_height=1082;
        public static final int notification_action_icon_size=1083;
        public static final int notification_action_text_size=1084;
        public static final int notification_big_circle_margin=1085;
        public static final int notification_content_margin_start=1086;
        public static final int notification_large_icon_height=1087;
        public static final int notification_large_icon_width=1088;
        public static final int notification_main_column_padding_top=1089;
        public static final int notification_media_narrow_margin=1090;
        public static final int notification_right_icon_size=1091;
        public static final int notification_right_side_padding_top=1092;
        public static final int notification_small_icon_background_padding=1093;
        public static final int notification_small_icon_size_as_large=1094;
        public static final int notification_subtext_size=1095;
        public static final int notification_top_pad=1096;
        public static final int notification_top_pad_large_text=1097;
        public static final int pickerview_textsize=1098;
        public static final int pickerview_topbar_btn_textsize=1099;
        public static final int pickerview_topbar_height=1100;
        public static final int pickerview_topbar_padding=1101;
        public static final int pickerview_topbar_title_textsize=1102;
        public static final int subtitle_corner_radius=1103;
        public static final int subtitle_outline_width=1104;
        public static final int subtitle_shadow_offset=1105;
        public static final int subtitle_shadow_radius=1106;
        public static final int toolbar_height_nobar=1107;
        public static final int tooltip_corner_radius=1108;
        public static final int tooltip_horizontal_padding=1109;
        public static final int tooltip_margin=1110;
        public static final int tooltip_precise_anchor_extra_offset=1111;
        public static final int tooltip_precise_anchor_threshold=1112;
        public static final int tooltip_vertical_padding=1113;
        public static final int tooltip_y_offset_non_touch=1114;
        public static final int tooltip_y_offset_touch=1115;
    }

    /**
     * Colors span 733–878, 146 entries, with suffixes sorted as text. material_grey_100 is 809,
     * grey_300 810, grey_50 811 and grey_600 812, so the number does not follow the shade.
     */
    public static final class color {
        public static final int abc_background_cache_hint_selector_material_dark=733;
        public static final int abc_background_cache_hint_selector_material_light=734;
        public static final int abc_btn_colored_borderless_text_material=735;
        public static final int abc_btn_colored_text_material=736;
        public static final int abc_color_highlight_material=737;
        public static final int abc_decor_view_status_guard=738;
        public static final int abc_decor_view_status_guard_light=739;
        public static final int abc_hint_foreground_material_dark=740;
        public static final int abc_hint_foreground_material_light=741;
        public static final int abc_input_method_navigation_guard=742;
        public static final int abc_primary_text_disable_only_material_dark=743;
        public static final int abc_primary_text_disable_only_material_light=744;
        public static final int abc_primary_text_material_dark=745;
        public static final int abc_primary_text_material_light=746;
        public static final int abc_search_url_text=747;
        public static final int abc_search_url_text_normal=748;
        public static final int abc_search_url_text_pressed=749;
        public static final int abc_search_url_text_selected=750;
        public static final int abc_secondary_text_material_dark=751;
        public static final int abc_secondary_text_material_light=752;
        public static final int abc_tint_btn_checkable=753;
        public static final int abc_tint_default=754;
        public static final int abc_tint_edittext=755;
        public static final int abc_tint_seek_thumb=756;
        public static final int abc_tint_spinner=757;
        public static final int abc_tint_switch_track=758;
        public static final int accent_material_dark=759;
        public static final int accent_material_light=760;
        public static final int androidx_core_ripple_material_light=761;
        public static final int androidx_core_secondary_text_default_material_light=762;
        public static final int background_floating_material_dark=763;
        public static final int background_floating_material_light=764;
        public static final int background_material_dark=765;
        public static final int background_material_light=766;
        public static final int bright_foreground_disabled_material_dark=767;
        public static final int bright_foreground_disabled_material_light=768;
        public static final int bright_foreground_inverse_material_dark=769;
        public static final int bright_foreground_inverse_material_light=770;
        public static final int bright_foreground_material_dark=771;
        public static final int bright_foreground_material_light=772;
        public static final int button_material_dark=773;
        public static final int button_material_light=774;
        public static final int cardview_dark_background=775;
        public static final int cardview_light_background=776;
        public static final int cardview_shadow_end_color=777;
        public static final int cardview_shadow_start_color=778;
        public static final int design_bottom_navigation_shadow_color=779;
        public static final int design_default_color_primary=780;
        public static final int design_default_color_primary_dark=781;
        public static final int design_error=782;
        public static final int design_fab_shadow_end_color=783;
        public static final int design_fab_shadow_mid_color=784;
        public static final int design_fab_shadow_start_color=785;
        public static final int design_fab_stroke_end_inner_color=786;
        public static final int design_fab_stroke_end_outer_color=787;
        public static final int design_fab_stroke_top_inner_color=788;
        public static final int design_fab_stroke_top_outer_color=789;
        public static final int design_snackbar_background_color=790;
        public static final int design_tint_password_toggle=791;
        public static final int dim_foreground_disabled_material_dark=792;
        public static final int dim_foreground_disabled_material_light=793;
        public static final int dim_foreground_material_dark=794;
        public static final int dim_foreground_material_light=795;
        public static final int error_color_material_dark=796;
        public static final int error_color_material_light=797;
        public static final int foreground_material_dark=798;
        public static final int foreground_material_light=799;
        public static final int highlighted_text_material_dark=800;
        public static final int highlighted_text_material_light=801;
        public static final int hint_foreground_material_dark=802;
        public static final int hint_foreground_material_light=803;
        public static final int material_blue_grey_800=804;
        public static final int material_blue_grey_900=805;
        public static final int material_blue_grey_950=806;
        public static final int material_deep_teal_200=807;
        public static final int material_deep_teal_500=808;
        public static final int material_grey_100=809;
        public static final int material_grey_300=810;
        public static final int material_grey_50=811;
        public static final int material_grey_600=812;
        public static final int material_grey_800=813;
        public static final int material_grey_850=814;
        public static final int material_grey_900=815;
        public static final int mis_actionbar_color=816;
        public static final int mis_default_text_color=817;
        public static final int mis_folder_text_color=818;
        public static final int mtrl_bottom_nav_colored_item_tint=819;
        public static final int mtrl_bottom_nav_item_tint=820;
        public static final int mtrl_btn_bg_color_disabled=821;
        public static final int mtrl_btn_bg_color_selector=822;
        public static final int mtrl_btn_ripple_color=823;
        public static final int mtrl_btn_stroke_color_selector=824;
        public static final int mtrl_btn_text_btn_ripple_color=825;
        public static final int mtrl_btn_text_color_disabled=826;
        public static final int mtrl_btn_text_color_selector=827;
        public static final int mtrl_btn_transparent_bg_color=828;
        public static final int mtrl_chip_background_color=829;
        public static final int mtrl_chip_close_icon_tint=830;
        public static final int mtrl_chip_ripple_color=831;
        public static final int mtrl_chip_text_color=832;
        public static final int mtrl_fab_ripple_color=833;
        public static final int mtrl_scrim_color=834;
        public static final int mtrl_tabs_colored_ripple_color=835;
        public static final int mtrl_tabs_icon_color_selector=836;
        public static final int mtrl_tabs_icon_color_selector_colored=837;
        public static final int mtrl_tabs_legacy_text_color_selector=838;
        public static final int mtrl_tabs_ripple_color=839;
        public static final int mtrl_text_btn_text_color_selector=840;
        public static final int mtrl_textinput_default_box_stroke_color=841;
        public static final int mtrl_textinput_disabled_color=842;
        public static final int mtrl_textinput_filled_box_default_background_color=843;
        public static final int mtrl_textinput_hovered_box_stroke_color=844;
        public static final int notification_action_color_filter=845;
        public static final int notification_icon_bg_color=846;
        public static final int notification_material_background_media_default_color=847;
        /**
         * The pickerview_ colors take 848–856, between
         * notification_material_background_media_default_color (847) and
         * primary_dark_material_dark (857).
         */
        public static final int pickerview_bgColor_default=848;
        public static final int pickerview_bgColor_overlay=849;
        public static final int pickerview_bg_topbar=850;
        public static final int pickerview_timebtn_nor=851;
        public static final int pickerview_timebtn_pre=852;
        public static final int pickerview_topbar_title=853;
        public static final int pickerview_wheelview_textcolor_center=854;
        public static final int pickerview_wheelview_textcolor_divider=855;
        public static final int pickerview_wheelview_textcolor_out=856;
        public static final int primary_dark_material_dark=857;
        public static final int primary_dark_material_light=858;
        public static final int primary_material_dark=859;
        public static final int primary_material_light=860;
        public static final int primary_text_default_material_dark=861;
        public static final int primary_text_default_material_light=862;
        public static final int primary_text_disabled_material_dark=863;
        public static final int primary_text_disabled_material_light=864;
        public static final int ripple_material_dark=865;
        public static final int ripple_material_light=866;
        public static final int secondary_text_default_material_dark=867;
        public static final int secondary_text_default_material_light=868;
        public static final int secondary_text_disabled_material_dark=869;
        public static final int secondary_text_disabled_material_light=870;
        public static final int switch_thumb_disabled_material_dark=871;
        public static final int switch_thumb_disabled_material_light=872;
        public static final int switch_thumb_material_dark=873;
        public static final int switch_thumb_material_light=874;
        public static final int switch_thumb_normal_material_dark=875;
        public static final int switch_thumb_normal_material_light=876;
        public static final int tooltip_background_dark=877;
        public static final int tooltip_background_light=878;
    }

    /**
     * Booleans span 724–732, nine distinct ints. The fields are int, not boolean, so an expression
     * such as if (R2.bool.abc_action_bar_embed_tabs) does not compile.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=724;
        public static final int abc_action_bar_embed_tabs_pre_jb=725;
        public static final int abc_action_bar_expanded_action_views_exclusive=726;
        public static final int abc_allow_stacked_button_bar=727;
        public static final int abc_config_actionMenuItemAllCaps=728;
        public static final int abc_config_allowActionMenuItemTextWithIcon=729;
        public static final int abc_config_closeDialogWhenTouchOutside=730;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=731;
        public static final int mtrl_btn_textappearance_all_caps=732;
    }
    /**
     * Animation constants run 1–35 and start at 1, so no constant anywhere in R2 equals 0.
     * abc_fade_in (1) and abc_fade_out (2) are the two lowest values in the file.
     */
    public static final class anim {
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        /**
         * com_popup_in_anim (25) and com_popup_out_anim (26) follow the btn_ block, which ends at
         * 24, and precede the design_ entries at 27.
         */
        public static final int com_popup_in_anim = 25;
        public static final int com_popup_out_anim = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int fragment_fast_out_extra_slow_in = 31;
        /**
         * The four pickerview_ animations take 32–35, the highest anim values. The dialog scale
         * pair precedes the slide pair because "d" sorts before "s".
         */
        public static final int pickerview_dialog_scale_in = 32;
        public static final int pickerview_dialog_scale_out = 33;
        public static final int pickerview_slide_in_bottom = 34;
        public static final int pickerview_slide_out_bottom = 35;
    }
}
