/*
 * Shows the settings behind one timing report as a read-only, scrollable form with report options,
 * advanced flags, path rules and the From/Through/To pin targets. buildContent creates the four
 * groups and registers a ResizeListener. refresh copies a TimingReport's parameters into the
 * groups, highlighting values that differ from their defaults and hiding rows with nothing to
 * show. refresh skips any group that is still null, so the constructor's call works whether or not
 * the content exists yet. The pin names refresh stores are reused by rewrapPins, which the
 * listener calls with a width derived from charWidth.
 */
package ui.views.timing.paths.report;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.boards.reports.DefaultValues;
import ui.boards.reports.DigitDefaults;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DesignData;
import ui.data.timing.ReportTimingParams;
import ui.data.timing.TimingReport;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.text.TextUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.panels.scroll.ScrollHolder;
import ui.views.FloorplanView;
import ui.views.buspath.PathListParser;
import ui.views.buspath.PathRulesEditor;

public class TimingReportPanel extends ContentPanel {

    /**
     * Shared by all instances, it formats slack values with exactly three decimals, so a slack of
     * 0.25 is shown as "0.250".
     */
    private static final DecimalFormat timeFormat = new DecimalFormat("0.000");
    private DesignData       project;

    /**
     * Package-private, like the other group fields below, because ResizeListener reads these
     * widths to work out how much room the pin text has.
     */
    ScrollablePanel          scrollContent;
    PathRulesEditor          pathRulesPanel;

    FormBuilder              reportOptionsGroup;
    private ResourceTextField          pathFormatField;
    private ResourceTextField          unconstrainedField;
    private ResourceTextField          resultsNameField;
    private ResourceTextField          sortField;
    private ResourceTextField          pathDelayField;
    private ResourceTextField          maxPathsField;
    private ResourceTextField          pathsPerEndpointField;
    private ResourceLabel              maxPathsLabel;
    private ResourceTextField          significantDigitsField;
    private ResourceLabel              slackGreaterLabel;
    private ResourceTextField          slackGreaterField;
    private ResourceLabel              slackLessLabel;
    private ResourceTextField          slackLessField;

    FormBuilder              advancedGroup;
    private ResourceTextField          inputPinsField;
    private ResourceTextField          uniquePinsField;
    private ResourceTextField          userIgnoredField;

    private FormBuilder      targetsGroup;
    private JLabel           fromValue;
    private ArrayList<ResourceLabel>    throughLabels;
    private ArrayList<JLabel>           throughValues;
    private JLabel           toValue;

    /**
     * A fixed number of Through rows is built up front; Through pins beyond this count are never
     * shown.
     */
    private final static int Max_Path_Rows = 20;
    /**
     * Unwrapped pin names kept from the last refresh so rewrapPins can wrap them again at a new
     * width without reparsing the command string.
     */
    private ArrayList<String>    throughPinNames;
    private String           fromPin;
    private String           toPin;

    /**
     * One colour shared by every panel to mark values that differ from their defaults.
     */
    private static Color     highlightColor = new Color(189, 219, 251); // pale blue
    /**
     * Average character width in pixels, used by ResizeListener to turn pixels into characters; 10
     * is used only until the constructor measures the real font.
     */
    double charWidth = 10;

    public TimingReportPanel(FloorplanView mainWindow, String title, TimingReport report) {
        super(mainWindow, title);
        this.project = mainWindow.getDesign();
        // Runs before the content is necessarily built; refresh only fills the groups that already
        // exist.
        refresh(report);
        timeFormat.setMinimumFractionDigits(3);
        timeFormat.setMaximumFractionDigits(3);
        // Measured from this panel's own font so the wrap width matches the text actually drawn.
        charWidth = StringUtils2.getCharWidth(getFontMetrics(getFont()));
    }

    /**
     * Makes the component opaque and pale blue when the flag is true; a false flag changes
     * nothing.
     */
    public static void applyHighlight(JComponent comp, boolean isHighlighted) {
        if (isHighlighted) {
            comp.setOpaque(true);
            comp.setBackground(highlightColor);
        }
    }

