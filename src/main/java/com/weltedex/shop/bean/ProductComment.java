/*
 * Data holder for one product review: the reviewer's name, city and level, the buy count, the
 * review content and any appended content.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ProductComment extends BaseObject {
    public String CustomerName;
    public String CustomerCity;
    public String CustomerLevelName;
    public int BuyCount;
    public String Target;
    public String Content;
    public String CreatedAt;
    public String AppendDate;
    public String AppendContent;
}
