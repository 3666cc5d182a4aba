/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.weltedex.shop.func.start.home.adapter;

public class IndexAdapter$1_$$ExternalSynthetic0 {}
