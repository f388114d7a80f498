/*
 * Collects export settings in a dialog, turns them into an export_simulation Tcl command string,
 * and runs that string as a background task. The simulator combo, path fields, optional IP field
 * and check boxes feed buildCommand, which gathers library, object, directory, simulator and
 * project source arguments. Listener classes call updateCommand and updateButtons whenever an
 * input changes, so the read-only command panel and the OK button stay current. On OK, canExport
 * checks the library and overwrite rules, the command is refreshed once more, and
 * ExportSimulationTask runs whatever text the command panel holds.
 */
package ui.project.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DesignData;
import ui.data.design.BlockDesign;
import ui.data.design.DesignFileType;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.project.Simulator;
import ui.project.SimulatorIterator;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ProjectView;

/**
 * Dialog that builds and runs an export_simulation command.
 */

public class ExportSimulationDialog extends BaseDialog {
    private static final String dialogTitle = "Export Simulation Files"; //$NON-NLS-1$
    /**
     * Design data obtained from the view; validateFileField stores the last used directory here.
     */
    private DesignData settings;
    Project2 project;
    private ProjectView context;
    Map<String, String> simulatorNames;

    private FileChooserField libraryPathField;
    private FileChooserField exportDirField;
    /**
     * Created only for IP-only projects and null otherwise, so every reader checks it for null
     * first.
     */
    IpChooserField ipsField;

    private ResourceCheckBox absolutePathsCheck;
    private ResourceCheckBox copySourcesCheck;
    private ResourceCheckBox overwriteCheck;

    BlockDesignComboBoxBase simulatorCombo;
    protected CommandLinePanel commandPanel;
    /**
     * Null when the dialog opens without a selection; otherwise it holds only block design or IP
     * files, and ExportSimulationTask reads it to build its title.
     */
    List<DataObject> selectedObjects;

    public ExportSimulationDialog(Component parentView, ProjectView context) {
        super(parentView, dialogTitle, DialogOption.OK_CANCEL_OPTION);
        this.settings = context.getDesign();
        this.project = context.getProject();
        this.context = context;
        this.selectedObjects = null;
        init();
    }

    public ExportSimulationDialog(Component parentView, ProjectView context, List<DataObject> selectedObjects) {
        super(parentView, dialogTitle, DialogOption.OK_CANCEL_OPTION);
        this.settings = context.getDesign();
        this.project = context.getProject();
        this.context = context;
        // The list must not be null here, because filterDesignObjects loops over it directly.
        this.selectedObjects = filterDesignObjects(selectedObjects);
        init();
    }

    @Override
    protected void init() {
        // createMainPanel builds the simulator combo from the keys of simulatorNames, so the map
        // is filled before super.init.
        loadSimulators();
        super.init();
        // Runs after super.init because it reads simulatorCombo and the library field.
        updateButtons();
    }

    private void loadSimulators() {
        simulatorNames = new LinkedHashMap<String, String>();
        simulatorNames.put("<none>", "<none>"); //$NON-NLS-1$ //$NON-NLS-2$
        SimulatorIterator iter = project.getSimulatorMgr().getSimulators();
        while (iter.hasNext()) {
            Simulator sim = iter.nextSimulator();
            String simName = sim.getName().toLowerCase();
            simulatorNames.put(sim.getDescription(), simName);
        }
    }

    /**
     * Keeps only BlockDesign objects whose file type is a block design or an IP; other objects are
     * dropped, and the result may be empty.
     */
    private ArrayList<DataObject> filterDesignObjects(List<DataObject> selectedObjects) {
        ArrayList<DataObject> designObjects = new ArrayList<DataObject>();
        for (DataObject obj : selectedObjects) {
            if (obj instanceof BlockDesign) {
                DesignFileType fileType = ((BlockDesign) obj).getFileType();
                if (fileType.isBlockDesign() || fileType.isIp()) {
                    designObjects.add(obj);
                }
            }
        }
        return designObjects;
    }

    private boolean shouldRememberDirectory() {
        return context.hasDesignData();
    }

