package ui.runconfig.dialog;

/**
 * The list of run configurations of the run configurations dialog: the dialog saves the whole
 * list with saveAll, and asks it to keep one configuration selected.
 */
class ConfigListPanel extends RunConfigListPanel {

    ConfigListPanel(RunConfigsDialog owner) {
        super(owner);
    }

    /** Stores every configuration of the list, in its order. */
    void saveAll() {
        saveConfigs();
    }

    /** Selects the first configuration when none is selected (after one was removed). */
    void ensureSelection() {
        // A selected index of -1 means nothing is selected. An empty list is left with no
        // selection.
        if (getList().getSelectedIndex() < 0 && getList().getItemCount() > 0) {
            // Only runs when nothing is selected, so a selection the user made is kept.
            getList().setSelectedIndex(0);
        }
    }
}
