// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.process.framework;

public class MessageContainer
{
}
