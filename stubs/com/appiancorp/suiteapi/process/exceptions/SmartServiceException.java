// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.process.exceptions;

public class SmartServiceException extends Exception
{
	private SmartServiceException(Throwable cause) {
		super(cause);
	}

	public static class Builder
	{
		private final Throwable cause;

		/**
		 * Ignores the class; Appian uses it to find the message bundle.
		 */
		public Builder(Class<?> smartServiceClass, Throwable cause) {
			this.cause = cause;
		}

		public SmartServiceException build() {
			return new SmartServiceException(cause);
		}
	}
}
