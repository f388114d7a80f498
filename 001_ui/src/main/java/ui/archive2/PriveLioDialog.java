/*
 * Modal OK/Cancel dialog that collects what to archive: a summary file from a combo, an archive
 * path, whether to open the result, and per-type include flags. The static show method builds the
 * dialog and calls showDialog. When OK was chosen, it passes the summary file, the resolved
 * archive path and the options to a PriveLioTask started by a TaskRunner. The check boxes write
 * straight into two shared option objects, options and childOptions. SummaryFileListener writes to
 * summaryFile and archivePathField when the selection changes.
 */
package ui.archive2;

import com.ellarel.frank.frameworks.ArchiveOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;

@SuppressWarnings("serial")
public class PriveLioDialog extends BaseDialog {

	private static final int textColumns = 40;
	private static final String tordenexTip = "Include .tordenex files";
	private static final String objectTip = "Include .o and .xo files";
	private static final String sourceTip = "Include .c, .cpp, and .cl source files";

	// Contents
	FileInfo summaryFile;
	/**
	 * Starts false and changes only through the open-after-creation check box. It is read once,
	 * after the dialog closes.
	 */
	private boolean openAfterCreate;

	// Components
	private SummaryFileCombo summaryCombo;
	FileChooserField archivePathField;

	// Options
	private final ArchiveOptions options;
	/**
	 * Taken from options. Only the link layout's Sources box edits it, and resetOptions gives it
	 * the same report defaults as options.
	 */
	private ArchiveOptions childOptions;

	// Dialog panel
	private JPanel optionsPanel;

	private PriveLioDialog(FileInfo summaryFile) {
		super(AppContext2.getParentWindow(), "Archive Summary", true, DialogOption.OK_CANCEL_OPTION);
		this.summaryFile = summaryFile;
		options = new ArchiveOptions(true);
		childOptions = options.getChildOptions();
		// Both option objects receive the report defaults before init() runs.
		resetOptions();
		init();
	}

	@Override
	protected String getDescription() {
		return "Create a summary file archive that contains report, log, binary container, kernel, and source files.";
	}

	@Override
	protected Resource getHelpId() {
		return null;
	}

	private FormBuilder createSummaryPanel() {
		FormBuilder b;
		int col, row;

		b = createFormBuilder();
		col = 0;
		row = 0;

		// Summary file combo
		summaryCombo = new SummaryFileCombo(this, new SummaryFileComboModel(this));
		// Preselection relies on SummaryFileItem.equals. JComboBox selects the listed element
		// equal to the new item and ignores an item it cannot find.
		if (summaryFile != null) {
			summaryCombo.setSelectedItem(new SummaryFileItem(summaryFile));
		}
		registerComponent(summaryCombo);
		b.addLabel(col++, row, "Summary file:", (Resource) null, false);
		b.addComponentRow(col, row++, summaryCombo, true);

		// Blank line
		col = 0;
		b.addBlankLine(col, row++);

		// Archive file field
		col = 0;
		archivePathField = new FileChooserField(
				b,
				"Specify Archive File",
				"",
				"Archive File",
				true,
				null,
				new ArrayList<String>());
		archivePathField.setColumns(textColumns);
		archivePathField.setToolTipText("Specify the archive summary file path");
		// The path field is registered only when a summary was passed in or the combo holds
		// exactly one summary.
		if (summaryFile != null || summaryCombo.getItemCount() == 1) {
			registerComponent(archivePathField.getTextField());
		}
		// The combo must exist before this point. The default archive path and summaryFile both
		// come from its current selection, which is the first listed summary when none was passed
		// in.
		updateArchivePath(getSelectedSummary());
		summaryFile = getSelectedSummary();
		b.addLabel(col++, row, "Archive file:", (Resource) null, archivePathField.getTextField(), null);
		b.addComponentRow(col, row++, archivePathField, true);

		// Blank line
		col = 0;
		b.addBlankLine(col, row++);

		// Open after create check box
		col = 0;
		ResourceCheckBox openAfterCheck = new ResourceCheckBox("Open archive after creation", openAfterCreate, null);
		openAfterCheck.addActionListener(e -> openAfterCreate = openAfterCheck.isSelected());
		openAfterCheck.setToolTipText("Open the newly archived summary in Vitis Analyzer");
		b.addComponentRow(col, row++, openAfterCheck, true);

		// Blank line
		col = 0;
		b.addBlankLine(col, row++);

		return b;
	}