    public String buildCommand() {
        // With no simulator chosen, the command is the empty string, so the panel is blank and the
        // task would run nothing.
        if (simulatorCombo.getSelectedText().equals("<none>")) { //$NON-NLS-1$
            return "";
        }

        String cmd = "export_simulation "; //$NON-NLS-1$
        cmd += buildLibraryArgs();

        // An explicit selection takes precedence over the IP field; for names a and b this appends
        // " -of_objects [get_files [list {a} {b}]] ".
        if ((selectedObjects != null) && !selectedObjects.isEmpty()) {
            cmd += " -of_objects [get_files [list"; //$NON-NLS-1$
            for (DataObject object : selectedObjects) {
                cmd += " {" + object.getName() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
            }
            cmd += "]] "; //$NON-NLS-1$
        } else if ((ipsField != null) && !ipsField.getText().isEmpty()) {
            cmd += " -of_objects "; //$NON-NLS-1$
            cmd += ipsField.getText() + " "; //$NON-NLS-1$
        }
        
        // Export Directory
        String exportDir = exportDirField.getPath(false).trim().replace(FileUtils2.backslash, FileUtils2.unixSeparator);
        cmd += "-directory \""; //$NON-NLS-1$
        if (StringUtils2.isValid(exportDir)) {
            cmd += exportDir;
        } else {
            cmd += "."; //$NON-NLS-1$ // defaults to current working directory
        }
        cmd += "\" "; //$NON-NLS-1$
        // The combo shows descriptions, so the lowercase simulator name is looked up in
        // simulatorNames before it goes into the command.
        cmd += "-simulator " + simulatorNames.get(simulatorCombo.getSelectedItem()) + " "; //$NON-NLS-1$ //$NON-NLS-2$

        String srcArgs = buildSourceArgs();
        if (StringUtils2.isValid(srcArgs)) {
            cmd += srcArgs;
        }

        return cmd;
    }

    /**
     * Appends the project's VHDL, Verilog and RTL option strings in that order, with no separator
     * added between them. Entity, UDO and wave options follow only when the project does not skip
     * simulator options. When it does skip them, the wave options alone are added if
     * includesWaveOption is true. Invalid or empty strings are left out, and a null project yields
     * "".
     */
    private String buildSourceArgs() {
        StringBuffer cmd = new StringBuffer();

        if (project != null) {
            String vhdl = project.getVhdlOptions();
            if (StringUtils2.isValid(vhdl)) {
                cmd.append(vhdl);
            }

            String verilog = project.getVerilogOptions();
            if (StringUtils2.isValid(verilog)) {
                cmd.append(verilog);
            }

            String rtl = project.getRtlOptions();
            if (StringUtils2.isValid(rtl)) {
                cmd.append(rtl);
            }

            if (!project.skipsSimulatorOptions()) {
                String entities = project.getEntityOptions();
                if (StringUtils2.isValid(entities)) {
                    cmd.append(entities);
                }

                String udo = project.getUdoOptions();
                if (StringUtils2.isValid(udo)) {
                    cmd.append(udo);
                }

                String wave = project.getWaveOptions();
                if (StringUtils2.isValid(wave)) {
                    cmd.append(wave);
                }
            } else if (project.includesWaveOption()) {
                String wave = project.getWaveOptions();
                if (StringUtils2.isValid(wave)) {
                    cmd.append(wave);
                }
            }
        }
        return cmd.toString();
    }

    private boolean hasLibraryPath() {
        return StringUtils2.isValid(libraryPathField.getCheckedPath(false, true));
    }

    /**
     * Returns the option fragment that comes right after "export_simulation ". For example, an
     * enabled library field holding "D:\libs" with only absolute paths checked gives "
     * -lib_map_path \"D:/libs\" -absolute_path ". When the library field is disabled and no option
     * is checked, the result is "". When the field is enabled but empty and nothing is checked,
     * the result is a single space.
     */
    public String buildLibraryArgs() {
        boolean hasRetetionArgs = false;
        String script = " ";//$NON-NLS-1$

        // Library Map Path
        if (libraryPathField.isEnabled()) {
            String libPath = libraryPathField.getPath(false);
            if (StringUtils2.isValid(libPath)) {
                script += "-lib_map_path \""; //$NON-NLS-1$
                script += libPath.trim().replace(FileUtils2.backslash, FileUtils2.unixSeparator);
                script += "\" "; //$NON-NLS-1$
            }
        }

        // Absolute Paths
        if (absolutePathsCheck.isSelected()) {
            script += "-absolute_path "; //$NON-NLS-1$
            hasRetetionArgs = true;
        }

        // Copy Source Files
        if (copySourcesCheck.isSelected()) {
            script += "-export_source_files "; //$NON-NLS-1$
            hasRetetionArgs = true;
        }

        // Overwrite
        if (overwriteCheck.isSelected()) {
            script += "-force "; //$NON-NLS-1$
            hasRetetionArgs = true;
        }

        if (!hasRetetionArgs && !libraryPathField.isEnabled()) {
            script = "";
        }

        return script;
    }

