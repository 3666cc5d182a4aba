package com.weltedex.shop;

/**
 * Constants shared by the base screens, dialogs and presenters; none are needed so far.
 */
public interface IConstant {
}
