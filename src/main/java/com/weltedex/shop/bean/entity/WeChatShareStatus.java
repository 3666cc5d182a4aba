/*
 * Three share states: No, Success and Fail.
 */
package com.weltedex.shop.bean.entity;

public enum WeChatShareStatus {
	No,
	Success,
	Fail
}
