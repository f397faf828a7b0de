package com.jalnelio.plugin.seleniumtestresults;

import static org.testng.Assert.assertNull;
import static org.testng.Assert.assertTrue;

import com.appiancorp.process.ProcessEngine;
import com.appiancorp.suiteapi.common.ServiceLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.testng.annotations.Test;

public class SeleniumTestResultsTest
{
	private Long storeJar() throws Exception {
		File jar = File.createTempFile("checks", ".jar");
		String entry = SampleChecks.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry(entry));
			out.write(getClass().getResourceAsStream("/" + entry).readAllBytes());
		}
		return ProcessEngine.store(jar.getPath());
	}

	@Test
	public void storesTheTestReport() throws Exception {
		// A new suite name each run, so that no earlier report is found
		File xml = File.createTempFile("testng", ".xml");
		Files.writeString(xml.toPath(), "<!DOCTYPE suite SYSTEM \"https://testng.org/testng-1.0.dtd\">\n<suite name=\"Suite"
			+ System.nanoTime() + "\"><test name=\"Checks\"><classes><class name=\"" + SampleChecks.class.getName() + "\"/></classes></test></suite>");
		Long docId = ProcessEngine.start(storeJar(), ProcessEngine.store(xml.getPath()), "Report");
		String report = Files.readString(Path.of(ServiceLocator.getContentService(null).getInternalFilename(docId)));
		assertTrue(report.contains("passingCheck") && report.contains("failingCheck"));
	}

	@Test
	public void leavesDocIdNullWithoutTheSuite() throws Exception {
		assertNull(ProcessEngine.start(storeJar(), 404L, "Report"));
	}
}
