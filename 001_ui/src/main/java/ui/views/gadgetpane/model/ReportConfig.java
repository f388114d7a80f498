package ui.views.gadgetpane.model;

import ui.project.Project2;

/**
 * Where a gadget of the project summary reads its reports: the run (synthesis or implementation)
 * of the project, and the reports chosen by name, with whether the chooser of the reports is shown
 * and enabled.
 */
public class ReportConfig {

    private final Project2 project;
    private final ImplementationType implementation;
    private final String selectedReports;
    private final boolean reportsVisible;
    /**
     * The only mutable field. It takes part in equals but not in hashCode.
     */
    private boolean reportsEnabled = true;

    public ReportConfig(Project2 project, ImplementationType implementation, String selectedReports, boolean reportsVisible) {
        this.project = project;
        this.implementation = implementation;
        this.selectedReports = selectedReports;
        this.reportsVisible = reportsVisible;
    }

    /** The run that the reports come from. */
    public ImplementationType getImplementation() {
        return implementation;
    }

    /** The names of the chosen reports, as the report chooser writes them. */
    public String getSelectedReports() {
        return selectedReports;
    }

    public boolean isReportsVisible() {
        return reportsVisible;
    }

    public boolean isReportsEnabled() {
        return reportsEnabled;
    }

    public void setReportsEnabled(boolean reportsEnabled) {
        this.reportsEnabled = reportsEnabled;
    }

    /** Two configurations are the same when they read the same reports of the same run. */
    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null.
        if (!(o instanceof ReportConfig)) {
            return false;
        }
        ReportConfig other = (ReportConfig) o;
        // The chooser's visibility and enabled state count as well, so a configuration that
        // differs only in them is not equal.
        return implementation == other.implementation
            && (selectedReports == null ? other.selectedReports == null : selectedReports.equals(other.selectedReports))
            && reportsVisible == other.reportsVisible && reportsEnabled == other.reportsEnabled;
    }

    @Override
    public int hashCode() {
        // Only the run and the reports are hashed. Equal configurations therefore always hash
        // alike, even after setReportsEnabled.
        return (implementation != null ? implementation.hashCode() : 0) * 31
            + (selectedReports != null ? selectedReports.hashCode() : 0);
    }
}
