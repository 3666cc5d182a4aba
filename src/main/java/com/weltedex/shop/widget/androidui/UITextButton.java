/*
 * Keeps a normal and a pressed value for each of text, fill and stroke colour. Each setter stores
 * one value and then rebuilds the whole ColorStateList or StateListDrawable from all stored
 * values. Text colours start from the colour the layout applied; fill and stroke colours start
 * transparent. Setting only the normal fill therefore leaves the pressed state transparent.
 */
package com.weltedex.shop.widget.androidui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used as a button. The colour setters give it a rounded background with a stroke, and
 * text, background and stroke for the normal and the pressed state. Until one of them is called it
 * keeps the look the layout gives it.
 */
public class UITextButton extends TextView {

    private int normalTextColor;
    private int pressedTextColor;

    private int normalBackgroundColor = Color.TRANSPARENT;
    private int pressedBackgroundColor = Color.TRANSPARENT;

    private int normalStrokeColor = Color.TRANSPARENT;
    private int pressedStrokeColor = Color.TRANSPARENT;
    private final int strokeWidth;

    private final float radius;

    public UITextButton(Context context) {
        this(context, null);
    }

    public UITextButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UITextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Read after super has applied the layout's text colour, so both states start equal.
        // Setting just one of them keeps the other at the layout colour.
        normalTextColor = getCurrentTextColor();
        pressedTextColor = normalTextColor;
        // The stroke is one dp rounded to whole pixels, so density 2.75 gives 3px. The corner
        // radius is 2dp and is not rounded.
        strokeWidth = Math.round(density);
        radius = 2 * density;
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        updateTextColor();
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
        updateTextColor();
    }

    public void setNormalBackgroundColor(int color) {
        normalBackgroundColor = color;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedBackgroundColor = color;
        updateBackground();
    }

    public void setNormalStrokeColor(int color) {
        normalStrokeColor = color;
        updateBackground();
    }

    public void setPressedStrokeColor(int color) {
        pressedStrokeColor = color;
        updateBackground();
    }

    private void updateTextColor() {
        // ColorStateList picks the first entry that matches, so pressed must be listed first. The
        // empty state set matches everything and serves as the fallback.
        setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{pressedTextColor, normalTextColor}));
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, shape(pressedBackgroundColor, pressedStrokeColor));
        // StateListDrawable also uses the first matching state, so the empty set must be added
        // last or it would override pressed.
        background.addState(new int[]{}, shape(normalBackgroundColor, normalStrokeColor));
        setBackground(background);
    }

    private GradientDrawable shape(int color, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
