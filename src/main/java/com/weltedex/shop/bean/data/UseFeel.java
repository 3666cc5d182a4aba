/*
 * Plain string holder for feedback: title, advice content and label, detail, image URL, summary.
 */
package com.weltedex.shop.bean.data;

/**
 * 用户反馈
 *
 */
public class UseFeel {
	public String  Title; 
	public String AdviceContent ; 
	public String AdviceLabel ; 
	public String Detail ; 
	public String OfficerImageUrl ; 
	public String Summary ;

}