    /**
     * Update the command
     */
    public void updateCommand() {
        // commandPanel exists only after createMainPanel, and listeners or showDialog may call
        // this earlier.
        if (commandPanel != null) {
            String cmd = buildCommand();
            commandPanel.setCommand(cmd);
        }
    }

    @Override
    public void onOk() {
        if (canExport()) {
            super.onOk();

            // The command is rebuilt after super.onOk so that the task, which reads the panel
            // text, runs the current settings.
            updateCommand();

            // Run the export as a task
            runExport();
        }
    }

    /**
     * With "Overwrite files" checked no conflict is reported. Otherwise the export is refused when
     * the export directory already contains an entry named after the selected simulator; for a
     * directory "out" and simulator name "xsim", the check looks for "out/xsim".
     */
    private boolean isOverwriteRequired(String exportDirPath) {
        if (overwriteCheck.isSelected()) {
            return false;
        }
        File exportDir = new File(exportDirPath);
        if (exportDir.exists()) {
            File scriptName = new File(exportDirPath + FileUtils2.unixSeparator + simulatorNames.get(simulatorCombo.getSelectedItem()));
            return scriptName.exists();
        }
        return false;
    }

    /**
     * Export needs either the "xsim" simulator, a project that needs no compiled libraries, or a
     * library path. It also needs a valid export directory with no overwrite conflict. A conflict
     * shows an information dialog and returns false, and every other failure returns false without
     * a message.
     */
    private boolean canExport() {
        boolean canExport = simulatorNames.get(simulatorCombo.getSelectedText()).equals("xsim") || !project.requiresCompiledLibraries() //$NON-NLS-1$
                || hasLibraryPath();
        if (canExport) {
            String exportDir = exportDirField.getCheckedPath(true, true);
            if (StringUtils2.isValid(exportDir)) {
                if (isOverwriteRequired(exportDir)) {
                    CustomOptionPane.showTextDialog(
                            this,
                            "The export directory already contains simulation data files. Specify a different export directory or select 'Overwrite files' to replace the existing files", //$NON-NLS-1$
                            "Export Path", JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private void runExport() {
        Task task = new ExportSimulationTask(this);
        // The task runs through a TaskRunner attached to the project window, not on the dialog
        // itself.
        TaskRunner runner = new TaskRunner(context.getProjectWindow(), task);
        runner.startTask();
    }

    /**
     * Returns false for an empty path or one that FileUtils2 rejects, showing an error dialog for
     * the second case. A valid path records its parent directory as the last used directory, but
     * only when the view has design data.
     */
    private boolean validateFileField(FileChooserField fileChooserField) {
        String fileName = fileChooserField.getFilePath(true);
        boolean isValid = StringUtils2.isValid(fileName);

        if (isValid && !FileUtils2.isValidPath(fileName)) {
            SwingUtils.showDialogError(this, dialogTitle, "in file path"); //$NON-NLS-1$
            isValid = false;
        }
        if (isValid && shouldRememberDirectory()) {
            settings.setLastDirectory(new File(fileName).getParent());
        }
        return isValid;
    }

    /**
     * @see ui.boards.widgets.BaseDialog#showDialog()
     */
    @Override
    public void showDialog() {
        // An emptied export directory is reset to the project default each time the dialog is
        // shown, and the preview and OK button are refreshed before display.
        if (!StringUtils2.isValid(exportDirField.getTextField().getText())) {
            exportDirField.getTextField().setText(defaultExportDirectory());
        }
        updateCommand();
        updateButtons();
        super.showDialog();
    }

    @Override
    protected String getHelpText() {
        return "Export a script and associated data files (if any) for driving standalone simulation using the specified simulator."; //$NON-NLS-1$
    }

    @Override
    protected Resource getTitleResource() {
        return ElfStrings.ExportSimulationDialog_EXPORT_SCRIPT_AND_ASSOCIATED_DATA;
    }

    /**
     * OK is enabled only when a real simulator is chosen and the library rule of canExport holds,
     * judged here on the raw library path text. The export directory check is left to canExport.
     */
    final void updateButtons() {
        boolean enabled = true;
        enabled &= (!simulatorCombo.getSelectedText().equals("<none>")); //$NON-NLS-1$
        enabled = enabled && (simulatorNames.get(simulatorCombo.getSelectedText()).equals("xsim") || !project.requiresCompiledLibraries() || StringUtils2 //$NON-NLS-1$
                .isValid(libraryPathField.getPathText()));
        getOkButton().setEnabled(enabled);
    }

    private void addListeners() {
        // One shared listener serves the combo and all three check boxes.
        ActionListener comboListener = new ExportActionListener(this);

        // Add Listeners for ComboBoxes
        simulatorCombo.addActionListener(comboListener);

        absolutePathsCheck.addActionListener(comboListener);
        copySourcesCheck.addActionListener(comboListener);
        overwriteCheck.addActionListener(comboListener);
    }

    /**
     * Wraps the advanced check boxes in a titled line border with an empty inner margin.
     */
    private LayoutPanel createAdvancedPanel() {
        LayoutPanel advancedPanel = new LayoutPanel(new BorderLayout(0, 5));
        advancedPanel.setBorder(BorderFactory.createCompoundBorder(new TitledLineBorder("Advanced Options"), SwingUtils
                .createEmptyBorder(1, 9, 9, 9))); //$NON-NLS-1$
        advancedPanel.add(createAdvancedOptions(), BorderLayout.CENTER);
        return advancedPanel;
    }

    private FormBuilder createAdvancedOptions() {
        FormBuilder form = new FormBuilder(false);
        int row = 0;

        // Absolute Paths
        ResourceHelper.nextDescription = "Make all file paths used in the script 'absolute'."; //$NON-NLS-1$
        absolutePathsCheck = form.addCheckBox(0, row++, "Use absolute paths", false, ElfStrings.ExportSimulationDialog_USE_ABSOLUTE_PATHS, true, true); //$NON-NLS-1$

        // Copy source files to export directory
        ResourceHelper.nextDescription = "Copy design files to output directory."; //$NON-NLS-1$
        copySourcesCheck = form.addCheckBox(0, row++, "Copy source files to export directory", false,
                ElfStrings.ExportSimulationDialog_COPY_SOURCE_FILES_TO_EXPORT_DIRECTORY, true, true);

        return form;
    }

    final void updateLibraryField() {
        boolean simulatorEnabled = simulatorNames.get(simulatorCombo.getSelectedItem()).equals("<none>") //$NON-NLS-1$
                || simulatorNames.get(simulatorCombo.getSelectedItem()).equals("xsim"); //$NON-NLS-1$

        if (simulatorEnabled) {
            libraryPathField.getTextField().setText("");
        } else {
            libraryPathField.getTextField().setText(project.getCompiledLibraryPath(simulatorNames.get(simulatorCombo.getSelectedItem())));
        }

        libraryPathField.getTextField().setEnabled(!simulatorEnabled);
        libraryPathField.setEnabled(!simulatorEnabled);

    }

    /**
     * Each file chooser gets a key listener and a change listener, and both refresh the command
     * and the OK button.
     */
    private void addFieldListeners(FileChooserField fileChooser) {
        fileChooser.getTextField().addKeyListener(new ExportKeyListener(this));
        fileChooser.addChangeListener(new ExportFieldListener(this));
    }

    /* ==================================================================== */
    private void addPathListeners(ChangeEvent2 fileChooser) {
        fileChooser.getTextField().addKeyListener(new ExportFieldKeyListener(this));
        fileChooser.addChangeListener(new ExportBrowseListener(this));
    }

    @Override
    protected Component createMainPanel() {
        FormBuilder form = new FormBuilder();
        // Each label shares its row with the field placed in column 1, so row advances only after
        // the field is added.
        int row = 0;

        // Target simulator
        ResourceHelper.nextDescription = "Choose a simulator for which the simulation script will be created."; //$NON-NLS-1$
        simulatorCombo = form.addComboBox2(0, row++, "Target simulator:", ElfStrings.ExportSimulationDialog_TARGET_SIMULATOR, simulatorNames.keySet().iterator(), false, false); //$NON-NLS-1$
        simulatorCombo.setPreferredWidth(250);

        // Compiled Library Location
        ResourceHelper.nextDescription = "Choose a directory for precompiled simulation library directory path."; //$NON-NLS-1$
        ResourceLabel libLabel = form.addLabel(0, row, "Compiled library location:", ElfStrings.ExportSimulationDialog_COMPILED_LIBRARY_LOCATION); //$NON-NLS-1$
        libraryPathField = new FileChooserField(this, "", "", true, ElfStrings.ExportSimulationDialog_COMPILED_LIBRARY_LOCATION, true);
        libLabel.setLabelFor(libraryPathField);
        form.addComponentRow(1, row++, libraryPathField, true);
        addFieldListeners(libraryPathField);

        // Export Directory
        ResourceHelper.nextDescription = "Choose a directory where the script file will be exported."; //$NON-NLS-1$
        ResourceLabel exportLabel = form.addLabel(0, row, "Export directory:", ElfStrings.ExportSimulationDialog_EXPORT_DIRECTORY); //$NON-NLS-1$
        exportDirField = new FileChooserField(this, "Script Directory Path", defaultExportDirectory(), true,
                ElfStrings.ExportSimulationDialog_SCRIPT_DIRECTORY_PATH, true);
        exportLabel.setLabelFor(exportDirField);
        form.addComponentRow(1, row++, exportDirField, true);
        addFieldListeners(exportDirField);

        // IPs to export
        if (project.isIPOnlyProject()) {
            ResourceHelper.nextDescription = "Choose the IPs for which simulation script will be created."; //$NON-NLS-1$
            ResourceLabel ipLabel = form.addLabel(0, row, "Export IPs:", ElfStrings.ExportSimulationDialog_EXPORT_IPS); //$NON-NLS-1$
            ipsField = new IpChooserField(this, this, ElfStrings.ExportSimulationDialog_EXPORT_IPS, false);
            ipLabel.setLabelFor(ipsField);
            
            ipsField.setText(ipsField.formatIpList(ipsField.collectIpNames()));
            addPathListeners(ipsField);
            form.addComponentRow(1, row++, ipsField, true);
        }

        // Overwrite
        ResourceHelper.nextDescription = "Overwrite Previous files."; //$NON-NLS-1$
        overwriteCheck = form.addCheckBox(0, row++, "Overwrite files", false, ElfStrings.ExportSimulationDialog_OVERWRITE_FILES, true, true);

        // Script Panel
        final LayoutPanel scriptPanel = new LayoutPanel(new BorderLayout());
        LayoutPanel mainPanel = new LayoutPanel();
        
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(form);
        mainPanel.add(createAdvancedPanel());
        scriptPanel.add(mainPanel, BorderLayout.CENTER);

        // The command panel is placed below the form; it is created before the listeners are
        // attached, and updateCommand skips its work while the panel is still null.
        commandPanel = createCommandPanel();
        scriptPanel.add(commandPanel, BorderLayout.SOUTH);

        addListeners();
        // Sets the library field to match the combo's initial selection before the dialog is first
        // shown.
        updateLibraryField();
        setPreferredWidth(SwingUtils.scale(750.0F));
        return scriptPanel;
    }

    /**
     * Falls back to "." when the project has no valid export path.
     */
    private String defaultExportDirectory() {
        String importPath = project.getExportPath();
        if (!StringUtils2.isValid(importPath)) {
            importPath = "."; //$NON-NLS-1$
        }
        return importPath;
    }

    /**
     * Fills the combo with the language names for indexes 0 up to getLanguageCount() - 1 and
     * preselects the project's simulator language.
     */
    private BlockDesignComboBoxBase createLanguageField(FormBuilder form, int row) {
        ArrayList<String> languageData = new ArrayList<String>();
        for (int i = 0; i < BlockDesign.getLanguageCount(); i++) {
            languageData.add(BlockDesign.getLanguageName(i));
        }
        BlockDesignComboBoxBase languageCombo = form.addComboBox2(0, row, "Simulator language:", ElfStrings.ExportSimulationDialog_SIMULATOR_LANGUAGE, languageData.iterator(), false, true); //$NON-NLS-1$
        languageCombo.setSelectedItem(project.getSimulatorLanguage());
        return languageCombo;
    } 
    
    protected CommandLinePanel createCommandPanel() {
        CommandLinePanel commandLinePanel = new CommandLinePanel();
        // The command is shown read-only, so the text the task runs always comes from
        // buildCommand.
        commandLinePanel.getCommandField().setEditable(false);
        return commandLinePanel;
    }
}
