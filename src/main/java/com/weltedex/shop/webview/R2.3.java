package com.weltedex.shop.webview;

/**
 * Every field below is a static final int set from a literal, so it is a compile-time constant.
 * Java copies such values into each class that reads them when that class is compiled. Changing a
 * number here therefore has no effect on already-compiled callers until they are rebuilt. The
 * class is final and holds only static nested classes, so it is never instantiated or subclassed.
 */
public final class R2 {
  /**
   * Because these are constants rather than plain static fields, they can be used where Java
   * demands a constant, such as case labels and annotation arguments.
   */
  public static final class styleable {
    /**
     * The values in this group run without gaps from 2979 to 3257, one per entry, which gives 3257
     * - 2979 + 1 = 279 entries. Inserting a name anywhere except the end shifts every later value
     * by one. Any stale compiled caller would then quietly read its neighbour's number.
     */
    public static final int RecycleListView_paddingBottomNoButtons = 2979;

    public static final int RecycleListView_paddingTopNoTitle = 2980;

    /**
     * Names carrying an android_ segment follow the Android convention for attributes from the
     * platform namespace, and the rest are attributes declared by the app or its libraries. The
     * segment is part of the name and must be kept when matching against attribute names.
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

    public static final int ScrimInsetsFrameLayout_insetForeground = 2993;

    /**
     * ScrollingViewBehavior_Layout is its own group and keeps the same prefix-then-attribute
     * ordering as SmartRefreshLayout_Layout further down.
     */
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 2994;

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

    public static final int SmartRefreshLayout_srlEnableLoadMore = 3055;

    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 3056;

    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 3057;

    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 3058;

    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 3059;

    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 3060;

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
     * These two entries come after all the SmartRefreshLayout_srl entries rather than in plain
     * character order. The ordering goes by the group prefix first, so a new
     * SmartRefreshLayout_Layout attribute belongs here, not among the srl names.
     */
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 3079;

    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 3080;

    public static final int Snackbar_snackbarButtonStyle = 3081;

    public static final int Snackbar_snackbarStyle = 3082;

    public static final int SnackbarLayout_android_maxWidth = 3083;

    public static final int SnackbarLayout_elevation = 3084;

    public static final int SnackbarLayout_maxActionInlineWidth = 3085;

    public static final int Spinner_android_dropDownWidth = 3086;

    public static final int Spinner_android_entries = 3087;

    public static final int Spinner_android_popupBackground = 3088;

    public static final int Spinner_android_prompt = 3089;

    public static final int Spinner_popupTheme = 3090;

    public static final int StateListDrawable_android_constantSize = 3091;

    public static final int StateListDrawable_android_dither = 3092;

    public static final int StateListDrawable_android_enterFadeDuration = 3093;

    public static final int StateListDrawable_android_exitFadeDuration = 3094;

    public static final int StateListDrawable_android_variablePadding = 3095;

    public static final int StateListDrawable_android_visible = 3096;

    public static final int StateListDrawableItem_android_drawable = 3097;

    public static final int SwipeLayout_bottomEdgeSwipeOffset = 3098;

    public static final int SwipeLayout_clickToClose = 3099;

    public static final int SwipeLayout_drag_edge = 3100;

    public static final int SwipeLayout_leftEdgeSwipeOffset = 3101;

    public static final int SwipeLayout_rightEdgeSwipeOffset = 3102;

    public static final int SwipeLayout_show_mode = 3103;

    public static final int SwipeLayout_topEdgeSwipeOffset = 3104;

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

    public static final int SwitchView_hasShadow = 3119;

    public static final int SwitchView_isOpened = 3120;

    public static final int SwitchView_offColor = 3121;

    public static final int SwitchView_offColorDark = 3122;

    public static final int SwitchView_primaryColor = 3123;

    public static final int SwitchView_primaryColorDark = 3124;

    public static final int SwitchView_ratioAspect = 3125;

    public static final int SwitchView_shadowColor = 3126;

    public static final int TabItem_android_icon = 3127;

    public static final int TabItem_android_layout = 3128;

    public static final int TabItem_android_text = 3129;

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

    public static final int TagFlowLayout_max_select = 3155;

    public static final int TagFlowLayout_tag_gravity = 3156;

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

    public static final int ThemeEnforcement_android_textAppearance = 3201;

