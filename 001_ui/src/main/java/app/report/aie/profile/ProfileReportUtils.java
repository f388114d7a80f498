/*
 * Provides static helpers for the AI Engine profile views. They find profile files by section
 * prefix and processor name, and read file text and parsed XML through a ProfileFileCache kept per
 * report in a static map. They also pull function statistics out of the XML and order them.
 * cacheOf creates a report's cache on first use, preloadCache fills it, and releaseCache cleans it
 * and removes it from the map, so one report's lookups share parsed files until release. The last
 * block gives other names for the same lookups.
 */
package app.report.aie.profile;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.report.aie.AieProfileReport;
import ui.profile.report.data.ProfileColumn;
import ui.profile.report.data.ProfileFileCache;
import app.waveform.ReportBase;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.xmltree.XmlNode;
import ui.utils.swing.xmltree.XmlTreeModel;

public class ProfileReportUtils {

	private static final String PROCESSOR_KEY = "processor";
	/**
	 * One cache per report, keyed by the report object; an entry stays until releaseCache removes
	 * it.
	 */
	private static HashMap<ReportBase, ProfileFileCache> cacheByReport = new HashMap<ReportBase, ProfileFileCache>(5);

	public static List<File> xmlFilesFor(ProfileSection section, List<File> files) {
		List<File> list = new ArrayList<File>();
		for (File file : files) {
			if (!ProjectFileView.isXmlFile(file)) {
				continue;
			}

			// Matches by base-name prefix: a file whose base name is "profile_funct_a" belongs to
			// every section whose file name is "profile_funct_".
			if (FileUtils2.getBaseName(file).startsWith(section.getFileName())) {
				list.add(file);
			}
		}
		return list;
	}

	public static List<File> txtFilesFor(ProfileSection section, List<File> files) {
		List<File> list = new ArrayList<File>();
		for (File file : files) {
			if (!ProjectFileView.isTxtFile(file)) {
				continue;
			}

			if (FileUtils2.getBaseName(file).startsWith(section.getFileName())) {
				list.add(file);
			}
		}
		return list;
	}

	public static File findFile(AieProfileReport report, ProfileSection section, String processorName) {
		return findFile(report, section, processorName, report.getFiles());
	}

	/**
	 * Returns the first matching XML file of the section whose processor element equals the given
	 * name, or null if none does. Files with no valid processor name are skipped.
	 */
	public static File findFile(AieProfileReport report, ProfileSection section, String processorName, List<File> files) {
		for (File file : xmlFilesFor(section, files)) {
			String name = processorName(report, file);
			if (!StringUtils2.isValid(name)) {
				continue;
			}
			if (name.equals(processorName)) {
				return file;
			}
		}
		return null;
	}

	public static File findTxtFile(AieProfileReport report, ProfileSection section, String text) {
		return findTxtFile(report, section, text, report.getFiles());
	}

