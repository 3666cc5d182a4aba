/*
 * Splits a text into consecutive index ranges, marking with IsSet which ones TextSelect selections
 * cover; get merges the selections first, then fills the gaps between them.
 */
package com.weltedex.shop.bean.data;

import com.weltedex.shop.bean.response.middle.TextSelect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextSelectBean {
	public int StartIndex ; 
	public  int EndIndex ; 
	public boolean IsSet ; 
	
	/**
	 * Null list or text gives an empty list.
	 */
	public static List<TextSelectBean> get(List<TextSelect> list , String text)
	{
		List<TextSelectBean> result = new ArrayList<>();
		if(list != null && text != null && text.trim() != "")
		{ 
			// Sorts the caller's list in place, using TextSelect's own ordering.
			Collections.sort(list);  //升序排列
			for(TextSelect s : list)
			{
				// A selection whose Loc falls inside an existing range widens it: Loc 2 Len 3
				// gives [2,4], then Loc 3 Len 4 extends it to [2,6].
				TextSelectBean ts = find(result , s.Loc);
				if(ts == null)
				{
					ts = new TextSelectBean();
					ts.StartIndex = s.Loc;
					ts.EndIndex = s.Loc+s.Len-1;
					ts.IsSet = true;
					result.add(ts);
				}
				else
				{
					ts.EndIndex = Math.max(ts.EndIndex, s.Loc+s.Len-1);
				}
			}
			
			List<TextSelectBean> temp = new ArrayList<>();
			int charIndex = 0;
			for(  ;charIndex <text.length() ;  )
			{
				// findLast returns the first remaining range; with text length 10 the example
				// yields [0,1] unset, [2,6] set, [7,9] unset, and a range starting at charIndex
				// leaves an empty gap ending at StartIndex-1.
				TextSelectBean last = findLast(result);
				if(last != null)
				{
					TextSelectBean b = new TextSelectBean();
					b.StartIndex = charIndex;
					b.EndIndex = last.StartIndex -1;
					b.IsSet = false;
					temp.add(b);
					temp.add(last);
					result.remove(last);
					charIndex = last.EndIndex + 1;
				}
				else
				{
					TextSelectBean b = new TextSelectBean();
					b.StartIndex = charIndex;
					b.EndIndex = text.length() -1;
					charIndex = b.EndIndex + 1; 
					temp.add(b);
				}
			}
			// Ranges still unused when charIndex reaches the text length are dropped here.
			result = temp;
		}
		
		return result;
	}
	private static TextSelectBean find(List<TextSelectBean> list , int start)
	{
		TextSelectBean result = null ; 
		for(TextSelectBean b : list)
		{
			if(b.StartIndex <= start && start <= b.EndIndex)
			{
				result = b;
				break;
			}
		}
		return result;
	}
	private static TextSelectBean findLast(List<TextSelectBean> list)
	{
		TextSelectBean result = null ;
		if(list.size() > 0)
		result = list.get(0);
		return result; 
	}
}
