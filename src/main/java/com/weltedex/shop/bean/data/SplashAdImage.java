/*
 * One splash image: its URL plus two int flags, IsExperience and IsSkip.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;

public class SplashAdImage implements Serializable {
	public String ImgUrl;
	public int IsExperience;
	public int IsSkip;
}
