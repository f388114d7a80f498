/*
 * Dialog that edits one run configuration's environment variables in a table, with a link below it
 * to view the system environment. Applying copies every table row, including blank ones, back into
 * the configuration before the base dialog handles the apply.
 */
package ui.runconfig.dialog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.runconfig.model.RunConfiguration;
import ui.boards.widgets.BaseDialog;
import ui.frmwork.resources.Resource;

public class EnvVarsDialog extends BaseDialog {

    private static final String TITLE = "Environment Variables";


    /**
     * The configuration the table is loaded from and written back to; EnvVarsListPanel reads it
     * when creating its model.
     */
    final RunConfiguration runConfig;

    private EnvVarsListPanel	   envTable;
    private SystemEnvButtonPanel	 buttonPanel;
    

    EnvVarsDialog(Component owner, RunConfiguration config) {
        super(owner, TITLE);
        this.runConfig = config;
        init();
    }

    @Override
    protected String getDescription() {
        return "Setup environment variables.";
    }

    @Override
    protected Resource getResource() {
        return null;
    }

	@Override
	protected Component createContentPanel() {
		var panel = new JPanel(new BorderLayout());
		envTable = new EnvVarsListPanel(this);
		panel.add(envTable, BorderLayout.CENTER);
		buttonPanel = new SystemEnvButtonPanel();
		panel.add(buttonPanel, BorderLayout.SOUTH);
		return panel;
	}

	@Override
	public void onApply() {
		saveVariables();
        super.onApply();
	}

	private void saveVariables() {
		var entries = envTable.model.getEntries();
		runConfig.setEnvironment(entries);
	}

}
