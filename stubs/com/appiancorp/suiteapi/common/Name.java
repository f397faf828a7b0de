// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Name
{
	String value();
}
