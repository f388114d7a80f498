package ui.frmwork;

/**
 * The preferences of the analyzer: the report preferences (colors, styles and the recent report
 * lists) that Preferences.getInstance gives in analyzer mode, and that a fresh instance holds as
 * defaults.
 */
public class AnalyzerPreferences extends ReportPreferences {

    /** Create new preferences for the active mode */
    public AnalyzerPreferences() {
        super();
    }

    /** Create new preferences for the specified mode */
    public AnalyzerPreferences(int mode) {
        // The mode goes to ReportPreferences unchanged.
        super(mode);
    }
}