    public static final int ThemeEnforcement_enforceMaterialTheme = 3202;

    public static final int ThemeEnforcement_enforceTextAppearance = 3203;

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

    public static final int Toolbar_titleMargins = 3231;

    public static final int Toolbar_titleTextAppearance = 3232;

    public static final int Toolbar_titleTextColor = 3233;

    /**
     * TwoLevelHeader entries reuse the srl attribute prefix seen under SmartRefreshLayout, but
     * they are separate constants with their own numbers. The two groups must not be treated as
     * interchangeable.
     */
    public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 3234;

    public static final int TwoLevelHeader_srlEnableTwoLevel = 3235;

    public static final int TwoLevelHeader_srlFloorDuration = 3236;

    public static final int TwoLevelHeader_srlFloorRage = 3237;

    public static final int TwoLevelHeader_srlMaxRage = 3238;

    public static final int TwoLevelHeader_srlRefreshRage = 3239;

    public static final int View_android_focusable = 3240;

    public static final int View_android_theme = 3241;

    public static final int View_paddingEnd = 3242;

    public static final int View_paddingStart = 3243;

    public static final int View_theme = 3244;

    public static final int ViewBackgroundHelper_android_background = 3245;

    public static final int ViewBackgroundHelper_backgroundTint = 3246;

    public static final int ViewBackgroundHelper_backgroundTintMode = 3247;

    public static final int ViewPager2_android_orientation = 3248;

    public static final int ViewStubCompat_android_id = 3249;

    public static final int ViewStubCompat_android_inflatedId = 3250;

    public static final int ViewStubCompat_android_layout = 3251;

    /**
     * The doubled pickerview prefix is the group name followed by the attribute name, both as
     * declared. It sorts after every capitalised group because lowercase letters come later in
     * character order.
     */
    public static final int pickerview_pickerview_dividerColor = 3252;

    public static final int pickerview_pickerview_gravity = 3253;

    public static final int pickerview_pickerview_lineSpacingMultiplier = 3254;

    public static final int pickerview_pickerview_textColorCenter = 3255;

    public static final int pickerview_pickerview_textColorOut = 3256;

    /**
     * This is the highest value in the class. A new entry added here takes 3258 and leaves every
     * existing number unchanged.
     */
    public static final int pickerview_pickerview_textSize = 3257;
  }

  /**
   * The numbers in this group (1772 to 1828) do not overlap the styleable group (2979 to 3257). No
   * value in the whole class is shared, so constants from both groups can sit in one switch
   * without duplicate case labels failing to compile.
   */
  public static final class style {
    /**
     * The entries run consecutively from 1772 to 1828, which gives 1828 - 1772 + 1 = 57. As with
     * the styleable group, inserting a name in the middle renumbers everything after it.
     */
    public static final int AlertDialog_AppCompat = 1772;

    public static final int AlertDialog_AppCompat_Light = 1773;

    public static final int Animation_AppCompat_Dialog = 1774;

    public static final int Animation_AppCompat_DropDownUp = 1775;

    public static final int Animation_AppCompat_Tooltip = 1776;

    public static final int Animation_Design_BottomSheetDialog = 1777;

    /**
     * App_StartTheme is the only entry here whose name is not built on AppCompat or Design naming.
     * It still takes its place in the sequence, between the Animation and Base entries.
     */
    public static final int App_StartTheme = 1778;

    public static final int Base_AlertDialog_AppCompat = 1779;

    public static final int Base_AlertDialog_AppCompat_Light = 1780;

    public static final int Base_Animation_AppCompat_Dialog = 1781;

    public static final int Base_Animation_AppCompat_DropDownUp = 1782;

    public static final int Base_Animation_AppCompat_Tooltip = 1783;

    public static final int Base_CardView = 1784;

    /**
     * DialogWindowTitleBackground comes before DialogWindowTitle_AppCompat, which shows that a
     * letter sorts ahead of an underscore in this ordering. A new name has to follow the same rule
     * to land at its expected number.
     */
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

    /**
     * Entries that share a long common prefix are ordered segment by segment.
     * Light_Widget_PopupMenu therefore sits between Large_Inverse and Medium, not next to the
     * other Widget styles.
     */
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

    /**
     * This is the highest style value shown. Adding a style after it keeps all existing numbers
     * stable.
     */
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 1828;
  }
}
