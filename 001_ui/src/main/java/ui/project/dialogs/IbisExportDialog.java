/*
 * Dialog that collects IBIS export settings and writes the model through
 * NetlistExporter.writeIbis. createContent lays out an output file row and an Options panel
 * holding two checkboxes, a signal-name length combo, two optional input files and a notes field,
 * all seeded from IbisSettings. okPressed reads these controls, checks that the output file is new
 * or writable, turns missing optional values into empty strings and closes the dialog only after
 * the write call. IbisFileChooser and PackageDataFileChooser make a blank path read as "" rather
 * than as a file name.
 */
package ui.project.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.plaf.basic.BasicComboBoxEditor;

import ui.actions.NetlistExporter;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.ibis.IbisSettings;
import ui.data.ibis.SignalNameLength;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

public class IbisExportDialog extends BaseDialog {

	private static final String dialogTitle = "Export IBIS Model";

	private FileChooserField outputFileField;
	private ResourceCheckBox includeAllModelsBox;
	private ResourceCheckBox disablePerPinBox;
	private BlockDesignComboBoxBase maxSignalNameBox;
	private FileChooserField ibisFileField;
	private FileChooserField packageFileField;
	private ResourceTextField extraNotesField;
	private ProjectView project;

	/**
	 * Create the dialog.
	 */
	public IbisExportDialog(Component owner, ProjectView project) {
		super(owner, dialogTitle);
		this.project = project;
		initDialog();
	}

	@Override
	protected String getHeaderText() {
		return "Export a model to use with IBIS aware simulation tools.";
	}

	@Override
	protected Resource getHeaderResource() {
		return ElfStrings.ExportIBISDialog_EXPORT_MODEL_TO_USE_WITH_IBIS_AWARE;
	}

	@Override
	protected Component createContent() {
		// Both counters start at -1 and are pre-incremented, so the first row used is 0; the
		// output label and field share row 0 of builder, and the options panel takes row 1.
		int row = -1;
		int fieldRow = -1;
		FormBuilder builder = createFormBuilder();
		// The options get their own form, which is added as a single row of the main form at the
		// end.
		FormBuilder optionsBuilder = createFormBuilder();
		optionsBuilder.setBorder(SwingUtils.createPaddedBorder(SwingUtils.createTitledBorder("Options")));

		// Output File Location
		String text = IbisSettings.outputFileLabel();
		builder.addLabel(0, ++row, text, ElfStrings.ExportIBISDialog_OUTPUT_FILE);
		// ResourceHelper.lastPath is a shared static that is overwritten before each widget below,
		// so it only ever holds the text set last.
		ResourceHelper.lastPath = "Output file name. The .ibs extension is optional.";
		outputFileField = new FileChooserField(project.getDialogParent(), "Output file", null, true, ElfStrings.ExportIBISDialog_OUTPUT_FILE, null);
		// The default output path comes from IbisSettings for the current project holder.
		outputFileField.setPath(IbisSettings.defaultOutputPath(project.getProjectHolder()));
		{
			// Keeps the preferred height but fixes the width at 300 scaled units; the two
			// input-file fields below do the same.
			Dimension d = outputFileField.getPreferredSize();
			outputFileField.setPreferredSize(new Dimension(SwingUtils.scale(300f), d.height));
		}
		builder.addComponentRow(1, row, outputFileField, true);

		// Include all models option
		ResourceHelper.lastPath =
			"Include all available buffer models for this architecture. By default, only buffer models used " +
			"by the floorplan are included.";
		includeAllModelsBox = optionsBuilder.addCheckBox(0, ++fieldRow,
			"Include all models", IbisSettings.includeAllModels(), ElfStrings.ExportIBISDialog_INCLUDE_ALL_MODELS,
			true, false);

		// Disable per pin modeling option
		ResourceHelper.lastPath =
			"Disable inclusion of the per-pin modeling of the package (path from the die pad to the package pin). " +
			"Package is reduced to a single RLC transmission line model applied to all pins and defined in the " +
			"[Package] section. Default: This option is not set. IBISWriter includes per-pin modeling of the " +
			"package as RLC matrices in the [Define Package Model] section if this data is available.";
		disablePerPinBox = optionsBuilder.addCheckBox(0, ++fieldRow,
			"Disable per pin modeling", IbisSettings.disablePerPinModeling(), ElfStrings.ExportIBISDialog_DISABLE_PER_PIN_MODELING,
			true, false);

		// truncate signal names options
		ResourceHelper.lastPath =
			"Maximum length for a signal name in the output file. Names longer than this will be truncated. " +
			"This property can be set to truncate  signal name length to 20, 40, or 0 (unlimited). " +
			"Default: Truncate signal name length to 40 characters in accordance with the IBIS version 4.2 specification.";
		boolean editable = false;
		// Items come from IbisSettings.maxSignalNameLengths; okPressed casts the selection to
		// SignalNameLength, so every item must be one.
		maxSignalNameBox = optionsBuilder.addComboBox2(0, ++fieldRow,
			"Maximum length of signal names", ElfStrings.ExportIBISDialog_MAXIMUM_LENGTH_OF_SIGNAL_NAMES,
			IbisSettings.maxSignalNameLengths().iterator(), editable, false);
		maxSignalNameBox.setEditor(new BasicComboBoxEditor());
		// Preselects the length stored in IbisSettings.
		maxSignalNameBox.setSelectedItem(IbisSettings.maxSignalNameLength());

		// Updated generic IBIS models file
		text = IbisSettings.genericModelsLabel();
		String labTxt = "Updated generic IBIS models file";
		optionsBuilder.addLabel(0, ++fieldRow, text,
			ElfStrings.ExportIBISDialog_UPDATED_GENERIC_IBIS_MODELS_FILE);
		ResourceHelper.lastPath = "Full path to generic IBIS models (.ibs) file";
		boolean forOutput = false;
		// The chooser is given only the ibs extension; its getFileName turns blank text into "".
		ibisFileField = new IbisFileChooser(this, project.getDialogParent(), "IBIS file", "IBIS Files",
			forOutput,
			ElfStrings.ExportIBISDialog_IBIS_FILE,
			new String[]{ "ibs" });
		ibisFileField.setInitialPath(IbisSettings.genericModelsPath());
		{
			Dimension d = ibisFileField.getPreferredSize();
			ibisFileField.setPreferredSize(new Dimension(SwingUtils.scale(300f), d.height));
		}
		optionsBuilder.addComponentRow(1, fieldRow, ibisFileField, true);

		// Updated parasitic package data file
		text = IbisSettings.packageDataLabel();
		String labTxt1 = "Updated parasitic package data file";
		optionsBuilder.addLabel(0, ++fieldRow, text,
				ElfStrings.ExportIBISDialog_UPDATED_PARASITIC_PACKAGE_DATA_FILE);
		ResourceHelper.lastPath = "Full path to parasitic pin package data (.pkg) file";
		forOutput = false;
		// Same layout as the IBIS file row, for a pkg file.
		packageFileField = new PackageDataFileChooser(this, project.getDialogParent(), "Package data file",
			"Package Data Files", forOutput, ElfStrings.ExportIBISDialog_PACKAGE_DATA_FILE,
			new String[]{ "pkg" });
		packageFileField.setInitialPath(IbisSettings.packageDataPath());
		{
			Dimension d = packageFileField.getPreferredSize();
			packageFileField.setPreferredSize(new Dimension(SwingUtils.scale(300f), d.height));
		}
		optionsBuilder.addComponentRow(1, fieldRow, packageFileField, true);

		// Extra Notes field
		text = IbisSettings.extraNotesLabel();
		// No label resource is passed; the tooltip comes from IbisSettings instead.
		extraNotesField = optionsBuilder.addTextInput(0, ++fieldRow,
				text, (String) null, (Resource) null, true, true);
		extraNotesField.setToolTipText(IbisSettings.extraNotesTooltip());

		builder.addComponentRow(0, ++row, optionsBuilder, true);
		return builder;
	}

