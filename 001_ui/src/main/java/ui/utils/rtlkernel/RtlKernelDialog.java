/*
 * Builds a dialog that asks how an RTL kernel should be packaged. It offers three mutually
 * exclusive radio buttons, an encrypt checkbox and optional software emulation source files.
 * createContent lays out two forms and prefills the file field from a stored preference. It then
 * wires listeners so the checkbox is enabled only while the netlist option is chosen. Pressing OK
 * starts a GenerationTask, which reads the package-private fields and the selection accessors to
 * decide what to package.
 */
package ui.utils.rtlkernel;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.VerticalLayout;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.OkDialog;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.project.Project2;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.LabeledList;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.radio.ResourceRadioButton;

public class RtlKernelDialog extends OkDialog {

	private ResourceRadioButton sourcesOnlyRadio;
	private ResourceRadioButton preSynthesizedRadio;
	private ResourceRadioButton netlistRadio;
	/**
	 * Package-private so the radio listeners can enable or disable it and GenerationTask can read
	 * it.
	 */
	ResourceCheckBox encryptCheckBox;
	/**
	 * GenerationTask reads the selected source paths from this field.
	 */
	FileChooserField sourceFiles;
	Component parentComponent;
	Project2 project;

	public RtlKernelDialog(Component parent, Project2 project) {
		super(parent, 3, "Generate RTL Kernel");
		this.parentComponent = parent;
		this.project = project;
		initAll();
		SwingUtils.setPreferredWidth(getContentPane(), SwingUtils.scale(600f));
	}

	@Override
	protected String getHelpTag() {
		return null;
	}

	@Override
	protected Resource getHelpResource() {
		return ElfStrings.GenerateSDXRTLKernelDialog_GENERATE_RTL_KERNEL_FOR_TARGET_HARDWARE;
	}

	@Override
	protected Component createHeader() {
		LabeledList instructionsLabel = new LabeledList(
				"Generate RTL Kernel for target hardware platform.\n\nHow would you like to package the RTL Kernel?",
				ElfStrings.GenerateSDXRTLKernelDialog_GENERATE_RTL_KERNEL_FOR_TARGET_HARDWARE);
		instructionsLabel.setBackground(Colors.headerBackground());
		return instructionsLabel;
	}

	@Override
	protected Component createContent() {
		LayoutPanel panel = new LayoutPanel(new VerticalLayout(10));
		FormBuilder form = new FormBuilder();
		form.setBorder(new TitledLineBorder("Packaging Options"));
		int col = 0, row = 0;
		ButtonGroup radioGroup = new ButtonGroup();
		// All three radios share radioGroup, so selecting one clears the others, and row advances
		// after each so they stack in column 0.
		sourcesOnlyRadio = form.addRadioButton(col, row++, "Sources-only kernel",
				ElfStrings.GenerateSDXRTLKernelDialog_SOURCES_ONLY_KERNEL, radioGroup, true, true, true);
		preSynthesizedRadio = form.addRadioButton(col, row++, "Pre-Synthesized kernel",
				ElfStrings.GenerateSDXRTLKernelDialog_PRE_SYNTHESIZED_KERNEL, radioGroup, true, false, true);
		netlistRadio = form.addRadioButton(col, row++, "Netlist (DCP) based kernel",
				ElfStrings.GenerateSDXRTLKernelDialog_NETLIST, radioGroup, true, false, true);
		form.addSpacer(col, row++, 4);
		// Moving one column right places the checkbox indented relative to the radios.
		col++;
		encryptCheckBox = form.addCheckBox(col, row++, "Encrypt Netlist", false,
				ElfStrings.GenerateSDXRTLKernelDialog_ENCRYPT_NETLIST, true, true);
		// Stays disabled until a netlist choice enables it, either through NetlistListener or in
		// registerListeners.
		encryptCheckBox.setEnabled(false);
		col = 0;
		panel.add(form);

		// The sources form reuses row, so its row numbers continue on from the first form.
		form = new FormBuilder();
		form.setBorder(new TitledLineBorder("Software Emulation Sources (optional)"));
		row++;
		form.addLabel(col++, row, "Source files: ", ElfStrings.GenerateSDXRTLKernelDialog_SOURCE_FILES);
		sourceFiles = new FileChooserField(this, "Software Emulation Source Files", null, "Software Emulation Sources Files",
				true, false, ElfStrings.GenerateSDXRTLKernelDialog_SOURCE_FILES, ProjectFileView.defaultSourceExts());
		form.addComponent(col, row, sourceFiles, true);
		// if valid source files, set the text field
		String value = AppUtils.getPreferenceString("VITIS_IDE_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES", null);
		// The stored paths are restored only when a project is present and the stored string
		// begins with that project's directory name; otherwise the field stays empty.
		if (StringUtils2.isValid(value)
				&& project != null && value.startsWith((project.getDirectoryName()))) {
			sourceFiles.setText(CollectionUtils.toStringArray(FileUtils2.splitPaths(value)));
		}
		panel.add(form);
		// Must run after the radios are created, because it attaches to them and may change their
		// selection.
		registerListeners();
		return panel;
	}

	private void registerListeners() {
		sourcesOnlyRadio.addActionListener(new SourcesOnlyListener(this));
		preSynthesizedRadio.addActionListener(new PreSynthesizedListener(this));
		netlistRadio.addActionListener(new NetlistListener(this));
		// only netlist packaging is offered for such projects
		if (project != null && !project.canPackageSources()) {
			sourcesOnlyRadio.setEnabled(false);
			preSynthesizedRadio.setEnabled(false);
			netlistRadio.setSelected(true);
			encryptCheckBox.setEnabled(true);
		}
	}

	/**
	 * This and the next three accessors are read by GenerationTask.execute after OK is pressed.
	 */
	public boolean isSourcesOnlySelected() {
		return sourcesOnlyRadio.isSelected();
	}

	public boolean isPreSynthesizedSelected() {
		return preSynthesizedRadio.isSelected();
	}

	public boolean isNetlistSelected() {
		return netlistRadio.isSelected();
	}

	public boolean isEncryptSelected() {
		return encryptCheckBox.isSelected();
	}

	@Override
	public void okPressed() {
		// Cancel is disabled, so the progress dialog offers no way to stop a started packaging
		// run.
		SwingUtilities.invokeLater(() -> {
			// run the generation task in a progress dialog
			Task task = createTask();
			TaskRunner runner = new TaskRunner(parentComponent, task);
			runner.disableCancel();
			runner.startTask();
		});
	}

	private Task createTask() {
		return new GenerationTask(this);
	}
}
