// Stands in for Appian's SDK.
package com.appiancorp.services;

public class ServiceContext
{
}