	void updateArchivePath(FileInfo summary) {
		if (summary == null)
			return;
		// Appends .archive to the summary path, so /work/a.summary becomes
		// /work/a.summary.archive. A null summary leaves the field unchanged.
		Path path = Paths.get(String.format("%s.%s", summary.getPath(), "archive"));
		archivePathField.setPath(FileUtils2.pathToString(path));
	}

	@Override
	protected Component createContentPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		// Summary file section
		panel.add(createSummaryPanel(), BorderLayout.NORTH);

		// Options section
		optionsPanel = new JPanel(new BorderLayout());
		optionsPanel.setOpaque(false);
		panel.add(optionsPanel, BorderLayout.CENTER);

		// A null builder means the selected summary type has no options, so the center stays
		// empty.
		FormBuilder b = createOptionsPanel();
		if (b != null)
			optionsPanel.add(b);

		return panel;
	}

	/**
	 * removeAll drops the old builder, revalidate and repaint refresh the layout, and pack resizes
	 * the dialog to fit the new content, or no content.
	 */
	final void refreshOptionsPanel() {
		FormBuilder b = createOptionsPanel();

		// First remove older panel
		optionsPanel.removeAll();

		// Next add current panel
		if (b != null)
			optionsPanel.add(b, BorderLayout.CENTER);

		// Force repaints
		optionsPanel.revalidate();
		optionsPanel.repaint();
		pack();
	}

	private FormBuilder createOptionsPanel() {
		FormBuilder b;
		int col, row;

		b = createFormBuilder();
		col = 0;
		row = 0;
		b.setBorder(new TitledLineBorder(getOptionsTitle()));
		b.setOpaque(false);

		FileInfo selected = getSelectedSummary();
		// For link-like summaries, Binary containers and Kernels map to the outputs and inputs of
		// options, and Sources maps to the inputs of childOptions. For compile-like summaries,
		// Kernels and Sources map to the outputs and inputs of options. The link test runs first,
		// so a file matching both gets the link layout.
		if (selected.isLinkLike()) {
			// Binary containers options
			ResourceCheckBox containersCheck = new ResourceCheckBox("Binary containers", options.includeOutputs(), null);
			containersCheck.addActionListener(e -> options.setIncludeOutputs(containersCheck.isSelected()));
			containersCheck.setToolTipText(tordenexTip);
			b.placeInGrid(col++, row, 1, GridBagConstraints.WEST, 2, 2.0, containersCheck);

			// Kernels options
			ResourceCheckBox kernelsCheck = new ResourceCheckBox("Kernels", options.includeInputs(), null);
			kernelsCheck.addActionListener(e -> options.setIncludeInputs(kernelsCheck.isSelected()));
			kernelsCheck.setToolTipText(objectTip);
			b.placeInGrid(col++, row, 1, GridBagConstraints.WEST, 2, 2.0, kernelsCheck);

			// Sources options
			ResourceCheckBox sourcesCheck = new ResourceCheckBox("Sources", childOptions.includeInputs(), null);
			sourcesCheck.addActionListener(e -> childOptions.setIncludeInputs(sourcesCheck.isSelected()));
			sourcesCheck.setToolTipText(sourceTip);
			b.placeInGrid(col++, row, 1, GridBagConstraints.WEST, 2, 2.0, sourcesCheck);
		} else if (selected.isCompileLike()) {
			// Kernels options
			ResourceCheckBox kernelsCheck = new ResourceCheckBox("Kernels", options.includeOutputs(), null);
			kernelsCheck.addActionListener(e -> options.setIncludeOutputs(kernelsCheck.isSelected()));
			kernelsCheck.setToolTipText(objectTip);
			b.placeInGrid(col++, row, 1, GridBagConstraints.WEST, 2, 2.0, kernelsCheck);

			// Sources options
			ResourceCheckBox sourcesCheck = new ResourceCheckBox("Sources", options.includeInputs(), null);
			sourcesCheck.addActionListener(e -> options.setIncludeInputs(sourcesCheck.isSelected()));
			sourcesCheck.setToolTipText(sourceTip);
			b.placeInGrid(col++, row, 1, GridBagConstraints.WEST, 2, 2.0, sourcesCheck);
		} else if (selected.isRunLike() || selected.isRunOrAieLike()) {
			// No options panel for these summary types
			return null;
		}

		// Blank line
		col = 0;
		// Any other summary type reaches here with only a titled border. ++row places this blank
		// line on row 1, below the check boxes.
		b.addBlankLine(col, ++row);

		return b;
	}

	private String getOptionsTitle() {
		// Reads summaryFile rather than the combo, so it depends on that field tracking the
		// selection. Compile is tested before link here, the reverse of createOptionsPanel.
		if (summaryFile.isCompileLike()) {
			return "Compile summary include";
		} else if (summaryFile.isLinkLike()) {
			return "Link summary include";
		}
		return "Include";
	}

	@Override
	public void submit() {
		// For compile summaries, options loses its child options before the checks below run.
		if (getSelectedSummary().isCompileLike()) {
			// Don't pass child options for compile summaries
			options.setChildOptions(null);
		}

		// Input validation
		if (getArchiveFile() == null) {
			// Checks run in order: empty path, then missing parent directory, then unwritable
			// parent. Each shows an error and returns without calling super.submit. A bare file
			// name has no parent, so it skips both directory checks.
			CustomOptionPane.showTextDialog(
					this,
					"The archive file must be specified.",
					"Archive Summary",
					JOptionPane.ERROR_MESSAGE);
			return;
		} else if (getArchiveFile().getParentFile() != null && !getArchiveFile().getParentFile().exists()) {
			CustomOptionPane.showTextDialog(
					this,
					String.format("The directory %s does not exist.", getArchiveFile().getParentFile()),
					"Archive Summary",
					JOptionPane.ERROR_MESSAGE);
			return;
		} else if (getArchiveFile().getParentFile() != null && !FileUtils2.isWritableFile(getArchiveFile().getParentFile())) {
			CustomOptionPane.showTextDialog(
					this,
					String.format("The directory %s is not writable.", getArchiveFile().getParentFile()),
					"Archive Summary",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// Reached only when every check passes.
		super.submit();
	}

	final void resetOptions() {
		// Both option objects get the same defaults: all reports, plus directories and logs.
		setReportOptions(options);
		setReportOptions(childOptions);
	}

	private void setReportOptions(ArchiveOptions options) {
		options.setReportInclusion(ArchiveOptions.ReportInclusion.ALL);
		options.setIncludeDirectories(true);
		options.setIncludeLogs(true);
	}

	private FileInfo getSelectedSummary() {
		// The selection is a SummaryFileItem because the model adds nothing else.
		return ((SummaryFileItem) summaryCombo.getSelectedItem()).getSummary();
	}

	@Override
	protected void customizeButtons(JPanel panel) {
		super.customizeButtons(panel);

		helpTopics.addHelpTopic("Archive", (Resource) null);
	}

	private File getSummaryFile() {
		return summaryFile.getFile();
	}

	private File getArchiveFile() {
		String text = this.archivePathField.getText();
		// Returns null when StringUtils2.isValid rejects the text, and submit reports that as a
		// missing archive file.
		return StringUtils2.isValid(text) ? new File(text) : null;
	}

	private File getResolvedArchiveFile() {
		File archive = getArchiveFile();
		if (archive == null)
			return null;

		// Valid file extension is archive; return file if already have this
		String ext = FileUtils2.getFileExtension(archive);
		// Examples: /tmp/a.archive is returned unchanged. If the reported extension is zip,
		// /tmp/a.zip becomes /tmp/a.zip.archive. With no valid extension, /tmp/a becomes
		// /tmp/a.<type name>.archive, using the selected summary's type name.
		if ("archive".equals(ext)) {
			return archive;
		}

		String fileBase;
		if (StringUtils2.isValid(ext)) {
			// Append archive extension when not blank
			fileBase = archive.toString();
		} else {
			// Include summary type name in extension if blank
			FileInfo summary = getSelectedSummary();
			if (summary != null) {
				String typeName = summary.getSummaryTypeName();
				fileBase = archive + "." + typeName;
			} else {
				// Return null
				return null;
			}
		}
		return new File(fileBase + "." + "archive");
	}

	private ArchiveOptions getOptions() {
		return options;
	}

	private boolean isOpenAfterCreate() {
		return openAfterCreate;
	}

	public static void show(FileInfo summaryFile) {
		PriveLioDialog dialog = new PriveLioDialog(summaryFile);
		dialog.showDialog();
		// Results are read only after showDialog returns, and the archive task starts only when
		// the dialog ended with OK.
		if (dialog.isOK()) {
			runArchive(dialog.getSummaryFile(), dialog.getResolvedArchiveFile(), dialog.getOptions(), dialog.isOpenAfterCreate());
		}
	}

	private static void runArchive(File summaryDir, File archiveFile, ArchiveOptions options, boolean openAfterCreate) {
		// The archive runs as a PriveLioTask through a TaskRunner, not inside the dialog.
		PriveLioTask task = new PriveLioTask(summaryDir, archiveFile, options, openAfterCreate);
		TaskRunner taskRunner = new TaskRunner(task);
		taskRunner.startTask();
	}

}
