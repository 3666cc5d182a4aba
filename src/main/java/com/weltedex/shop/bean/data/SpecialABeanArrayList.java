/*
 * Wraps a list of SpecialABeanArray items; SpecilArrayList starts null, so call initList before
 * adding, and repeat calls keep existing items.
 */
package com.weltedex.shop.bean.data;

import java.util.ArrayList;
import java.util.List;

public class SpecialABeanArrayList {
	public List<SpecialABeanArray> SpecilArrayList ; 	
 	
	public void initList()
	{
		if(SpecilArrayList == null)
		{
			SpecilArrayList = new ArrayList<>();
		}
	}
 
}
