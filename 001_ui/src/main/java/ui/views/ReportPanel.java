package ui.views;

/**
 * A view whose content is refreshed from the reports that it shows, as the report viewer does
 * when it activates the view after opening reports.
 */
public interface ReportPanel {
}
