package com.weltedex.shop.bean.response;

import external.base.BaseObject;

import java.io.Serializable;

/**
 * <p>
 * 作用: 尺码对照说明标题
 */
public class Header extends BaseObject implements Serializable{

    /**
     * Content : 根据不同标准，相同尺码会有差异，可参考下表选购
     * Title : {"Color":"FF666666","Selections":[],"Uri":"","Text":""}
     * Uri :
     */

    public String Content;
    /**
     * Title is a structured TitleEntity; the example shows it arriving with empty Text.
     */
    public TitleEntity Title;
    public String Uri;


}
