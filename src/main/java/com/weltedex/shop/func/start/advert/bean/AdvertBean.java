/*
 * Plain data holder for start-screen advert settings and its list of images.
 */
package com.weltedex.shop.func.start.advert.bean;

import java.util.List;

//广告数据实体
public class AdvertBean {
  public int ShowTimes;
  public int TimeTracks;
  public List<ImgBean> Imgs;
}
