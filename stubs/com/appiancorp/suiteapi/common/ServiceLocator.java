// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.common;

import com.appiancorp.services.ServiceContext;
import com.appiancorp.suiteapi.content.ContentService;

public class ServiceLocator
{
	private static final ContentService CONTENT_SERVICE = new ContentService();

	/**
	 * Ignores sc and shares one store, unlike Appian's services, which act for the given context.
	 */
	public static ContentService getContentService(ServiceContext sc) {
		return CONTENT_SERVICE;
	}
}
