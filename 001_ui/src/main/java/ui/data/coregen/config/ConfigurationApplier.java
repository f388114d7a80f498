package ui.data.coregen.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.compatibility.popup.ErrorDialog;
import ui.boards.widgets.HelpTitled;
import ui.filechooser.FileDialogs;
import ui.customizerjni.HACGCJModel;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;

public class ConfigurationApplier extends ResourceButton implements ActionListener, ConfigurationSource {
    private String selectedFile;
    private HACGCJModel model;

    /** An applier of preset files, that is not shown. */
    public ConfigurationApplier() {
        super((Resource) null);
    }

    /**
     * The button of the customize dialog that applies the interface parameters of the model to the
     * core: the values of the parameters of the core's bus interfaces.
     */
    public ConfigurationApplier(String text, Resource resource, HACGCJModel model) {
        super(text, resource);
        this.model = model;
    }

    /** Applies the interface parameters of the model to the core, and shows the new values. */
    @Override
    public void actionPerformed(ActionEvent event) {
        if (model != null) {
            model.getCoreGenService().applyInterfaceParams();
            model.refreshAll();
        }
    }

    /**
     * Returns false on cancel, on a missing file, or when validation reports a message. Each
     * failure except cancel shows an error dialog.
     */
    public boolean openPresetFile(CoreInstance core, HelpTitled parentWin) {
        String strFileName = FileDialogs.chooseFile(parentWin, "",
        		                                    TooltipFormatter.createFileFilter("tcl", "Preset Tcl Files (*.tcl)"), "",false);

        if ((strFileName == null) || (strFileName.isEmpty())) {
            return false;
        }

        // Check to see if the file exists
        if (!new File(strFileName).exists()) {
            StringList stringList = new StringList();
            stringList.pushBack("File not found");
		    ErrorDialog dlg = new ErrorDialog(parentWin,
                                              stringList, "applying a User Preset " + strFileName + "to");
		    dlg.setAutoSize(false);
            dlg.showDialog();
            return false;
        }
        // Stored before validation, so a rejected file still stays selected for readPreset.
        selectedFile = strFileName;
        // Check to see if it's a valid preset
        String msg = core.getPresetManager().validate(selectedFile);

        if ((msg != null) && (!msg.isEmpty())) {
            StringList stringList = new StringList();
            stringList.pushBack("Not a Valid Preset");
		    ErrorDialog dlg = new ErrorDialog(parentWin,
                                              stringList, "applying a User Preset " + selectedFile +  "to ");
		    dlg.setAutoSize(false);
            dlg.showDialog();
            return false;
        }

        return true;
    }

    /** Chooses and checks the preset file for the core (see openPresetFile). */
    public boolean confirm(CoreInstance core, HelpTitled parentWin) {
        return openPresetFile(core, parentWin);
    }

    /**
     * Loads the file chosen by the last openPresetFile call and returns the loader's message.
     */
    @Override
    public String readPreset(CoreInstance core) {
        String  msg = core.getPresetManager().load(selectedFile);
        return msg;
    }

    /** Applies the chosen preset file to the core (see readPreset) and returns the loader's message. */
    public String apply(CoreInstance core) {
        return readPreset(core);
    }

    /** Applies the chosen preset file to the core (see readPreset). */
    public void applyTo(CoreInstance core) {
        readPreset(core);
    }

    public void applyPreset(HACGCJModel model) {
    	// Only refreshes. The preset must already have been read with readPreset.
    	model.refreshAll();
    }
}
