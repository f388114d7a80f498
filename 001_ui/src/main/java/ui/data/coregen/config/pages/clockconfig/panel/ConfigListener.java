package ui.data.coregen.config.pages.clockconfig.panel;

/**
 * Hears whether the clock configuration takes changes: it does not while the model has errors.
 */
public interface ConfigListener {

    /**
     * false stops taking changes and true resumes them.
     */
    void setChangeHandling(boolean handleChanges);
}
