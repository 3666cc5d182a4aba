/*
 * Marker ARouter provider with no methods beyond those of IProvider.
 */
package com.weltedex.shop.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WebviewManagerService extends IProvider {
}
