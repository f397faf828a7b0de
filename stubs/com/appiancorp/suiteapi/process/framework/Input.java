// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.process.framework;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Input
{
	Required required();
}