	/**
	 * Returns the first matching text file whose content contains the text, or null. A file whose
	 * read throws is skipped, and the search goes on.
	 */
	public static File findTxtFile(AieProfileReport report, ProfileSection section, String text, List<File> files) {
		for (File file : txtFilesFor(section, files)) {
			try {
				if (StringUtils2.contains(textOf(report, file), text)) {
					return file;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	public static String textOf(AieProfileReport report, File file) {
		return cacheOf(report).getText(file);
	}

	public static AieProfileReport reportOf(TreeViewBase panel) {
		return (AieProfileReport) panel.getOwner();
	}

	public static List<String> processorNames(AieProfileReport report, List<File> files) {
		List<String> list = new ArrayList<String>(3);

		for (File file : files) {
			String name = processorName(report, file);
			if (!StringUtils2.isValid(name)) {
				continue;
			}

			list.add(name);
		}
		// The set removes duplicates, so two files naming the same processor give one entry, and a
		// sorted copy of the names is returned.
		return CollectionUtils.sortedCopy(Lists.newArrayList(Sets.newHashSet(list)), true);
	}

	public static String processorName(AieProfileReport report, File file) {
		// Null for non-XML files or when the cache gives no parsed model; otherwise the text of
		// the processor element.
		if (!ProjectFileView.isXmlFile(file)) {
			return null;
		}

		XmlTreeModel model = xmlOf(report, file);

		if (model == null) {
			return null;
		}
		return model.findText(null, PROCESSOR_KEY);
	}

	public static XmlTreeModel xmlOf(AieProfileReport report, File file) {
		return cacheOf(report).getParsed(file);
	}

	private static List<XmlNode> functionsOf(AieProfileReport report, File file) {
		return cacheOf(report).getFunctions(file);
	}

	public static XmlNode[] toNodeArray(List<XmlNode> functionList) {
		XmlNode[] elements = new XmlNode[functionList.size()];
		for (int i = 0; i < functionList.size(); i++) {
			elements[i] = functionList.get(i);
		}
		return elements;
	}

	/**
	 * Orders the functions by the column's value from high to low. Example: A=5, B=9, C=5 gives
	 * values 9, 5, 5. The 9 picks B; the first 5 picks A; the second 5 skips A, which is already
	 * placed, and picks C, so the result is B, A, C. Ties keep list order.
	 */
	public static List<XmlNode> sortedFunctions(AieProfileReport report, File file, ProfileColumn dataKey) {
		List<XmlNode> functions = functionsOf(report, file);
		XmlTreeModel model = ProfileReportUtils.xmlOf(report, file);
		List<Integer> values = valuesOf(model, functions, dataKey);

		Collections.sort(values);
		Collections.reverse(values);
		List<XmlNode> sorted = new ArrayList<XmlNode>(functions.size());

		for (int value : values) {
			for (XmlNode functionNode : functions) {
				int thisValue = intValueOf(model, functionNode, dataKey);
				if (value != thisValue) {
					continue;
				}

				// A function already placed is passed over, and the scan goes on to the next
				// function with the same value.
				if (!sorted.contains(functionNode)) {
					sorted.add(functionNode);
					break;
				}
			}
		}
		return sorted;
	}

	public static List<Integer> valuesOf(XmlTreeModel model, List<XmlNode> functions, ProfileColumn key) {
		// A null or empty function list gives an empty list.
		if (functions == null || functions.isEmpty()) {
			return new ArrayList<Integer>();
		}

		List<Integer> list = new ArrayList<Integer>(functions.size());

		for (XmlNode function : functions) {
			list.add(intValueOf(model, function, key));
		}
		return list;
	}

	public static int intValueOf(XmlTreeModel model, XmlNode function, ProfileColumn key) {
		String text = textValueOf(model, function, key);
		// Non-numeric text maps to -1, so such functions sort after any function with a
		// non-negative value.
		if (!StringUtils2.isNumeric(text)) {
			return -1;
		}
		return Integer.parseInt(text);
	}

	public static String textValueOf(XmlTreeModel model, XmlNode function, ProfileColumn dataKey) {
		// A column without a stat key has no value, so the result is null.
		if (!StringUtils2.isValid(dataKey.getStatKey())) {
			return null;
		}

		XmlNode statsNode = function;
		// Columns that include descendants read from the function_and_descendants_time element;
		// all others search from the function node itself.
		if (dataKey.getIncludesDescendants()) {
			statsNode = ProfileReportUtils.descendantsTimeNode(model, function);
		}

		if (statsNode == null) {
			return null;
		}

		return model.findText(statsNode, dataKey.getStatKey());
	}

	public static XmlNode functionTimeNode(XmlTreeModel model, XmlNode function) {
		return model.findElement(function, "function_time");
	}

	public static XmlNode descendantsTimeNode(XmlTreeModel model, XmlNode function) {
		return model.findElement(function, "function_and_descendants_time");
	}

	public static ProfileFileCache cacheOf(AieProfileReport report) {
		// Creates and stores the cache on the first request for a report, so later calls return
		// the same cache.
		ProfileFileCache cache = cacheByReport.get(report);

		if (cache != null) {
			return cache;
		}
		cache = new ProfileFileCache();
		cacheByReport.put(report, cache);
		return cache;
	}

	public static void preloadCache(AieProfileReport report) {
		cacheOf(report).preload(report);
	}

	public static void releaseCache(AieProfileReport report) {
		ProfileFileCache cache = cacheOf(report);
		if (cache == null) {
			return;
		}
		// Cleans the cache and then drops the entry, so the next cacheOf for this report starts a
		// fresh cache.
		cache.cleanup();
		cacheByReport.remove(report);
	}

	//======================================================================
	// The names that the profile views call these by
	//======================================================================
	/** The XML profile of the processor (see findFile). */
	public static File findProfileFile(AieProfileReport report, ProfileSection section, String processorName, List<File> files) {
		return findFile(report, section, processorName, files);
	}

	/**
	 * Same as findFile, searching the report's own files.
	 */
	public static File findProcessorFile(AieProfileReport report, ProfileSection section, String processorName) {
		return findFile(report, section, processorName);
	}

	/** The text result that names the processor (see findTxtFile). */
	public static File findResultFile(AieProfileReport report, ProfileSection section, String processorName, List<File> files) {
		return findTxtFile(report, section, processorName, files);
	}

	/**
	 * Same as findTxtFile over the report's own files: the processor name is searched for as text
	 * in the file content.
	 */
	public static File findProcessorTextFile(AieProfileReport report, ProfileSection section, String processorName) {
		return findTxtFile(report, section, processorName);
	}

	/** The XML document of the file (see xmlOf). */
	public static XmlTreeModel loadTree(AieProfileReport report, File file) {
		return xmlOf(report, file);
	}

	/** The functions of the profile, sorted by the column (see sortedFunctions). */
	public static List<XmlNode> getFunctionEntries(AieProfileReport report, File file, ProfileColumn column) {
		return sortedFunctions(report, file, column);
	}

	/** The text of the function's column (see textValueOf). */
	public static String getColumnText(XmlTreeModel model, XmlNode function, ProfileColumn column) {
		return textValueOf(model, function, column);
	}

	/** The text of the report's file (see textOf). */
	public static String readReportText(AieProfileReport report, File file) {
		return textOf(report, file);
	}
}
