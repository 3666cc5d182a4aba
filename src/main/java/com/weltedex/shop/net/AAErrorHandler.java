/*
 * Declares an injectable bean that meets the RestClientErrorHandling contract; setRestErrorHandler
 * accepts a handler and keeps nothing.
 */
package com.weltedex.shop.net;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.rest.RestClientErrorHandling;
import org.androidannotations.api.rest.RestErrorHandler;

@EBean
public class AAErrorHandler implements RestClientErrorHandling {

	@Override
	public void setRestErrorHandler(RestErrorHandler handler) {
	}

}
