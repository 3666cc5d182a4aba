/*
 * Carries one product's detail data: code, name, appeal text, sale and activity prices, comment
 * count and newest comment, tags, activity images and prompts, coupon, countdown activity, image
 * list, sale status and three ShapeBean share infos. Its nested types come from the component, db
 * and share packages, and each is null until set.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.component.CombinationChart;
import com.weltedex.shop.db.TagBean;
import com.weltedex.shop.db.UserCoupon;
import com.weltedex.shop.share.ShapeBean;

import java.util.ArrayList;
import java.util.List;

public class Item {
    public String Code;//": "9556663236325",
    public double SalePrice;//": 299,
    public String Appeal;//": "可定制，轻量门式装载机，柔性拉钩缓冲，烤漆提升时尚感，带有安装滑套，方便安装使用",
    public int CommentCount;//": 2,  //商品评论总数
    public String Name;//": "容易端口服液盒",
    public double ActivityPrice;//": 299,
    /**
     * Each entry is a CombinationChart from the component package.
     */
    public List<CombinationChart> ActivityImages;
    public List<Prompts> Prompts;
    public List<TagBean> SaleTags;
    public String ActivityTag;//": '1-71.5折,3-7折,5-61.2折',
    public int ItemInfoId;//': 40432,  //商品ID
    public String CustomerServiceId;
    public ItemCommentsBean NewComment;
    public int ItemIndexId;//':'101622',
    public UserCoupon UserCoupon;
    /**
     * Countdown data; ActivityBean stores its CountdownTime as a long.
     */
    public ActivityBean Activity;//活动时间
    public ArrayList<String> ImageList;//商品详情所有图片
    public int SaleStatus;//':'0',
    public ShapeBean ShareInfo;
    public ShapeBean ImageShareInfo;
    public ShapeBean MiniProShareInfo;
    public String ActivityEndDate;
}
