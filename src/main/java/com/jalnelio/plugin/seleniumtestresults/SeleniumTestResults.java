/*
 * Runs a TestNG suite in a child Java process, using a jar and a suite XML held as content
 * documents, then stores the HTML report it writes as a new document. run() downloads both
 * documents as the node's user and builds a command line from their server file paths. It starts
 * the process and reads its merged output to the end, then searches the output directory
 * recursively for a file whose path contains a name derived from the suite XML plus ".html".
 * createDocument registers an empty html document of that file's size in the target folder, and
 * run() copies the report bytes into its storage file. The setters must be called before run(),
 * and getDocID returns the new id afterwards.
 */
package com.jalnelio.plugin.seleniumtestresults;

import com.appiancorp.services.ServiceContext;
import com.appiancorp.services.ServiceContextFactory;
import com.appiancorp.suiteapi.common.Name;
import com.appiancorp.suiteapi.common.ServiceLocator;
import com.appiancorp.suiteapi.content.ContentConstants;
import com.appiancorp.suiteapi.content.ContentService;
import com.appiancorp.suiteapi.knowledge.Document;
import com.appiancorp.suiteapi.process.exceptions.SmartServiceException;
import com.appiancorp.suiteapi.process.framework.AppianSmartService;
import com.appiancorp.suiteapi.process.framework.Input;
import com.appiancorp.suiteapi.process.framework.MessageContainer;
import com.appiancorp.suiteapi.process.framework.Required;
import com.appiancorp.suiteapi.process.framework.SmartServiceContext;
import com.appiancorp.suiteapi.process.palette.PaletteInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;

import org.apache.log4j.Logger;

@PaletteInfo(paletteCategory= "Integration Services",
palette = "Connectivity Services")
public class SeleniumTestResults extends AppianSmartService
{
	    private static final Logger LOG = Logger.getLogger(SeleniumTestResults.class);

	    /**
	     * Its username selects the service context, so downloads and document creation run with
	     * that user's rights.
	     */
	    private final SmartServiceContext smartServiceCtx;

	  private Long jarDocId;
	    private Long xmlDocId;
	    private String fileName;
	    private Long taregetFolderId;
	    private Long docID;
	    /**
	     * Set to the created document's id and then copied into docID, the node's output.
	     */
	    private Long newDoc;

	    
	    
	    public void run() throws SmartServiceException{
	    	
	    	try
	    	{
	    		String jarFilePath = null;
	            String xmlFilePath = null;
	        
	            String username= smartServiceCtx.getUsername();
	    		ServiceContext sc=ServiceContextFactory.getServiceContext(username);
	    		ContentService cs = ServiceLocator.getContentService(sc);
	    		
	    		// Requests the current version of each document and takes the first element of the
	    		// returned array.
	    		Document jarDoc = cs.download(jarDocId,ContentConstants.VERSION_CURRENT,false)[0];
	    		Document xmlDoc=cs.download(xmlDocId,ContentConstants.VERSION_CURRENT,false)[0];
	    		
	    		
	    		LOG.error("Jar doc :"+jarDoc);
		   		  // The internal filename is a path on the server's file system, which lets the
		   		  // child JVM read the jar and suite XML directly.
		   		  jarFilePath = jarDoc.getInternalFilename();
		   		  System.out.println("jarFilePath"+jarFilePath);
		   		  xmlFilePath=xmlDoc.getInternalFilename();
		   		  System.out.println("xmlFilePath"+xmlFilePath);
		   		  
		   		  
		   		  
		   		  
	            String testNGDependencyjarsPath = "/usr/local/appian/_admin/testng-jar/*";
	           
	            System.out.println("testNGDependencyjarsPath"+testNGDependencyjarsPath);
	            // Runs the TestNG suite from the uploaded jar and suite XML, writing reports to test-output
	            StringBuilder cmdBuilder = new StringBuilder();
	            cmdBuilder.append("java");
	            cmdBuilder.append(" -cp ");
	            cmdBuilder.append(jarFilePath);
		   		// ":" is the Unix classpath separator between the uploaded jar and the dependency
		   		// jars.
		   		cmdBuilder.append(":");
		   		cmdBuilder.append(testNGDependencyjarsPath);
		   		cmdBuilder.append(" org.testng.TestNG ");
		   		cmdBuilder.append(xmlFilePath);
	            // -d sets TestNG's report directory, the same directory that is searched for the
	            // report below.
	            cmdBuilder.append(" -d ");
		   		cmdBuilder.append("/usr/local/appian/_admin/testng-jar/test-output");
		   	
		   		String cmd = cmdBuilder.toString();
		   		System.out.println("Command "+cmd);
		   		
              
	   		  Process exec = new ProcessBuilder(cmd.split(" ")).redirectErrorStream(true).start();
	   		   
	   		  System.out.println("execution "+exec);
	   		  
	   		  // Reading to end of stream keeps the child from stalling on a full pipe, and the
	   		  // report search only starts once the child has closed its output.
	   		  printStream(exec.getInputStream());
              
              String directoryName = "/usr/local/appian/_admin/testng-jar/test-output";
              UtillPath up = new UtillPath();
              // The returned value is the key that the report file's path must contain.
              String foldername = up.getFilePath(xmlFilePath);
              
              System.out.println("file name  -->>>>"+foldername);
              // Null when no file under the output directory matches.
              String filepath = listFilesAndFilesSubDirectories(directoryName,foldername);
              System.out.println("file path     "+filepath);
        	     File afile =new File(filepath);
        	     // Length in bytes; createDocument rounds it up and casts it to int.
        	     double size = afile.length();
        	     Date dd = new Date();
        	    // The name is fileName plus "_" plus the current minute (0 to 59), e.g.
        	    // "report_37"; a null fileName becomes "null_37" through string concatenation.
        	    newDoc=createDocument(fileName +"_"+dd.getMinutes(), taregetFolderId,size,cs);
              if(newDoc!=null) {
   	                        // The new document's internal filename is the storage path allocated
   	                        // by ALLOCATE_FSID in createDocument.
   	                        String filePath= cs.getInternalFilename(newDoc);

   	                           LOG.error("-------------->>>> filePath :::: "+filePath);
   	                            File file = new File(filePath);
   	                             file=file.getAbsoluteFile();
   	                             
   	                               File parentDir = new File(file.getParent());
   	                               // The allocated path's directory may not exist yet, and
   	                               // FileOutputStream cannot create missing parent directories.
   	                               if (!parentDir.exists()) {
   	                                       parentDir.mkdirs();
   	                                }
   	                               
   	                               // Copy the generated report into the new document's storage file
   	                               try (FileInputStream inStream = new FileInputStream(afile);
   	                                    FileOutputStream outStream = new FileOutputStream(new File(filePath))) {
   	                               byte[] buffer = new byte[1024];
   	                               int length;
   	                               // Copies in 1 KB chunks until read returns -1 at end of file.
   	                               while ((length = inStream.read(buffer)) > 0){
   	                                   outStream.write(buffer, 0, length);

   	                               }
   	                               }
              } 
              // Stays null if no document was created.
              docID=newDoc;
	   	}catch(Exception e)
	    	{
	    		// Any failure, including I/O and content-service errors, is wrapped so the node
	    		// reports it as a smart service error.
	    		throw new SmartServiceException.Builder(getClass(), e).build();
	    	}
	   		
	    }
	
 
    // Recursively searches for the first file whose path contains foldername + ".html"
    private String listFilesAndFilesSubDirectories(String directoryName, String foldername) {
       
        // The search is depth-first, so a match inside an earlier subdirectory wins over later
        // siblings. Matching is a substring test on the absolute path, so the key "suite" matches
        // both ".../suite.html" and ".../mysuite.html".
        String filepath = null;
        File directory = new File(directoryName);
       
        File[] fList = directory.listFiles();
        for (File file : fList) {
            
            if (file.isDirectory()) {
            	// A directory whose path matches is only printed; the search still descends into
            	// it.
            	if(file.getAbsolutePath().contains(foldername + ".html")) {
            		System.out.println("directory path "+file.getAbsolutePath());
            	}
                filepath = listFilesAndFilesSubDirectories(file.getAbsolutePath(),foldername);
                if(filepath!=null) {
                	break;
                }
            } else if (file.isFile()) {
            	if(file.getAbsolutePath().contains(foldername + ".html")) {
                System.out.println("filepath===>             " + file.getAbsolutePath());
                 filepath = file.getAbsolutePath();
                 break;
            	}
            }
        }
        return filepath;
}
    
