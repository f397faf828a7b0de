// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.process.exceptions;

public class SmartServiceException extends Exception
{
}
