// Stands in for Appian's process engine: uploads the files and runs the smart service that appian-plugin.xml names.
package com.appiancorp.process;

import com.appiancorp.suiteapi.common.Name;
import com.appiancorp.suiteapi.common.ServiceLocator;
import com.appiancorp.suiteapi.content.ContentConstants;
import com.appiancorp.suiteapi.content.ContentService;
import com.appiancorp.suiteapi.knowledge.Document;
import com.appiancorp.suiteapi.process.framework.AppianSmartService;
import com.appiancorp.suiteapi.process.framework.Input;
import com.appiancorp.suiteapi.process.framework.SmartServiceContext;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class ProcessEngine
{
	private static final ContentService CONTENT_SERVICE = ServiceLocator.getContentService(null);

	// Usage: ProcessEngine <suite jar> <suite xml> <report name>
	public static void main(String[] args) throws Exception {
		Long docId = start(store(args[0]), store(args[1]), args[2]);
		System.out.println("DocID " + docId);
		System.out.println(CONTENT_SERVICE.getInternalFilename(docId));
	}

	public static Long store(String path) throws Exception {
		String name = new File(path).getName();
		Document document = new Document(1L, name, name.substring(name.lastIndexOf('.') + 1));
		Long id = CONTENT_SERVICE.create(document, ContentConstants.UNIQUE_FOR_PARENT);
		Files.copy(Path.of(path), Path.of(document.getInternalFilename()), StandardCopyOption.REPLACE_EXISTING);
		return id;
	}

	// Sets the inputs by their names, runs the node and returns its DocID
	public static Long start(Long jarDocId, Long xmlDocId, String fileName) throws Exception {
		Element node = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(ProcessEngine.class.getResourceAsStream("/appian-plugin.xml")).getElementsByTagName("smart-service").item(0);
		// The service always runs as admin in this stub, whereas Appian gives it the context of
		// the process that runs the node.
		SmartServiceContext context = () -> "admin";
		AppianSmartService service = (AppianSmartService) Class.forName(node.getAttribute("class"))
			.getConstructor(SmartServiceContext.class).newInstance(context);
		Map<String, Object> inputs = Map.of("jarDocId", jarDocId, "xmlDocId", xmlDocId, "fileName", fileName, "taregetFolderId", 1L);
		for (Method method : service.getClass().getMethods()) {
			if (method.isAnnotationPresent(Input.class)) {
				method.invoke(service, inputs.get(method.getAnnotation(Name.class).value()));
			}
		}
		service.run();
		return (Long) service.getClass().getMethod("getDocID").invoke(service);
	}
}