    private Long createDocument(String documentName, Long saveInFolder, double size, ContentService contentService) throws SmartServiceException
    {
    	Long generatedDocument = null;
    	// Sizes are whole bytes already, so 2048.0 becomes 2048; values above Integer.MAX_VALUE
    	// saturate at that maximum in the cast.
    	int sizeInt = (int)Math.ceil(size);
    	try
    	{
    		// Created with extension "html" in the target folder.
    		Document document = new Document(saveInFolder, documentName, "html");
    		document.setState(255);
    		document.setSize(sizeInt);
    		document.setFileSystemId(ContentConstants.ALLOCATE_FSID);
    		// Returns the new document's id; its file content is written afterwards by run().
    		generatedDocument = contentService.create(document, ContentConstants.UNIQUE_FOR_PARENT);
    		LOG.error("------------>>>> generatedDocument ::: "+generatedDocument);
    	}catch(Exception e)
    	{
    		throw new SmartServiceException.Builder(getClass(), e).build();
    	}
    	return generatedDocument;
    }
    
    /**
     * Echoes each line to standard output. An IOException is printed and swallowed, so run() goes
     * on to the report search.
     */
    private void printStream(InputStream is) {
		   
        try {
		   BufferedReader input = new BufferedReader(new InputStreamReader(is));
		   String line;
		   while ((line = input.readLine()) != null) {
	   		   System.out.println(line);		      
		   }
		   input.close();
		} catch (IOException e) {
		   e.printStackTrace();
		}
    		
    }
	    
	
	    public SeleniumTestResults(SmartServiceContext smartServiceCtx) {
	        this.smartServiceCtx = smartServiceCtx;
	    }

	    public void onSave(MessageContainer messages) {

	    }
	    
	    public void validate(MessageContainer messages) {
	    }	
	    
	    /**
	     * All inputs are optional, so run() may receive null values for any of them.
	     */
	    @Input(required = Required.OPTIONAL)
	    @Name("jarDocId")
	    public void setJarDocId(Long val) {
	        this.jarDocId = val;
	    }

	    
	    @Input(required = Required.OPTIONAL)
	    @Name("xmlDocId")
	    public void setXmlDocId(Long val) {
	        this.xmlDocId = val;
	    }

	    
	    @Input(required = Required.OPTIONAL)
	    @Name("fileName")
	    public void setFileName(String val) {
	        this.fileName = val;
	    }

	    @Input(required = Required.OPTIONAL)
	    @Name("taregetFolderId")
	    public void setTaregetFolderId(Long val) {
	        this.taregetFolderId = val;
	    }

	   
	    /**
	     * The only output of the node: the created report document's id, or null.
	     */
	    @Name("DocID")
	    public Long getDocID() {
	        return this.docID;
	    }
}
