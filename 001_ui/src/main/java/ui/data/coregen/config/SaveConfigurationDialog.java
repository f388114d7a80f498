/*
 * Modal dialog that collects a preset name and a .tcl file path, then lets SaveListener write the
 * current configuration there. buildContent lays out the name field and file chooser. In project
 * mode it also runs a ParamCollectTask to gather modified parameter names and offers each one as a
 * preselected checkbox whose name also goes into modifiedParams. The listeners in this package
 * receive the dialog itself and read its package-private fields model, nameField, fileChooser and
 * modifiedParams.
 */
package ui.data.coregen.config;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.util.HashSet;

import net.miginfocom.swing.MigLayout;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.TaskRunner;
import ui.customizerjni.HACGCJModel;
import ui.data.common.AppMode;
import ui.data.common.collections.StringList;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

public class SaveConfigurationDialog extends BaseDialog  {
    @Override
    protected String getHelpText() {
        return "Save the current configuration to a file on disk.";
    }
    private String _title;
    FileChooserField fileChooser;
    PresetNameField nameField;
    private Dialog parentDialog;
    HACGCJModel model;
    public SaveConfigurationDialog(HACGCJModel value, Dialog parent, String title) {
        super(parent, title);
        model = value;
        _title = title;
        parentDialog = parent;
        setModal(true);
        setTitle(title);
        init();
        setAutoSize(false);
        // Cancel only hides the dialog; Save starts disabled, and once pressed it writes the
        // preset and hides the dialog through SaveListener.
        getCancelButton().addActionListener(new CancelListener(this));
        getSaveButton().setEnabled(false);
        getSaveButton().addActionListener(new SaveListener(this));
    }

    public String getFilePath() {
    	// Adds .tcl unless the path already contains .tcl anywhere, in any case: mine becomes
    	// mine.tcl, a.TCL stays as is, and so does x.tcl.bak.
    	String path = fileChooser.getPath(true);
        if (!path.toLowerCase().contains(".tcl")) {
        	path += ".tcl";
        }
        return path;
    }


    @Override
    protected Resource getTitleResource() {
        return ElfStrings.HACGCSavePresetDialog_SAVE_CURRENT_CONFIGURATION;
    }

    /**
     * Names offered in project mode, all added as checked; SaveListener turns the set into the
     * list written with the preset, in no fixed order.
     */
    HashSet<String> modifiedParams = new HashSet<String>();

    @Override
    protected Component buildContent() {
        LayoutPanel layoutPanel = new LayoutPanel();

		ResourceLabel labelParamName = new ResourceLabel("Preset Name:",ElfStrings.HACGCSavePresetDialog_PRESET_NAME);
        nameField = new PresetNameField(model);
        nameField.reset();
        layoutPanel.setLayout(new MigLayout("", "", ""));

        // split 2 puts the label and field in one cell, and the shared size group a gives both
        // labels the same width.
        layoutPanel.add(labelParamName,"split 2, sg a");
        layoutPanel.add(nameField,"wrap, pushx, growx");
        fileChooser = new FileChooserField(parentDialog,
        		"Choose the preset file name to save", "", "tcl", true,ElfStrings.HACGCSavePresetDialog_CHOOSE_PRESET_FILE_NAME_TO_SAVE,
        		TooltipFormatter.createFileFilter("tcl", "Preset Tcl Files (*.tcl)"));
        fileChooser.setExtensions(new String[] { "tcl" });
        fileChooser.addListener(new FileSelectListener(this));
        nameField.getTextField().addKeyListener(new NameKeyListener(this));

		String tip = "Preset File Name";
        ResourceLabel labelParamValue = new ResourceLabel("File name:",ElfStrings.HACGCSavePresetDialog_PRESET_FILE_NAME);
        layoutPanel.add(labelParamValue,"split 2, sg a");
        // In project mode, wrap ends the row so the modified-parameter section goes below;
        // otherwise the chooser pushes and grows to fill the row.
        layoutPanel.add(fileChooser,(AppMode.isProjectMode() ? "wrap, " : "pushx,growx"));
        if(AppMode.isProjectMode())
        {
        	final StringList paramNameStringList = new StringList();
	        ParamCollectTask task = new ParamCollectTask(this,paramNameStringList);
	        TaskRunner t = new TaskRunner(task);
	        t.startTask();
	        // The names the list holds once startTask returns decide between the checkbox pane and
	        // the no-modified-parameters label.
	        if(paramNameStringList.size()>0) {
	        	CollapsiblePane Cp = new CollapsiblePane("Modified Parameters");

				// GridLayout ignores the column count when rows is non-zero, so three names give
				// three rows of one checkbox each.
				final GridLayout gridLayout = new GridLayout(
						paramNameStringList.size(), 2);
				Cp.setLayout(gridLayout);
				for (String text : paramNameStringList) {
					final ResourceCheckBox resourceCheckBox = new ResourceCheckBox(
							text, (Resource) null);
					resourceCheckBox.setSelected(true);
					resourceCheckBox
							.addActionListener(new ModifiedToggleListener(this,
									resourceCheckBox, text));
					modifiedParams.add(text);
					Cp.add(resourceCheckBox);
				}
	            // A failure to collapse is ignored so that building the dialog still completes.
	            try {
	                Cp.setCollapsed(true);
	            }
	            catch (Exception ex) {
	            }
	        	layoutPanel.add(Cp,"pushx, growx");

	        } else {
	        	ResourceLabel noModifiedParamL = new ResourceLabel("No modified parameters",ElfStrings.HACGCSavePresetDialog_NO_MODIFIED_PARAMETERS);
	        	layoutPanel.add(noModifiedParamL,"pushx, growx");
	        }
        }
        return new ScrollPaneFactory(layoutPanel, 20, 30);
    }


}
