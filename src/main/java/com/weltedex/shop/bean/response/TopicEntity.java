/*
 * Plain holder pairing one footer entity with one header entity.
 */
package com.weltedex.shop.bean.response;

public class TopicEntity {

	public FooterEntity Footer;
	public HeaderEntity Header;
	
}
