package com.weltedex.shop.webview;

/**
 * Holds resource id constants for styleable attributes.
 */
public final class R2 {

  /**
   * Each constant is named group, underscore, attribute, and the values run one apart with no gaps
   * or repeats, from 2645 up to 2978, which is 2978 - 2645 + 1 = 334 entries. They are static
   * final int fields with constant initializers, so they are compile-time constants. Java copies
   * them into every class that reads them, so a changed value reaches a caller only when that
   * caller is compiled again. Because they are constant expressions they can also serve as switch
   * case labels and annotation values, and two entries sharing one value would make such a switch
   * fail to compile.
   */
  public static final class styleable {
    /**
     * This first entry fixes the base at 2645. Adding a name anywhere in the sorted run would move
     * every later value up by one, and classes compiled against the old values would keep the old
     * numbers.
     */
    public static final int ClassicsHeader_srlDrawableSize = 2645;

    public static final int ClassicsHeader_srlEnableLastTime = 2646;

    public static final int ClassicsHeader_srlFinishDuration = 2647;

    public static final int ClassicsHeader_srlPrimaryColor = 2648;

    public static final int ClassicsHeader_srlTextFailed = 2649;

    public static final int ClassicsHeader_srlTextFinish = 2650;

    public static final int ClassicsHeader_srlTextLoading = 2651;

    public static final int ClassicsHeader_srlTextPulling = 2652;

    public static final int ClassicsHeader_srlTextRefreshing = 2653;

    public static final int ClassicsHeader_srlTextRelease = 2654;

    public static final int ClassicsHeader_srlTextSecondary = 2655;

    public static final int ClassicsHeader_srlTextSizeTime = 2656;

    public static final int ClassicsHeader_srlTextSizeTitle = 2657;

    public static final int ClassicsHeader_srlTextTimeMarginTop = 2658;

    public static final int ClassicsHeader_srlTextUpdate = 2659;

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
     * Entries are ordered by group first and attribute second, not by the full name as one string.
     * CollapsingToolbarLayout_Layout counts as its own group, so it follows
     * CollapsingToolbarLayout_toolbarId at 2675, even though an uppercase L would sort before a
     * lowercase t in plain string order.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 2676;

    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 2677;

    /**
     * Within a group the order is plain attribute-name order, so alpha at 2678 comes before
     * android_alpha at 2679, because l sorts before n.
     */
    public static final int ColorStateListItem_alpha = 2678;

    public static final int ColorStateListItem_android_alpha = 2679;

    public static final int ColorStateListItem_android_color = 2680;

    public static final int CompoundButton_android_button = 2681;

    public static final int CompoundButton_buttonCompat = 2682;

    public static final int CompoundButton_buttonTint = 2683;

    public static final int CompoundButton_buttonTintMode = 2684;

    public static final int CoordinatorLayout_keylines = 2685;

    public static final int CoordinatorLayout_statusBarBackground = 2686;

    public static final int CoordinatorLayout_Layout_android_layout_gravity = 2687;

    public static final int CoordinatorLayout_Layout_layout_anchor = 2688;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2689;

    public static final int CoordinatorLayout_Layout_layout_behavior = 2690;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 2691;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 2692;

    public static final int CoordinatorLayout_Layout_layout_keyline = 2693;

    /**
     * DesignTheme_bottomSheetDialogTheme at 2694 and
     * MaterialComponentsTheme_bottomSheetDialogTheme at 2859 share an attribute name but are
     * distinct constants. The type system does not catch a mix-up.
     */
    public static final int DesignTheme_bottomSheetDialogTheme = 2694;

    public static final int DesignTheme_bottomSheetStyle = 2695;

    public static final int DrawerArrowToggle_arrowHeadLength = 2696;

    public static final int DrawerArrowToggle_arrowShaftLength = 2697;

    public static final int DrawerArrowToggle_barLength = 2698;

    public static final int DrawerArrowToggle_color = 2699;

    public static final int DrawerArrowToggle_drawableSize = 2700;

    public static final int DrawerArrowToggle_gapBetweenBars = 2701;

    public static final int DrawerArrowToggle_spinBars = 2702;

    public static final int DrawerArrowToggle_thickness = 2703;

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
     * The same attribute name can appear under several groups with different values.
     * FloatingActionButton_backgroundTint is 2726 and MaterialButton_backgroundTint is 2845, so
     * the group prefix must match the view being styled.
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

    public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 2739;

    public static final int FlowLayout_itemSpacing = 2740;

    public static final int FlowLayout_lineSpacing = 2741;

    public static final int FontFamily_fontProviderAuthority = 2742;

    public static final int FontFamily_fontProviderCerts = 2743;

    public static final int FontFamily_fontProviderFetchStrategy = 2744;

    public static final int FontFamily_fontProviderFetchTimeout = 2745;

    public static final int FontFamily_fontProviderPackage = 2746;

    public static final int FontFamily_fontProviderQuery = 2747;

    public static final int FontFamily_fontProviderSystemFontFamily = 2748;

