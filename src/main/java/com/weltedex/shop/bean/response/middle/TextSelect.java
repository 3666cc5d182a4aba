/*
 * Coloured text span with a link, positioned by Loc and Len and ordered by Loc.
 */
package com.weltedex.shop.bean.response.middle;

import java.io.Serializable;

public class TextSelect implements Serializable ,Comparable<TextSelect>{

	public String Color;
	public Integer Len;
	public Integer Loc;
	public String Uri;

	@Override
	public int compareTo(TextSelect another) {
		// Both Loc values must be non-null; Len, Color and Uri play no part in the ordering.
		return Loc.compareTo(another.Loc);
	}

}
