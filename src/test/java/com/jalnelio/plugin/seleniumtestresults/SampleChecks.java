package com.jalnelio.plugin.seleniumtestresults;

import org.testng.Assert;
import org.testng.annotations.Test;

// The suite that SeleniumTestResultsTest packs into a jar; surefire does not run it
public class SampleChecks
{
	@Test
	public void passingCheck() {
	}

	@Test
	public void failingCheck() {
		Assert.fail();
	}
}
