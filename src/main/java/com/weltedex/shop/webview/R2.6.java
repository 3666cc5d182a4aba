package com.weltedex.shop.webview;

/**
 * Holds only static int constants grouped by nested class. An instance carries no state, and
 * nothing here changes at run time. Every field is a compile-time constant: final, static, and set
 * from a literal. So javac copies the number into each class that reads it, and it can serve as a
 * switch case label or an annotation element value. After a value here is edited, classes already
 * compiled against the old number keep using it until they are rebuilt too.
 */
public final class R2 {
    /**
     * Entries run from 1 to 35 with no gaps, one number per name, and no two names share a value.
     * Code that tells entries apart by number, such as a switch over these fields, depends on that
     * uniqueness. A duplicate would not compile as two case labels in one switch.
     */
    public static final class anim {
        /**
         * The numbering starts at 1 rather than 0, so a zero int never matches any entry of this
         * class. A check for 0 can therefore tell "no entry" apart from a real one here.
         */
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
        /**
         * Names are kept in character order, with numbers rising in the same order. A name slotted
         * into the middle needs a free number, which means every later entry has to move up by one
         * to stay unique.
         */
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
        public static final int com_popup_in_anim = 25;
        public static final int com_popup_out_anim = 26;
        public static final int design_bottom_sheet_slide_in = 27;
        public static final int design_bottom_sheet_slide_out = 28;
        public static final int design_snackbar_in = 29;
        public static final int design_snackbar_out = 30;
        public static final int fragment_fast_out_extra_slow_in = 31;
        public static final int pickerview_dialog_scale_in = 32;
        public static final int pickerview_dialog_scale_out = 33;
        public static final int pickerview_slide_in_bottom = 34;
        public static final int pickerview_slide_out_bottom = 35;
    }

    /**
     * Values run from 557 to 723 with no gaps, so no value in this class overlaps the 1 to 35
     * range of anim. A number from one group therefore never equals a number from the other, even
     * when both are stored in the same int variable.
     */
    public static final class attr {
        /**
         * Ordering here is by raw character code, so upper-case letters sort before lower-case
         * ones. For example, titleMarginTop (694) comes before titleMargins (695), because 'T' is
         * 84 and 's' is 115. Any new name must follow the same rule to keep numbers rising along
         * the list.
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
        /**
         * The names switch here from the srl prefix to unprefixed ones, yet the count goes on
         * without a gap from 601 to 602. The numbering is one sequence for the whole class and
         * does not restart per prefix.
         */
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
        /**
         * This is the highest value in the class, 723. 723 minus 557 plus 1 gives 167, so the
         * class holds 167 distinct numbers.
         */
        public static final int windowNoTitle = 723;
    }
}
