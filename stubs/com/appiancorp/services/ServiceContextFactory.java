// Stands in for Appian's SDK.
package com.appiancorp.services;

public class ServiceContextFactory
{
	public static ServiceContext getServiceContext(String username) {
		return new ServiceContext();
	}
}
