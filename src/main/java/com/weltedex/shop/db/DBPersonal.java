/*
 * Public-field record of a customer's profile, with province, city and county each held as a
 * RegionBean.
 */
package com.weltedex.shop.db;

public class DBPersonal {

	public int CustomerId;
	public String Mobile;
	public String Sex;
	public String Birthday;
	public RegionBean Province;
	public RegionBean City;
	public RegionBean County;

}
