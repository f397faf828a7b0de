// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.process.framework;

import com.appiancorp.suiteapi.process.exceptions.SmartServiceException;

public abstract class AppianSmartService
{
	public abstract void run() throws SmartServiceException;
}
