package ui.profile.report.data;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.report.aie.AieProfileReport;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.xmltree.XmlNode;
import ui.utils.swing.xmltree.XmlTreeModel;

/**
 * Per-file memo of report inputs, keyed by File. File equality compares paths, so two different
 * paths to one file get separate entries.
 */
public class ProfileFileCache 
{
	// key = file
	private HashMap<File,XmlTreeModel> parsedFiles = new HashMap<File,XmlTreeModel>(15);
	
	// key = file
	private HashMap<File,List<XmlNode>> functionLists = new HashMap<File,List<XmlNode>>(15);
	
	// key = file
	private HashMap<File,String> fileContents = new HashMap<File,String>(15);

	public String getText(File file)
	{
		return readText(file);
	}
	
	public XmlTreeModel getParsed(File file)
	{
		return loadParsed(file);
	}
	
	/**
	 * The list is built once per file and the same instance is returned on every later call, so
	 * callers must not modify it.
	 */
	public List<XmlNode> getFunctions(File file)
	{
		// try table of function lists
		List<XmlNode> functions = functionLists.get(file);
		if (functions != null) {
			return functions;
		}
		
		// not found, load parsed tree
		XmlTreeModel parsedFile = getParsed(file);
		if (parsedFile == null) {
			return null;
		}
		
		// gather all functions from the tree
		functions = new ArrayList<XmlNode>(20);
		parsedFile.collectElements(null, "function", functions);
		
		// save in table
		functionLists.put(file, functions);
		
		return functions;
	}
	
	/**
	 * A file that cannot be read is stored as "" and is not read again until cleanup.
	 */
	public String readText(File file)
	{
		// check table of text files
		if (fileContents.containsKey(file)) {
			return fileContents.get(file);
		}
		
		// not found, read text from file
		String text = "";
		try {
			text = FileUtils2.readFileToString(file);
		}
		catch (Exception e) {}
		
		// save in table
		fileContents.put(file, text);

		return text;
	}
	
	/**
	 * Warms the cache: text files are read and XML files are parsed. Other files, and a null or
	 * empty list, are skipped.
	 */
	public void preload(AieProfileReport report)
	{
		if (!CollectionUtils.isNotEmpty(report.getFiles())) {
			return;
		}
		
		// read all files assigned to this report config
		for(File f : report.getFiles()) {
			if (ProjectFileView.isTxtFile(f)) {
				readText(f);
			}
			else if (ProjectFileView.isXmlFile(f)) {
				loadParsed(f);
			}
		}
	}
	
	public XmlTreeModel loadParsed(File file)
	{
		// try table of parsed files
		XmlTreeModel parsedFile = parsedFiles.get(file);
		if (parsedFile == null) {
			parsedFile = new XmlTreeModel(file);
			parsedFiles.put(file, parsedFile);
		}
		return parsedFile;
	}
	
	/**
	 * After this the maps are null, so the instance must not be used again.
	 */
	public void cleanup()
	{
		parsedFiles.clear();
		functionLists.clear();
		fileContents.clear();
		
		parsedFiles  = null;
		functionLists = null;
		fileContents = null;
	}
}
