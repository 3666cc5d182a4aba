/*
 * Generic envelope that pairs Status, Result and Message with an InnerData payload whose type T
 * the caller chooses.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

import java.io.Serializable;

public class Response<T> extends BaseObject implements Serializable {

	public int Status;
	public boolean Result;
	public String Message;
	public T InnerData;
		
}