    /**
     * Create header info for path report info. Creates scroll pane holding following form-boxes:
     * 
     * Report options, Advanced, Path Rules and Targets (From, Through, To).
     */
    @Override
    protected Component buildContent() {
        // The groups go into the inner form of a scrollable panel, so long pin lists scroll
        // instead of forcing the panel to grow.
        scrollContent = new ScrollablePanel();
        scrollContent.getScrollPane().getViewport().setBackground(Color.white);
        SwingUtils.styleScrollPane(scrollContent.getScrollPane());
        FormBuilder mainPanel = scrollContent.getInnerPanel();
        mainPanel.setBackground(Color.white);

        int now = 0;
        int gap = 0;

        createReportOptions();
        // The four groups are stacked in this order, one per row, starting at row 0; the row
        // counter advances after each group.
        mainPanel.addComponent(now, gap, 1, 23, 0, 0.0, reportOptionsGroup);
        now++;

        createAdvancedGroup();
        mainPanel.addComponent(now, gap, 1, 23, 0, 0.0, advancedGroup);
        now++;

        createRulesPanel();
        mainPanel.addComponent(now, gap, 1, 23, 0, 0.0, pathRulesPanel);
        now++;

        createTargetsGroup();
        mainPanel.addComponent(now, gap, 1, 23, 0, 0.0, targetsGroup);

        // Registered here so any later resize re-wraps the pin names to the new width.
        addComponentListener(new ResizeListener(this));

        // The scrollable content is wrapped together with mainView, which is inherited from
        // ContentPanel.
        return new ScrollHolder(mainView, scrollContent, false, false);

    }

    private void createRulesPanel() {
        pathRulesPanel = new PathRulesEditor();
    }

    private void createAdvancedGroup() {
        // Three label and text-field pairs, one per row; row is advanced only after each field is
        // placed, so the label and its field share a row.
        advancedGroup = SwingUtils.createGroupForm("Advanced");
        advancedGroup.setOpaque(false);
        int row = 0;
        advancedGroup.addLabel(0, row,
                "Show input pins in path: ",
                ResourceStrings.ReportTimingInfoPanel_SHOW_INPUT_PINS_IN_PATH);
        inputPinsField = advancedGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_SHOW_INPUT_PINS_IN_PATH, false, false);

