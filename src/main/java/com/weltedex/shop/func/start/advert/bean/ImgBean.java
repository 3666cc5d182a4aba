package com.weltedex.shop.func.start.advert.bean;

//广告图片
public class ImgBean {
  /**
   * All fields are strings and may be null here.
   */
  public String ImgUrl;//图片链接
  public String AppLink;//超链接
  public String ExperienceTime;//广告体验时间
}