    /**
     * The android_ marker keeps platform-namespace attributes apart from same-named ones.
     * FontFamilyFont_android_fontStyle at 2750 and FontFamilyFont_fontStyle at 2755 are separate
     * entries, so the constant must follow the namespace the attribute was declared in.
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

    public static final int ForegroundLinearLayout_android_foreground = 2759;

    public static final int ForegroundLinearLayout_android_foregroundGravity = 2760;

    public static final int ForegroundLinearLayout_foregroundInsidePadding = 2761;

    /**
     * The android_id entry exists in three groups with three values: Fragment is 2762, MenuGroup
     * is 2893 and MenuItem is 2906. Swapping one for another still compiles, because all are plain
     * ints.
     */
    public static final int Fragment_android_id = 2762;

    public static final int Fragment_android_name = 2763;

    public static final int Fragment_android_tag = 2764;

    public static final int FragmentContainerView_android_name = 2765;

    public static final int FragmentContainerView_android_tag = 2766;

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

    public static final int GenericDraweeHierarchy_roundWithOverlayColor = 2790;

    public static final int GenericDraweeHierarchy_roundedCornerRadius = 2791;

    public static final int GenericDraweeHierarchy_roundingBorderColor = 2792;

    public static final int GenericDraweeHierarchy_roundingBorderPadding = 2793;

    public static final int GenericDraweeHierarchy_roundingBorderWidth = 2794;

    public static final int GenericDraweeHierarchy_viewAspectRatio = 2795;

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

    public static final int GradientColorItem_android_color = 2808;

    public static final int GradientColorItem_android_offset = 2809;

    public static final int LinearLayoutCompat_android_baselineAligned = 2810;

    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 2811;

    public static final int LinearLayoutCompat_android_gravity = 2812;

    public static final int LinearLayoutCompat_android_orientation = 2813;

    public static final int LinearLayoutCompat_android_weightSum = 2814;

    public static final int LinearLayoutCompat_divider = 2815;

    public static final int LinearLayoutCompat_dividerPadding = 2816;

    public static final int LinearLayoutCompat_measureWithLargestChild = 2817;

    public static final int LinearLayoutCompat_showDividers = 2818;

    public static final int LinearLayoutCompat_Layout_android_layout_gravity = 2819;

    public static final int LinearLayoutCompat_Layout_android_layout_height = 2820;

    public static final int LinearLayoutCompat_Layout_android_layout_weight = 2821;

    public static final int LinearLayoutCompat_Layout_android_layout_width = 2822;

    public static final int ListPopupWindow_android_dropDownHorizontalOffset = 2823;

    public static final int ListPopupWindow_android_dropDownVerticalOffset = 2824;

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
     * The MaterialButton group opens at 2841 with four android_inset entries that sort ahead of
     * backgroundTint, because a sorts before b.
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
     * MaterialCardView carries only strokeColor and strokeWidth here, at 2857 and 2858. They
     * follow directly after MaterialButton_strokeWidth at 2856, with no gap between the groups.
     */
    public static final int MaterialCardView_strokeColor = 2857;

    public static final int MaterialCardView_strokeWidth = 2858;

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

    public static final int MaterialComponentsTheme_snackbarButtonStyle = 2875;

    public static final int MaterialComponentsTheme_tabStyle = 2876;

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

    public static final int MenuGroup_android_checkableBehavior = 2891;

    public static final int MenuGroup_android_enabled = 2892;

    public static final int MenuGroup_android_id = 2893;

    public static final int MenuGroup_android_menuCategory = 2894;

    public static final int MenuGroup_android_orderInCategory = 2895;

    public static final int MenuGroup_android_visible = 2896;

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

    public static final int MenuView_android_headerBackground = 2920;

    public static final int MenuView_android_horizontalDivider = 2921;

    public static final int MenuView_android_itemBackground = 2922;

    public static final int MenuView_android_itemIconDisabledAlpha = 2923;

    public static final int MenuView_android_itemTextAppearance = 2924;

    public static final int MenuView_android_verticalDivider = 2925;

    public static final int MenuView_android_windowAnimationStyle = 2926;

    public static final int MenuView_preserveIconSpacing = 2927;

    public static final int MenuView_subMenuArrow = 2928;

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

    public static final int PopupWindow_android_popupAnimationStyle = 2941;

    public static final int PopupWindow_android_popupBackground = 2942;

    public static final int PopupWindow_overlapAnchor = 2943;

    /**
     * This group holds only one entry, so removing it would drop the group entirely and shift
     * every later value down by one.
     */
    public static final int PopupWindowBackgroundState_state_above_anchor = 2944;

    /**
     * The QRCodeView group runs from 2945 to 2978, which is 34 entries, each carrying the qrcv_
     * attribute prefix. That prefix is part of the attribute name and sets its sort position, not
     * the group's.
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

    /**
     * This is the last entry and the highest value in the class. Anything appended after it in
     * sorted order would take 2979.
     */
    public static final int QRCodeView_qrcv_verticalBias = 2978;
  }
}
