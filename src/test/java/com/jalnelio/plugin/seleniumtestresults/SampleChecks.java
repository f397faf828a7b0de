package com.jalnelio.plugin.seleniumtestresults;

import org.testng.Assert;
import org.testng.annotations.Test;

// The suite that SeleniumTestResultsTest packs into a jar; surefire does not run it
public class SampleChecks
{
	@Test
	public void passingCheck() {
		// More than a pipe holds, as browser drivers log
		System.err.print("x".repeat(200000));
	}

	@Test
	public void failingCheck() {
		Assert.fail();
	}
}
