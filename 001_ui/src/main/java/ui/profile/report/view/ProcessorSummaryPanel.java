/*
 * createBodyPanel finds the processor XML file and the optional text file for the section and
 * profile, and loads them. The form of labelled read-only fields is built only when the XML file
 * exists; otherwise the body is an empty panel. Most values are looked up in the XML tree by tag
 * name. The total program size is instead cut out of the line in the text report that starts with
 * a fixed label.
 */
package ui.profile.report.view;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;

import ui.d.j.c.d.SimpleReportPanel;
import app.report.aie.AieProfileReport;
import app.report.aie.profile.ProfileReportUtils;
import app.report.aie.profile.ProfileSection;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.xmltree.XmlTreeModel;

/****************************************************************************************
 * Shows a processor summary report as a form.
 ****************************************************************************************/
public class ProcessorSummaryPanel extends SimpleReportPanel
{
	/**
	 * Set only when the XML file is found; lookupValue depends on it, and this holds because
	 * buildSummary runs only in that case.
	 */
	private XmlTreeModel report;
	/**
	 * Stays null when there is no text file or reading it fails, and then the program size row is
	 * left out.
	 */
	private String reportText;
	
	// keys extracted from xml document
	private static final String KEY_PROCESSOR = "processor";
	private static final String KEY_TOTAL_CYCLE_COUNT = "total_cycle_count";
	private static final String KEY_TOTAL_INSTRUCTION_COUNT = "total_instruction_count";
	private static final String KEY_REPORT_CYCLE_COUNT = "report_cycle_count";
	private static final String KEY_REPORT_COMMAND = "report_command";
	
	// keys extracted from text document
	private static final String KEY_TOTAL_PROGRAM_SIZE = "Total size in program memory";
	
	public ProcessorSummaryPanel(AieProfileReport aieReport, ProfileSection section, String profileName) {
		super(aieReport, section, profileName);
	}
	
	@Override
	protected JPanel createBodyPanel() 
	{
		File xmlFile = ProfileReportUtils.findProcessorFile((AieProfileReport) aieReport, (ProfileSection) sectionInfo, m_profileName);
		File txtFile = ProfileReportUtils.findProcessorTextFile((AieProfileReport) aieReport, (ProfileSection) sectionInfo, m_profileName);
		
		LayoutPanel panel = new LayoutPanel(new BorderLayout());
				
		if (xmlFile != null) 
		{
			report = ProfileReportUtils.loadTree((AieProfileReport) aieReport, xmlFile);
			if (txtFile != null) {
				// A failed read is ignored so the rest of the summary still shows.
				try {
					reportText = ProfileReportUtils.readReportText((AieProfileReport) aieReport, txtFile);
				}
				catch (Exception e) {}
			}
			
			panel.add(buildSummary());
		}
		
		return panel;
	}
	
	private ScrollablePanel buildSummary()
	{
		ScrollablePanel scrollPanel = new ScrollablePanel();
		SwingUtils.setupScrollPanel(scrollPanel);

		FormBuilder formBuilder = scrollPanel.getInnerPanel();
		
		// ypos is the form row index; the extra increments after the processor row and before the
		// command row each leave an empty row as a gap.
		int ypos = 0;
		addRow(formBuilder, "Processor:", KEY_PROCESSOR, ypos++);
		ypos++;
		addRow(formBuilder, "Total cycle count:", KEY_TOTAL_CYCLE_COUNT, ypos++);
		addRow(formBuilder, "Report cycle count:", KEY_REPORT_CYCLE_COUNT, ypos++);
		addRow(formBuilder, "Total instruction count:", KEY_TOTAL_INSTRUCTION_COUNT, ypos++);
		
		if (StringUtils2.isValid(reportText) && reportText.contains(KEY_TOTAL_PROGRAM_SIZE)) 
		{
			// The value text runs from the end of the 28-character label up to the next line
			// break, or to the end of the text on the last line. If the break is 40 characters
			// after pos, the 12 characters after the label are taken and trimmed.
			int pos = reportText.indexOf(KEY_TOTAL_PROGRAM_SIZE);
			// lineBreakPos is relative to pos, because it is searched in the substring starting
			// there.
			int lineBreakPos = reportText.substring(pos).indexOf('\n');
			// last line without a line break
			if (lineBreakPos < 0) {
				lineBreakPos = reportText.length() - pos;
			}
			String line = reportText.substring(pos + KEY_TOTAL_PROGRAM_SIZE.length(), pos + lineBreakPos).trim();
			// Only a leading integer is kept; -1 from the parser means none was found, and the row
			// is left out. A found value is rendered again through toString and cleanText.
			int value = StringUtils2.parseLeadingInt(line);
			if (value != -1) {
				line = StringUtils2.toString(value);
				line = StringUtils2.cleanText(line);
				createRow(formBuilder, KEY_TOTAL_PROGRAM_SIZE + ":", line, ypos++);
			}
		}
		
		ypos++;
		addRow(formBuilder, "Command:", KEY_REPORT_COMMAND, ypos++);
		
		return scrollPanel;
	}
	
	@Override
	protected JPanel createSecondaryBodyPanel() 
	{
		return null;
	}
	
	/**
	 * Newlines in the tag text become spaces and runs of spaces collapse, so a multi-line value
	 * such as the report command fits a single text field.
	 */
	private String lookupValue(String key)
	{
		String value = report.findText(null, key);
		value = StringUtils2.collapseSpaces(StringUtils2.replaceChar(value, '\n', ' '));
		value = StringUtils2.cleanText(value);
		return value;
	}
	
	private ResourceTextField addRow(FormBuilder formBuilder, String description, String xmlTagName, 
			int ypos)
	{
		String value = lookupValue(xmlTagName);
		return createRow(formBuilder, description, value, ypos);
	}
	
	/**
	 * Adds a non-editable text input at grid column 0, styles its label and spans the field over
	 * two columns.
	 */
	private ResourceTextField createRow(FormBuilder formBuilder, String description, String value, int ypos)
	{
		ResourceTextField textField = formBuilder.addTextInput(
				0, ypos++, description, value, (Resource) null, false);
		
		SwingUtils.styleLabel(textField.getLabelComponent());
		SwingUtils.setSpan(textField, 2);
		
		return textField;
	}
}
