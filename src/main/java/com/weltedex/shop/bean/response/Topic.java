/*
 * Response bean carrying a single Header, serializable and extending BaseObject.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

import java.io.Serializable;

public class Topic extends BaseObject implements Serializable {

    public Header Header;

}