        advancedGroup.addLabel(0, row, 
                "Report unique pins: ",
                ResourceStrings.ReportTimingInfoPanel_REPORT_UNIQUE_PINS);
        uniquePinsField = advancedGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_REPORT_UNIQUE_PINS, false, false);

        advancedGroup.addLabel(0, row, 
                "Report user ignored paths: ", 
                ResourceStrings.ReportTimingInfoPanel_REPORT_USER_IGNORED_PATHS);
        userIgnoredField = advancedGroup.addTextField(1, row, null, "",
                ResourceStrings.ReportTimingInfoPanel_REPORT_USER_IGNORED_PATHS, false, false);
    }

    /**
     * Builds nine label and read-only field rows. The labels for maximum paths and both slack
     * limits are kept because refresh later changes their text or visibility.
     */
    private void createReportOptions() {
        reportOptionsGroup = SwingUtils.createGroupForm("Report Options");
        reportOptionsGroup.setOpaque(false);
        int row = 0;
        reportOptionsGroup.addLabel(0, row,
                "Results name: ",
                ResourceStrings.ReportTimingInfoPanel_RESULTS_NAME);
        resultsNameField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_RESULTS_NAME, false, false);

        reportOptionsGroup.addLabel(0, row,
                "Path delay type: ",
                ResourceStrings.ReportTimingInfoPanel_PATH_DELAY_TYPE);
        pathDelayField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_PATH_DELAY_TYPE, false, false);

        reportOptionsGroup.addLabel(0, row,
                "Path report format: ",
                ResourceStrings.ReportTimingInfoPanel_PATH_REPORT_FORMAT);
        pathFormatField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_PATH_REPORT_FORMAT, false, false);

        reportOptionsGroup.addMnemonicLabel(0, row,
                "Report unconstrained paths: ",
                (Resource) ResourceStrings.ReportTimingInfoPanel_REPORT_UNCONSTRAINED_PATHS,
                (Component) null, (Character) null);
        unconstrainedField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_REPORT_UNCONSTRAINED_PATHS, false, false);

        maxPathsLabel = reportOptionsGroup.addLabel(0, row,
                "Maximum number of paths: ",
                ResourceStrings.ReportTimingInfoPanel_MAXIMUM_NUMBER_OF_PATHS);
        maxPathsField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_MAXIMUM_NUMBER_OF_PATHS, false, false);

        reportOptionsGroup.addLabel(0, row,
                "Number of paths per endpoint: ",
                ResourceStrings.ReportTimingInfoPanel_NUMBER_OF_PATHS_PER_ENDPOINT);
        pathsPerEndpointField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_NUMBER_OF_PATHS_PER_ENDPOINT, false, false);

        slackGreaterLabel = reportOptionsGroup.addLabel(0, row,
                "Display paths with slack greater than: ",
                ResourceStrings.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN);
        slackGreaterField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN,
                false, false);

        slackLessLabel = reportOptionsGroup.addLabel(0, row,
                "Display paths with slack less than: ",
                ResourceStrings.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_LESS_THAN);
        slackLessField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_DISPLAY_PATHS_WITH_SLACK_LESS_THAN, false,
                false);

        reportOptionsGroup.addLabel(0, row,
                "Number of significant digits: ",
                ResourceStrings.ReportTimingInfoPanel_NUMBER_OF_SIGNIFICANT_DIGITS);
        significantDigitsField = reportOptionsGroup.addTextField(1, row++, null, "",
                ResourceStrings.ReportTimingInfoPanel_NUMBER_OF_SIGNIFICANT_DIGITS, false,
                false);

        reportOptionsGroup.addLabel(0, row,
                "Sort paths by: ",
                ResourceStrings.ReportTimingInfoPanel_SORT_PATHS_BY);
        sortField = reportOptionsGroup.addTextField(1, row, null, "",
                ResourceStrings.ReportTimingInfoPanel_SORT_PATHS_BY, false, false);
    }

    /**
     * Lays out From on row 0, the twenty Through pairs on rows 1 to 20, and To on row 21.
     */
    private void createTargetsGroup() {
        targetsGroup = SwingUtils.createGroupForm("Targets");
        targetsGroup.setOpaque(false);
        int row = 0;
        targetsGroup.addLabel(0, row,
                "From: ",
                ResourceStrings.ReportTimingInfoPanel_FROM);
        fromValue = targetsGroup.addValueLabel(1, row++, "",
                ResourceStrings.ReportTimingInfoPanel_FROM, 10, true);

        // throughLabels and throughValues are filled in step, so index i in both lists belongs to
        // the same row.
        throughLabels = new ArrayList<ResourceLabel>();
        throughValues = new ArrayList<JLabel>();
        for (int rows = 0; rows < Max_Path_Rows; rows++) {
            ResourceLabel rl = targetsGroup.addLabel(0, row,
                    "Through: ",
                    ResourceStrings.ReportTimingInfoPanel_THROUGH);
            throughLabels.add(rl);
            JLabel jl = targetsGroup.addValueLabel(1, row++, "",
                    ResourceStrings.ReportTimingInfoPanel_THROUGH, 10, true);
            throughValues.add(jl);
        }

        targetsGroup.addLabel(0, row,
                "To: ",
                ResourceStrings.ReportTimingInfoPanel_TO);
        toValue = targetsGroup.addValueLabel(1, row, "",
                ResourceStrings.ReportTimingInfoPanel_TO, 10, true);
        
    }

    /**
     * Word-wraps the stored From, To and Through names to charsPerRow characters and turns each
     * result into label text. It relies on fromPin, toPin and throughPinNames having been set by
     * the targets part of refresh. Only the first Max_Path_Rows Through names are written,
     * matching the rows that exist.
     */
    public void rewrapPins(int charsPerRow) {
        String text;
        text = TextUtils2.toLabelText(StringUtils2.wordWrap(fromPin, charsPerRow));
        fromValue.setText(text);
        text = TextUtils2.toLabelText(StringUtils2.wordWrap(toPin, charsPerRow));
        toValue.setText(text);
        int i = 0;
        for (String s : throughPinNames) {
            text = TextUtils2.toLabelText(StringUtils2.wordWrap(s, charsPerRow));
            throughValues.get(i).setText(text);
            i++;
            if (i >= Max_Path_Rows) 
                break;
        }
    }

    /**
     * Each section runs only if its group has been built. A null report leaves every field as it
     * was.
     */
    public void refresh(TimingReport report) {
        if (report == null)
            return;
        if (reportOptionsGroup != null) {
            ReportTimingParams reportParams = report.getParams();
            resultsNameField.setText(report.getName());

            String pathFormatString = report.getParams().getPathFormatText();
            pathFormatField.setText(pathFormatString);
            // Matching ignores case, so a format that differs from the default only in letter case
            // is not highlighted.
            applyHighlight(pathFormatField, ! pathFormatString.equalsIgnoreCase(DefaultValues.defaultPathFormat()));

            String sortByString = reportParams.getSortByText();
            sortField.setText(sortByString);
            // The field is hidden when StringUtils2.isValid rejects the sort text, but its label
            // stays visible.
            sortField.setVisible(StringUtils2.isValid(sortByString));
            applyHighlight(sortField, ! sortByString.equalsIgnoreCase(DefaultValues.defaultSortBy()));

            // Min/max and rise/fall are joined with one space and compared to the default as a
            // single string, so a change in either part highlights the field.
            String pathDelayString = reportParams.getMinMax() + " " + reportParams.getRiseFallText();
            pathDelayField.setText(pathDelayString);
            applyHighlight(pathDelayField, ! pathDelayString.equalsIgnoreCase(DefaultValues.defaultPathDelay()));

            unconstrainedField.setText(reportParams.isReportUnconstrained()?"Yes":"No");
            // The highlight shows only when the unconstrained flag differs from the default.
            if (reportParams.isReportUnconstrained() != DefaultValues.defaultReportUnconstrained()) {
                unconstrainedField.setOpaque(true);
                applyHighlight(unconstrainedField, true);
            }

            // The label is changed only when the sort index is 1; with any other index it keeps
            // whatever text it already has.
            if (reportParams.getSortByIndex() == 1) {
                maxPathsLabel.setTextAndResource(
                        "Number of paths per group: ",
                        ResourceStrings.ReportTimingInfoPanel_NUMBER_OF_PATHS_PER_GROUP);
            }

            // Each count is converted with toString, so the parameters must return non-null
            // Integers here.
            Integer n = reportParams.getMaxPaths();
            String nString = n.toString();
            maxPathsField.setText(nString);
            maxPathsField.setVisible(StringUtils2.isValid(nString));
            // The highlight is based on the numeric value, not the text.
            applyHighlight(maxPathsField, n.intValue() != DefaultValues.defaultMaxPaths());

            n = reportParams.getNumWorst();
            nString = n.toString();
            pathsPerEndpointField.setText(nString);
            pathsPerEndpointField.setVisible(StringUtils2.isValid(nString));
            applyHighlight(pathsPerEndpointField, n.intValue() != DefaultValues.defaultPathsPerEndpoint());

            n = reportParams.getSignificantDigits();
            nString = n.toString();
            significantDigitsField.setText(nString);
            significantDigitsField.setVisible(StringUtils2.isValid(nString));
            applyHighlight(significantDigitsField, n.intValue() != DigitDefaults.defaultSignificantDigits());

            // Float.equals compares exact values, so the slack row is shown only when the value is
            // not exactly the default, for example 0.25 against a different default shows "0.250".
            Float slack = report.getParams().getMinSlackUI();
            if (!slack.equals(ReportTimingParams.getMinSlackDefault())) {
                slackGreaterField.setText(timeFormat.format(slack));
                applyHighlight(slackGreaterField, true);
                slackGreaterLabel.setVisible(true);
                slackGreaterField.setVisible(true);
            } else {
                // A later refresh with a non-default slack makes these visible again.
                slackGreaterLabel.setVisible(false);
                slackGreaterField.setVisible(false);
            }

            // The maximum slack works like the minimum: shown with three decimals and highlighted
            // when it is not the default, hidden otherwise.
            slack = report.getParams().getMaxSlackUI();
            if (!slack.equals(ReportTimingParams.getMaxSlackDefault())) {
                slackLessField.setText(timeFormat.format(slack));
                applyHighlight(slackLessField, true);
                slackLessLabel.setVisible(true);
                slackLessField.setVisible(true);
            } else {
                slackLessLabel.setVisible(false);
                slackLessField.setVisible(false);
            }
        }

        // Each advanced flag is shown as Yes or No and highlighted when it differs from its
        // default.
        if (advancedGroup != null) {
            boolean inputPins = report.getParams().isInputPins();
            inputPinsField.setText(inputPins?"Yes":"No");
            applyHighlight(inputPinsField, inputPins != DefaultValues.defaultInputPins());

            boolean uniquePins = report.getParams().isUniquePins();
            uniquePinsField.setText(uniquePins?"Yes":"No");
            applyHighlight(uniquePinsField, uniquePins != DefaultValues.defaultUniquePins());

            boolean userIgnored = report.getParams().isReportUserIgnored();
            userIgnoredField.setText(userIgnored?"Yes":"No");
            applyHighlight(userIgnoredField, userIgnored != DefaultValues.defaultUserIgnored());
        }

        if (pathRulesPanel != null) {
            // Path rules are handed to PathRulesEditor together with the design, which draws them
            // itself.
            pathRulesPanel.showRules(project, report.getPathRules(), report.getRuleSettings());
        }

        if (targetsGroup != null) {
            ReportTimingParams reportParams = report.getParams();
            // copy From pin name string from param list
            ArrayList<String> pinsList = PathListParser.parsePins(reportParams.getCmdString(), 0);
            // Stored as well as shown, so rewrapPins can re-wrap the name later.
            fromPin = pinsList.get(0);
            fromValue.setText(fromPin); 
            fromValue.setVisible(StringUtils2.isValid(fromPin));
            applyHighlight(fromValue, ! fromPin.equalsIgnoreCase(DefaultValues.defaultPin()));

            // copy Through pin names string(s) from param list
            throughPinNames = PathListParser.parsePins(reportParams.getCmdString(), 1);
            // first hide all rows to keep pins/labels synced
            for (int jj = 0; jj < Max_Path_Rows; jj++) {
                throughLabels.get(jj).setVisible(false);
                throughValues.get(jj).setVisible(false);
            }
            // For example, three Through pins make rows 0 to 2 visible and leave rows 3 to 19
            // hidden. A row's label is shown even when its value is hidden because isValid
            // rejected the name.
            int i = 0;
            for (String s : throughPinNames) {
                throughValues.get(i).setText(s);
                throughLabels.get(i).setVisible(true);
                throughValues.get(i).setVisible(StringUtils2.isValid(s));
                applyHighlight(throughValues.get(i), ! s.equalsIgnoreCase(DefaultValues.defaultPin()));
                i++;
                // Stops at Max_Path_Rows, since no list entry exists past the last prebuilt row.
                if (i >= Max_Path_Rows) {
                    break;
                }
            }

            // copy To pin name string from param list
            pinsList = PathListParser.parsePins(reportParams.getCmdString(), 2);
            // Like From, only the first parsed To name is used, and it is stored for rewrapPins.
            toPin = pinsList.get(0);
            toValue.setText(toPin);
            toValue.setVisible(StringUtils2.isValid(toPin));
            applyHighlight(toValue, ! toPin.equalsIgnoreCase(DefaultValues.defaultPin()));
        }
    }

    public void handleButton(JideButton button) {
    }

    /**
     * This panel supplies no header component.
     */
    @Override
    protected Component createHeader() {
        return null;
    }
}
