// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.process.palette;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PaletteInfo
{
	String paletteCategory();
	String palette();
}
