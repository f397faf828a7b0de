/*
 * Packs SampleChecks into a jar and writes a one-test TestNG suite that names it, uploads both
 * with ProcessEngine.store and checks what the smart service does with them. A full run through
 * ProcessEngine.start must store a report that mentions both checks, a suite id that names no
 * document must give SmartServiceException, and so must a service built by hand with no target
 * folder set.
 */
package com.jalnelio.plugin.seleniumtestresults;

import static org.testng.Assert.assertTrue;

import com.appiancorp.process.ProcessEngine;
import com.appiancorp.suiteapi.common.ServiceLocator;
import com.appiancorp.suiteapi.process.exceptions.SmartServiceException;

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
		// The class's path inside the jar, for example
		// com/jalnelio/plugin/seleniumtestresults/SampleChecks.class, read back from the test
		// classpath.
		String entry = SampleChecks.class.getName().replace('.', '/') + ".class";
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			out.putNextEntry(new JarEntry(entry));
			out.write(getClass().getResourceAsStream("/" + entry).readAllBytes());
		}
		return ProcessEngine.store(jar.getPath());
	}

	private Long storeXml() throws Exception {
		// A new suite name each run, so that no earlier report is found
		File xml = File.createTempFile("testng", ".xml");
		Files.writeString(xml.toPath(), "<!DOCTYPE suite SYSTEM \"https://testng.org/testng-1.0.dtd\">\n<suite name=\"Suite"
			+ System.nanoTime() + "\"><test name=\"Checks\"><classes><class name=\"" + SampleChecks.class.getName() + "\"/></classes></test></suite>");
		return ProcessEngine.store(xml.getPath());
	}

	@Test(timeOut = 60000)
	public void storesTheTestReport() throws Exception {
		Long docId = ProcessEngine.start(storeJar(), storeXml(), "Report");
		String report = Files.readString(Path.of(ServiceLocator.getContentService(null).getInternalFilename(docId)));
		// The failing check must show up too, so a failed suite still yields a report.
		assertTrue(report.contains("passingCheck") && report.contains("failingCheck"));
	}

	@Test(expectedExceptions = SmartServiceException.class)
	public void failsWithoutTheSuite() throws Exception {
		// No document has id 404, since the content store numbers uploads 1, 2, 3 in turn.
		ProcessEngine.start(storeJar(), 404L, "Report");
	}

	@Test(timeOut = 60000, expectedExceptions = SmartServiceException.class)
	public void failsWithoutTheTargetFolder() throws Exception {
		// No folder setter is called here, unlike ProcessEngine.start, which passes every input by
		// name.
		SeleniumTestResults service = new SeleniumTestResults(() -> "admin");
		service.setJarDocId(storeJar());
		service.setXmlDocId(storeXml());
		service.setFileName("Report");
		service.run();
	}
}
