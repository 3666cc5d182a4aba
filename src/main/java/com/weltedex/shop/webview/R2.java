package com.weltedex.shop.webview;

/**
 * This class holds only int constants grouped under a nested class, with no state and no methods.
 * Each field is static final with a constant initializer, so the Java compiler copies the number
 * into any class that reads it. A changed value here reaches such classes only after they are
 * recompiled as well.
 */
public final class R2 {
    /**
     * Each name is a group prefix, an underscore, then an attribute suffix. Across the class the
     * values run from 2306 to 2644 with no gaps and no repeats: 339 entries for 339 numbers. Two
     * names sharing a number could not be told apart wherever the number is compared. In a switch,
     * such a pair would fail to compile as duplicate case labels.
     */
    public static final class styleable {
        /**
         * ActionBar_ takes 2306 through 2334, 29 values in alphabetical order of suffix. The same
         * suffix under another prefix gets its own value: ActionBar_background is 2306 while
         * ActionMode_background is 2337. A value therefore identifies a prefix and attribute
         * together, never the attribute alone.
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
        public static final int ActionBar_divider = 2317;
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
        public static final int ActionBar_popupTheme = 2328;
        public static final int ActionBar_progressBarPadding = 2329;
        public static final int ActionBar_progressBarStyle = 2330;
        public static final int ActionBar_subtitle = 2331;
        public static final int ActionBar_subtitleTextStyle = 2332;
        public static final int ActionBar_title = 2333;
        public static final int ActionBar_titleTextStyle = 2334;
        /**
         * ActionBarLayout_ and ActionMenuItemView_ each have a single entry, 2335 and 2336,
         * sitting between the ActionBar_ and ActionMode_ runs.
         */
        public static final int ActionBarLayout_android_layout_gravity = 2335;
        public static final int ActionMenuItemView_android_minWidth = 2336;
        public static final int ActionMode_background = 2337;
        public static final int ActionMode_backgroundSplit = 2338;
        public static final int ActionMode_closeItemLayout = 2339;
        public static final int ActionMode_height = 2340;
        public static final int ActionMode_subtitleTextStyle = 2341;
        public static final int ActionMode_titleTextStyle = 2342;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 2343;
        public static final int ActivityChooserView_initialActivityCount = 2344;
        public static final int AlertDialog_android_layout = 2345;
        public static final int AlertDialog_buttonIconDimen = 2346;
        public static final int AlertDialog_buttonPanelSideLayout = 2347;
        public static final int AlertDialog_listItemLayout = 2348;
        public static final int AlertDialog_listLayout = 2349;
        public static final int AlertDialog_multiChoiceItemLayout = 2350;
        public static final int AlertDialog_showTitle = 2351;
        public static final int AlertDialog_singleChoiceItemLayout = 2352;
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 2353;
        public static final int AnimatedStateListDrawableCompat_android_dither = 2354;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 2355;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 2356;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 2357;
        public static final int AnimatedStateListDrawableCompat_android_visible = 2358;
        public static final int AnimatedStateListDrawableItem_android_drawable = 2359;
        public static final int AnimatedStateListDrawableItem_android_id = 2360;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 2361;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 2362;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 2363;
        public static final int AnimatedStateListDrawableTransition_android_toId = 2364;
        /**
         * The AppBarLayout_ entries fall in two separate runs: 2365 to 2370 here, and 2375 to 2376
         * for the AppBarLayout_Layout_ pair further down.
         */
        public static final int AppBarLayout_android_background = 2365;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 2366;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 2367;
        public static final int AppBarLayout_elevation = 2368;
        public static final int AppBarLayout_expanded = 2369;
        /**
         * Declared here but numbered after the four AppBarLayoutStates_ entries (2371 to 2374), so
         * declaration order and numeric order differ at this point. A range test such as 2365 to
         * 2376 for the AppBarLayout prefix would also match every AppBarLayoutStates_ value. Refer
         * to these fields by name, not by position or range.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 2375;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 2376;
        /**
         * 2370 ends the first AppBarLayout_ run. The next number, 2371, belongs to
         * AppBarLayoutStates_state_collapsed.
         */
        public static final int AppBarLayout_liftOnScroll = 2370;
        public static final int AppBarLayoutStates_state_collapsed = 2371;
        public static final int AppBarLayoutStates_state_collapsible = 2372;
        public static final int AppBarLayoutStates_state_liftable = 2373;
        public static final int AppBarLayoutStates_state_lifted = 2374;
        public static final int AppCompatImageView_android_src = 2377;
        public static final int AppCompatImageView_srcCompat = 2378;
        public static final int AppCompatImageView_tint = 2379;
        public static final int AppCompatImageView_tintMode = 2380;
        public static final int AppCompatSeekBar_android_thumb = 2381;
        public static final int AppCompatSeekBar_tickMark = 2382;
        public static final int AppCompatSeekBar_tickMarkTint = 2383;
        public static final int AppCompatSeekBar_tickMarkTintMode = 2384;
        /**
         * AppCompatTextHelper_ spans 2385 to 2391.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 2385;
        public static final int AppCompatTextHelper_android_drawableEnd = 2386;
        public static final int AppCompatTextHelper_android_drawableLeft = 2387;
        public static final int AppCompatTextHelper_android_drawableRight = 2388;
        public static final int AppCompatTextHelper_android_drawableStart = 2389;
        public static final int AppCompatTextHelper_android_drawableTop = 2390;
        public static final int AppCompatTextHelper_android_textAppearance = 2391;
        /**
         * AppCompatTextView_android_textAppearance (2392) sits right after
         * AppCompatTextHelper_android_textAppearance (2391) but is a different value. A check
         * against one will not match the other. AppCompatTextView_ runs to 2412, 21 entries.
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
        public static final int AppCompatTextView_textAllCaps = 2411;
        public static final int AppCompatTextView_textLocale = 2412;
        /**
         * AppCompatTheme_ is the largest group: 2413 through 2539, 127 entries.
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
        public static final int AppCompatTheme_windowActionBar = 2530;
        public static final int AppCompatTheme_windowActionBarOverlay = 2531;
        public static final int AppCompatTheme_windowActionModeOverlay = 2532;
        public static final int AppCompatTheme_windowFixedHeightMajor = 2533;
        public static final int AppCompatTheme_windowFixedHeightMinor = 2534;
        public static final int AppCompatTheme_windowFixedWidthMajor = 2535;
        public static final int AppCompatTheme_windowFixedWidthMinor = 2536;
        public static final int AppCompatTheme_windowMinWidthMajor = 2537;
        public static final int AppCompatTheme_windowMinWidthMinor = 2538;
        public static final int AppCompatTheme_windowNoTitle = 2539;
        /**
         * From here on, several suffixes carry the srl lead-in and repeat across groups with
         * distinct values. BallPulseFooter_srlClassicsSpinnerStyle is 2541, while
         * ClassicsFooter_srlClassicsSpinnerStyle is 2621 and
         * ClassicsHeader_srlClassicsSpinnerStyle is 2639.
         */
        public static final int BallPulseFooter_srlAnimatingColor = 2540;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 2541;
        public static final int BallPulseFooter_srlNormalColor = 2542;
        /**
         * BezierRadarHeader_ shares the srlAccentColor and srlPrimaryColor suffixes with the
         * Classics groups below, but at 2543 and 2545.
         */
        public static final int BezierRadarHeader_srlAccentColor = 2543;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 2544;
        public static final int BezierRadarHeader_srlPrimaryColor = 2545;
        public static final int BottomAppBar_backgroundTint = 2546;
        public static final int BottomAppBar_fabAlignmentMode = 2547;
        public static final int BottomAppBar_fabCradleMargin = 2548;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 2549;
        public static final int BottomAppBar_fabCradleVerticalOffset = 2550;
        public static final int BottomAppBar_hideOnScroll = 2551;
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
         * BottomSheetBehavior_Layout_ has four entries, 2562 to 2565. There are no plain
         * BottomSheetBehavior_ entries in this class.
         */
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 2562;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 2563;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 2564;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 2565;
        public static final int ButtonBarLayout_allowStacking = 2566;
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
         * Chip_ spans 2580 to 2613, 34 entries. ChipGroup_ follows at 2614 to 2619, so unlike
         * AppBarLayout these two prefixes do not interleave.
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
        public static final int ChipGroup_checkedChip = 2614;
        public static final int ChipGroup_chipSpacing = 2615;
        public static final int ChipGroup_chipSpacingHorizontal = 2616;
        public static final int ChipGroup_chipSpacingVertical = 2617;
        public static final int ChipGroup_singleLine = 2618;
        public static final int ChipGroup_singleSelection = 2619;
        /**
         * ClassicsFooter_ (2620 to 2637) and ClassicsHeader_ (2638 to 2644) share suffixes but not
         * values. For example, srlAccentColor is 2620 in the footer and 2638 in the header. The
         * gap of 18 holds for all seven shared suffixes (2626 + 18 = 2644), but only because the
         * footer has exactly 18 entries. One more footer entry would change it, so never compute
         * one value from the other.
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
         * ClassicsHeader_ has seven entries, the same first seven suffixes as ClassicsFooter_ and
         * in the same order.
         */
        public static final int ClassicsHeader_srlAccentColor = 2638;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle = 2639;
        public static final int ClassicsHeader_srlDrawableArrow = 2640;
        public static final int ClassicsHeader_srlDrawableArrowSize = 2641;
        public static final int ClassicsHeader_srlDrawableMarginRight = 2642;
        public static final int ClassicsHeader_srlDrawableProgress = 2643;
        /**
         * 2644 is the highest value in the class.
         */
        public static final int ClassicsHeader_srlDrawableProgressSize = 2644;
    }
}
