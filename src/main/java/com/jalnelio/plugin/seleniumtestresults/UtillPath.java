package com.jalnelio.plugin.seleniumtestresults;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

// TestNG writes a test's report as <suite name>/<test name>.html
public class UtillPath
{
	// Names the report of the suite's first test
	public String getFilePath(String xmlFilePath) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Element suite = factory.newDocumentBuilder().parse(new File(xmlFilePath)).getDocumentElement();
		Element test = (Element) suite.getElementsByTagName("test").item(0);
		return suite.getAttribute("name") + "/" + test.getAttribute("name");
	}
}
