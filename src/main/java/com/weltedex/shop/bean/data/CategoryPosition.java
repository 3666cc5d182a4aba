/*
 * Records three plain ints: an outer category index and the first and last positions it covers
 * once expanded.
 */
package com.weltedex.shop.bean.data;

public class CategoryPosition {
	
    public int categoryPosition;  //最外层分类
    public int startPosition;     //展开后该分类首个位置
    public int endPosition;		  //展开后该分类最后个位置
}
