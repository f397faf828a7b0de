// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.content;

public class ContentConstants
{
	public static final Integer VERSION_CURRENT = -1;
	public static final Integer ALLOCATE_FSID = -1;
	public static final Integer UNIQUE_FOR_PARENT = 1;
}
