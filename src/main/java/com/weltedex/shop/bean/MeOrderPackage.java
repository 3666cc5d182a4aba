/*
 * Holds one package of an order: status name and code, goods list, item count, and express name
 * and number.
 */
package com.weltedex.shop.bean;

import java.io.Serializable;
import java.util.List;

public class MeOrderPackage  implements Serializable{
    public String StatusName;//": "待接单",
    public int Status;//": 200,
    public List<MeOrderPackageGoods > ItemDetails ;
    public int TotalItemCount;//": 2,
    public String ExpressName;
    public String ExpressNum;
}
