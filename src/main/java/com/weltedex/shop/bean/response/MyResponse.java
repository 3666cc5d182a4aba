/*
 * The base envelope that gives the responses extending it a message, a success flag, a result code
 * and an integer status.
 */
package com.weltedex.shop.bean.response;

import external.base.BaseObject;

public class MyResponse extends BaseObject {
    public String Message;
    public boolean Result; // true：执行成功 false：执行失败
    public String ResultCode; // ok:执行成功 fail：执行失败
    public int Status;
}
