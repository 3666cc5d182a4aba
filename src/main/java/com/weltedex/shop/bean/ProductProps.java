/*
 * Groups one property, with an int id and a name, together with the list of ProductVals values
 * under it.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductProps extends BaseObject implements Serializable {

	public int pid;
	public String pname;
	public boolean descF5;
	public int imgPrev;

    public ArrayList<ProductVals> vals;


}
