/*
 * Editor panel for the configuration selected in the dialog, with a name row on top and a
 * RunConfigFormPanel below. That form panel fills in the package-private widget fields that the
 * listeners read and write. Every read of the model goes through getConfig, so the panel always
 * edits whatever the owner currently has selected. The updating flag tells listeners to ignore
 * changes made by code rather than by the user.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

import ui.runconfig.model.RunConfiguration;
import ui.boards.widgets.FileChooserField;
import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;

/**
 * Pannello per la gestione di una RunConfigurazione
 */
class RunConfigEditPanel extends JPanel {

    private static final int COLUMNS = 40;

    //Pannello padre
    RunConfigsDialog owner;

    ResourceTextField nameField;
    ResourceCheckBox activeCheck;

    BlockDesignComboBoxBase launchModeCombo;

    FileChooserField executableField;
    FileChooserField workDirField;

    ResourceTextField argsField;
    EnvVarsField envVarsPanel;
    ConfigFileField xrtPanel;

    ResourceCheckBox showPageCheck;

    JPanel argsRow;

    private RunConfigFormPanel form;

    /**
     * True while fields are being set from the model. Listeners check it and return early, so
     * those writes are not saved back into the configuration.
     */
    private boolean updating;

    RunConfigEditPanel(RunConfigsDialog owner) {
        super(new BorderLayout());

        this.owner = owner;
        init();
    }

    private void init() {

        //Pannello iniziale con le info generali
        this.add(createNamePanel(), BorderLayout.NORTH);

        //Pannello con le opzioni
        form = new RunConfigFormPanel(this);
        this.add(form, BorderLayout.CENTER);

        this.setOpaque(false);
    }

    private Component createNamePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

        RunConfiguration config = getConfig();
        nameField = new ResourceTextField(config != null ? config.getName() : "", (Resource) null);
        nameField.setColumns(20);
        // The listener is added after the field is built with its initial text, so that text
        // produces no document event.
        nameField.getDocument().addDocumentListener(new NameFieldListener(this));

        JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        namePanel.setOpaque(false);
        namePanel.add(new ResourceLabel("Name:", (Resource) null));
        namePanel.add(nameField);

        panel.add(namePanel, BorderLayout.WEST);
        return panel;

    }

    final RunConfiguration getConfig() {
        return owner.getSelectedConfig();
    }

    void setUpdating(boolean updating) {
        this.updating = updating;
    }

    final boolean isUpdating() {
        return this.updating;
    }

    /**
     * Aggiorno i campi con lo stato presente sul model
     */
    public void refreshFields() {
        setUpdating(true);
        // Requires a selected configuration, because getConfig is dereferenced for every field.
        activeCheck.setSelected(getConfig().isActive());
        nameField.setText(getConfig().getName());
        launchModeCombo.setSelectedItem(getConfig().getMode());
        executableField.getTextField().setText(getConfig().getExecutable());
        workDirField.getTextField().setText(getConfig().getWorkingDirectory());
        argsField.setText(getConfig().getArguments());
        envVarsPanel.reloadValue();
        xrtPanel.refreshState();

        // doClick toggles the box only when it differs from the model. Its action event reaches
        // ShowPageToggleListener, which returns at once because updating is still true.
        if (showPageCheck.isSelected() != getConfig().isEnabled())
            showPageCheck.doClick();

        setUpdating(false);
    }


}
