package ui.runconfig.dialog;

/**
 * The form of the run configurations dialog that edits the selected configuration: refresh shows
 * the values of the configuration selected now.
 */
class ConfigEditPanel extends RunConfigEditPanel {

    ConfigEditPanel(RunConfigsDialog owner) {
        super(owner);
    }

    /** Fills the fields from the selected configuration. */
    void refresh() {
        // Reads the selection at call time, so call it again after the selection changes.
        refreshFields();
    }
}
