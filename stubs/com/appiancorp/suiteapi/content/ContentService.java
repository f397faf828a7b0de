// Stands in for Appian's SDK. Keeps documents in memory, each with a file of its own in a temporary folder.
package com.appiancorp.suiteapi.content;

import com.appiancorp.suiteapi.knowledge.Document;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ContentService
{
	private final File folder = new File(System.getProperty("java.io.tmpdir"), "content-" + ProcessHandle.current().pid());
	private final Map<Long, Document> documents = new HashMap<>();

	public synchronized Long create(Document document, Integer unique) {
		if (document.getParentFolderId() == null) {
			throw new IllegalArgumentException("No folder");
		}
		Long id = documents.size() + 1L;
		folder.mkdirs();
		document.setInternalFilename(new File(folder, id + "." + document.getExtension()).getPath());
		documents.put(id, document);
		return id;
	}

	public String getInternalFilename(Long id) {
		return download(id, ContentConstants.VERSION_CURRENT, false)[0].getInternalFilename();
	}

	public synchronized Document[] download(Long id, Integer version, Boolean unused) {
		Document document = documents.get(id);
		if (document == null) {
			// An unknown id throws IllegalArgumentException here, where Appian's ContentService
			// throws InvalidContentException.
			throw new IllegalArgumentException("No document " + id);
		}
		return new Document[] {document};
	}
}
