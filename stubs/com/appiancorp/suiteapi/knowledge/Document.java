// Stands in for Appian's SDK.
package com.appiancorp.suiteapi.knowledge;

public class Document
{
	private final Long parentFolderId;
	private final String name;
	private final String extension;
	private int state;
	private int size;
	private Integer fileSystemId;
	private String internalFilename;

	public Document(Long parentFolderId, String name, String extension) {
		this.parentFolderId = parentFolderId;
		this.name = name;
		this.extension = extension;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Unlike Appian's Document, this stub keeps size without a getter.
	 */
	public void setSize(int size) {
		this.size = size;
	}

	public void setFileSystemId(Integer fileSystemId) {
		this.fileSystemId = fileSystemId;
	}

	public Long getParentFolderId() {
		return parentFolderId;
	}

	public String getExtension() {
		return extension;
	}

	public String getInternalFilename() {
		return internalFilename;
	}

	public void setInternalFilename(String internalFilename) {
		this.internalFilename = internalFilename;
	}
}