	@Override
	public void okPressed() {
		File outputFile;
		String outputPath;
		String genericModelsPath;
		String packagePath;
		String extraNotes;
		boolean includeAllModels;
		boolean disablePerPinModeling;
		int maxSignalNameLength;

		outputPath = outputFileField.getFileName();
		// An invalid path, such as an empty one, yields null; then neither branch below runs, so
		// OK does nothing and shows no message.
		outputFile = StringUtils2.isValid(outputPath) ? new File(outputPath) : null;
		// Proceeds when the file is new, or when it exists and is writable.
		if ( (outputFile != null) &&
		 	 ( !outputFile.exists() || FileUtils2.isWritableFile(outputFile))) {
			includeAllModels = includeAllModelsBox.isSelected();
			disablePerPinModeling = disablePerPinBox.isSelected();
			maxSignalNameLength = ((SignalNameLength)maxSignalNameBox.getSelectedItem()).getLength() ;
			genericModelsPath = ibisFileField.getFileName();
			packagePath = packageFileField.getFileName();
			// The chooser subclasses return "" for blank text, so null here means text is present
			// but the base class gave no file name; the dialog then stays open without writing.
			if ((genericModelsPath == null) && StringUtils2.isValid(ibisFileField.getPathText())) {
				return;
			}
			if ((packagePath == null) && StringUtils2.isValid(packageFileField.getPathText())) {
				return;
			}
			extraNotes = extraNotesField.getText();
			// Null optional paths and blank notes become empty strings, so writeIbis never gets
			// null for them.
			NetlistExporter.writeIbis(
				project.getProjectHolder(), outputPath,
				includeAllModels, disablePerPinModeling, maxSignalNameLength,
				(genericModelsPath != null) ? genericModelsPath : "",
				(packagePath != null) ? packagePath : "",
				StringUtils2.isValid(extraNotes) ? extraNotes : "");
			// The dialog closes only after writeIbis returns.
			super.okPressed();
		} else if ((outputFile != null) && outputFile.exists()) {
			CustomOptionPane.showTextDialog(this, "Could not write to the specified " +
				"output file",
				dialogTitle, JOptionPane.ERROR_MESSAGE);
		}
	}
}
