/*
 * Serializable tag holding its display text plus text, background and border colour strings.
 */
package com.weltedex.shop.db;

import java.io.Serializable;

public class TagBean implements Serializable {
	public String Text;
	public String Color;
	public String BGColor;
	public String BrdrColor;
}
