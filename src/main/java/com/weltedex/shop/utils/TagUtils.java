/*
 * Fills a TagFlowLayout with promotion tags. An optional activity tag comes first with fixed
 * colours, followed by the sale tags in their given order. The layout is hidden when there are no
 * tags at all. Each tag becomes a UITextButton whose text, background and border colours come from
 * the tag. Normal and pressed states use the same colour, so pressing does not change its look.
 */
package com.weltedex.shop.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltedex.shop.R;
import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.widget.androidui.UITextButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：标签
 */

public class TagUtils {

    /**
     * 初始化促销标签
     *
     * @param ActivityTag 标签
     */
    public static void init(String ActivityTag, List<TagBean> SaleTags, TagFlowLayout tagFlowLayout) {
        // Uses a default tag height of 16dp.
        init(ActivityTag, SaleTags, tagFlowLayout, 16);
    }

    /**
     * 初始化促销标签
     */
    public static void init(String ActivityTag, List<TagBean> SaleTags, TagFlowLayout tagFlowLayout, final int height) {

        final List<TagBean> tagBeans = new ArrayList<>();
        // The activity tag is built here. Its text and border share one colour value, and its
        // background uses the value the background fallback below also uses.
        if (!TextUtils.isEmpty(ActivityTag)) {
            TagBean tagBean = new TagBean();
            tagBean.Text = ActivityTag;

            //标签
            tagBean.Color = "#AB2B2C";
            tagBean.BGColor = "#FFFFFF";
            tagBean.BrdrColor = "#AB2B2C";

            tagBeans.add(tagBean);
        }
        // Sale tags are appended after the activity tag, so the activity tag always appears first
        // when present.
        if (SaleTags != null && SaleTags.size() > 0) {
            tagBeans.addAll(SaleTags);
        }

        if (tagBeans.size() > 0) {

            // Visibility is set explicitly because the else branch may have set the same layout to
            // GONE on an earlier call.
            tagFlowLayout.setVisibility(View.VISIBLE);

            tagFlowLayout.setAdapter(new TagAdapter<TagBean>(tagBeans) {
                @Override
                public View getView(FlowLayout parent, int position, TagBean t) {
                    // A new button is inflated for every position. The layout's root must be a
                    // UITextButton, or the cast fails.
                    final UITextButton button = (UITextButton) View.inflate(tagFlowLayout.getContext(), R.layout.tagflow_tv, null);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Height is given in dp and converted to pixels. Width wraps the text, and the
                    // 4dp right and bottom margins space the tags in the flow.
                    layoutParams.height = DensityUtils.dp2px(height);
                    layoutParams.rightMargin = DensityUtils.dp2px(4);
                    layoutParams.bottomMargin = DensityUtils.dp2px(4);
                    button.setGravity(Gravity.CENTER);
                    button.setLayoutParams(layoutParams);

                    button.setText(t.Text);
                    //标签
                    int color;
                    try {
                        // A colour without a '#' gets one prefixed, so "FF0000" and "#FF0000" both
                        // parse. A null or unparsable value goes to the catch, which uses the
                        // default colour.
                        if (t.Color.indexOf("#") != -1) {
                            color = Color.parseColor(t.Color);
                        } else {
                            color = Color.parseColor("#" + t.Color);
                        }
                    } catch (Exception e) {
                        color = Color.parseColor("#AB2B2C");
                    }
                    button.setNormalTextColor(color);
                    button.setPressedTextColor(color);

                    int bgcolor;
                    try {
                        if (t.BGColor.indexOf("#") != -1) {
                            bgcolor = Color.parseColor(t.BGColor);
                        } else {
                            bgcolor = Color.parseColor("#" + t.BGColor);
                        }
                    } catch (Exception e) {
                        // The background falls back to the same value set for the activity tag's
                        // background.
                        bgcolor = Color.parseColor("#FFFFFF");
                    }

                    button.setNormalBackgroundColor(bgcolor);
                    button.setPressedBackgroundColor(bgcolor);

                    int brdrcolor;
                    try {
                        if (t.BrdrColor.indexOf("#") != -1) {
                            brdrcolor = Color.parseColor(t.BrdrColor);
                        } else {
                            brdrcolor = Color.parseColor("#" + t.BrdrColor);
                        }
                    } catch (Exception e) {
                        // The border falls back to the same value as the text colour default.
                        brdrcolor = Color.parseColor("#AB2B2C");
                    }
                    button.setNormalStrokeColor(brdrcolor);
                    button.setPressedStrokeColor(brdrcolor);
                    return button;
                }
            });

        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
    }
}
