/*
 * Wraps the Results list of ProductBean records from one response.
 */
package com.weltedex.shop.bean;

import com.weltedex.shop.db.ProductBean;

import java.util.List;

public class ResultBean {
   public List<ProductBean> Results;
}
