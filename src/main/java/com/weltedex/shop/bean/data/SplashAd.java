/*
 * Serializable splash-ad settings: show flag, version id, image array, show and time counts, and
 * an activity name.
 */
package com.weltedex.shop.bean.data;

import java.io.Serializable;

public class SplashAd implements Serializable{
	public int IsShow ; 
	public int VesionId ; 
	public SplashAdImage[] Imgs ;
	public int ShowTimes ; 
	public int TimeTracks ; 
	public String ActivityName;
}
