/*
 * Swing panel that shows one log file at a time in an HTML viewer. Above the viewer sit a toolbar
 * and a search panel; the toolbar holds find, pause and copy buttons, a log selector and the level
 * filter toolbar. Per-log state lives in the selected FileSearchEntry: its active (find) flag,
 * pause flag and enabled levels. refreshState copies that state back into the buttons. The
 * constructor builds the view before refreshState runs. The filters must exist before the find
 * toolbar, because the toolbar embeds the filter panel. The small action classes call back into
 * the package-private methods here.
 */
package ui.findbar;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javafx.application.Platform;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import app.waveform.view.WaveformPanelBase;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.html.fx.HtmlFxViewer;
import ui.utils.swing.toolbar.FilterToolbar;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ImageCache;
import ui.views.crossprobe.MessageSeverity;

public class LogReportView extends WaveformPanelBase {
  final LogReport logReport;

  private Toolbar findToolbar;
  private JPanel viewerPanel;
  private BlockDesignComboBoxBase logSelector;
  private FileListModel logListModel;
  private ParamWidget findButton;
  /**
   * Package-private because PauseAction reads its selected state after each toggle.
   */
  ParamWidget pauseButton;
  private FilterToolbar filterToolbar;
  private FindToolBar searchPanel;
  private LevelToggleButton errorsFilter;
  private LevelToggleButton criticalWarningsFilter;
  private LevelToggleButton warningsFilter;
  private LevelToggleButton infosFilter;
  private LevelToggleButton statusesFilter;

  LogReportView(ReportBase report) {
    super(report);

    // The cast throws ClassCastException unless the report passed in is a LogReport.
    this.logReport = (LogReport) report;

    init();
  }

  @Override
  public void addNotify() {
    super.addNotify();

    // Registration happens each time the panel joins a displayable hierarchy, not once at
    // construction.
    getReport().registerView(this);
  }

  @Override
  public void cleanup() {
    super.cleanup();

    // Each log entry in the model is cleaned up. The model is created during construction, so it
    // is set by the time cleanup runs.
    for (int i = 0; i < logListModel.getSize(); i++) {
      ((FileSearchEntry) logListModel.getElementAt(i)).cleanup();
    }
  }

  /**
   * Needs a selected log. The five toggle states are written into it unchanged, one call per
   * level.
   */
  final void applyFilterLevels() {
    getSelectedLog().setLevelEnabled(MessageLevel.ERROR, errorsFilter.isSelected());
    getSelectedLog().setLevelEnabled(MessageLevel.CRITICAL_WARNING, criticalWarningsFilter.isSelected());
    getSelectedLog().setLevelEnabled(MessageLevel.WARNING, warningsFilter.isSelected());
    getSelectedLog().setLevelEnabled(MessageLevel.INFO, infosFilter.isSelected());
    getSelectedLog().setLevelEnabled(MessageLevel.STATUS, statusesFilter.isSelected());
  }

  private void createFilters() {
    ImageCache imageCache = AppContext2.getImageCache();
    final String key = "log_report_view_filter";
    filterToolbar = new LevelFilterAction(this, key, imageCache);

    final String errText = "Errors";
    errorsFilter = new LevelToggleButton(this, MessageLevel.ERROR, IconSet.ERROR, (Resource) null, null, true);
    filterToolbar.addFilter(errorsFilter);

    final String critWarnText = "Critical Warnings";
    criticalWarningsFilter = new LevelToggleButton(this, MessageLevel.CRITICAL_WARNING, IconSet.CRITICAL_WARNING, (Resource) null, null, true);
    filterToolbar.addFilter(criticalWarningsFilter);

    final String warnText = "Warnings";
    warningsFilter = new LevelToggleButton(this, MessageLevel.WARNING, IconSet.WARNING, (Resource) null, null, true);
    filterToolbar.addFilter(warningsFilter);

    final String infoText = "Infos";
    infosFilter = new LevelToggleButton(this, MessageLevel.INFO, IconSet.INFORMATION, (Resource) null, null, true);
    filterToolbar.addFilter(infosFilter);

    final String statusText = "Statuses";
    statusesFilter = new LevelToggleButton(this, MessageLevel.STATUS, null, (Resource) null, null, true);
    filterToolbar.addFilter(statusesFilter);
  }

  private void updateFilterButton(LevelToggleButton button) {
    if (button == null) {
      return;
    }
    final MessageLevel level = button.getLevel();
    // The count comes from the selected log's page, so the label and visibility follow whichever
    // log is selected.
    final int count = getSelectedLog().getPage().getMessageCounts().getCount(level);
    boolean visibility = count > 0;
    // A level with no messages is hidden. STATUS is also hidden unless the page reports captured
    // status messages, even when its count is above zero.
    if (level == MessageLevel.STATUS) {
      // keep status button visible if Status messages are captured
      if (!getSelectedLog().getPage().getMessageCounts().hasStatusMessages()) {
        visibility = false;
      }
    }
    button.setVisible(visibility);
    button.setText(formatFilterLabel(level, count));
    // The selection is taken from the page's enabled flag, so the button matches the log rather
    // than the last click.
    button.setSelected(getSelectedLog().getPage().isLevelEnabled(level));
  }

  private String formatFilterLabel(MessageLevel level, int count) {
    // STATUS shows only its text. Other levels append the count, for example WARNING with 3 shows
    // its text followed by " (3)", formatted by StringUtils2.formatNumber.
    if (level == MessageLevel.STATUS) {
      return level.getText();
    }
    return level.getText() + " (" + StringUtils2.formatNumber(count) + ")";
  }

  private void createFindToolbar() {
    DocType docType = DocType.LOG_REPORT;
    findToolbar = new Toolbar(docType, AppContext2.getImageCache());

    // Find button
    FindAction findAction = new FindAction(this);
    final String keyFind = "find";
    final String labelFind = "Find";
    findButton = findToolbar.addToggleButton(keyFind, labelFind, (Resource) null, false);
    findButton.setIcon(IconSet.FIND_IN_TEXT.getIcon());
    findButton.addActionListener(findAction);
    findButton.setToolTipText(Localizer.localize("Find (Ctrl+F)"));

    // Pause button
    PauseAction pauseAction = new PauseAction(this);
    final String keyPause = "pause";
    final String labelPause = "Pause output";
    pauseButton = findToolbar.addToggleButton(keyPause, labelPause, (Resource) null, false);
    pauseButton.addActionListener(pauseAction);

    // Copy button
    CopyAction copyAction = new CopyAction(this);
    final String keyCopy = "copy";
    final String labelCopy = "Copy";
    final String groupName = "frank_log_editor";
    // The copy button is a plain action button, not a toggle, so it keeps no selected state.
    findToolbar.addActionButton(keyCopy, labelCopy, (Resource) null, this, copyAction, groupName).setToolTipText(Localizer.localize("Copy (Ctrl+C)"));

    // Log selector
    logListModel = new FileListModel(this);
    logSelector = new LogSelector(this, logListModel);
    // Index 0 is selected at once so a log is always selected when one exists. selectDefaultLog
    // runs later, after construction has finished, and may replace that choice.
    if (logSelector.getItemCount() > 0) {
      logSelector.setSelectedIndex(0);
      SwingUtilities.invokeLater(this::selectDefaultLog);
    }
    JPanel logSelectorPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
    logSelectorPanel.add(logSelector);

    // Add the log selector to the toolbar
    findToolbar.getContentPanel().add(logSelectorPanel);

    // Layout
    findToolbar.setOrientation(SwingConstants.HORIZONTAL);
    // Uses filterToolbar, so createFilters must already have run.
    findToolbar.addComponent(filterToolbar.getPanel());
  }

  private void selectDefaultLog() {
    if (logSelector == null) {
      return;
    }
    // The first entry whose file name equals one of the two preferred names is selected. If none
    // matches, index 0 stays selected.
    for (int i = 0; i < logSelector.getItemCount(); i++) {
      String fileName = FileUtils2.getName(((FileSearchEntry) logSelector.getItemAt(i)).getFile());
      if ("link.steps.log".equals(fileName) || "vitis_hls.log".equals(fileName)) {
        logSelector.setSelectedIndex(i);
        break;
      }
    }
  }

  void copySelectedText() {
    // The script runs on the JavaFX application thread. Its result is cast to String and sent to
    // the clipboard. With no viewer, nothing is copied.
    Platform.runLater(() -> {
      if (getViewer() == null) {
        return;
      }
      EventDispatcher.copyToClipboard((String) getViewer().executeScript("window.getSelection().toString()"));
    });
  }

  void selectAllText() {
    Platform.runLater(() -> {
      if (getViewer() == null) {
        return;
      }
      // Calls a selectText function of the loaded page with the 'content' argument.
      getViewer().executeScript("selectText('content');");
    });
  }

  void showFindPanel() {
    // The log's active flag is set even when the search panel does not exist yet.
    getSelectedLog().setActive(true);
    if (searchPanel != null) {
      searchPanel.setVisible(true);
      searchPanel.focusSearchField();
      searchPanel.updateComponents();
      refreshState();
    }
  }

  void hideFindPanel() {
    getSelectedLog().setActive(false);
    if (searchPanel != null) {
      searchPanel.setVisible(false);
      // Hiding also clears the search text, so the next search starts empty.
      searchPanel.clearSearchText();
      refreshState();
    }
  }

  final private JPanel buildView() {
    viewerPanel = new JPanel(new BorderLayout());
    // During construction logSelector is still null, so this call returns early. The viewer is
    // filled only by later refreshViewer calls.
    refreshViewer();

    JPanel view = new JPanel(new BorderLayout());
    view.add(viewerPanel);

    // Create the filters, the toolbar and the search panel
    createFilters();
    // The order matters: createFilters, then createFindToolbar, then createSearchPanel, because
    // the toolbar uses the filter panel and the top panel uses both.
    createFindToolbar();
    createSearchPanel();

    // Build the top panel with both toolbar and search panel
    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.add(findToolbar, BorderLayout.NORTH);
    topPanel.add(searchPanel, BorderLayout.CENTER);

    // Add the top panel to the main view
    view.add(topPanel, BorderLayout.NORTH);

    return view;
  }

  private void createSearchPanel() {
    searchPanel = new FindToolBar(this);
  }

  HtmlFxViewer getViewer() {
    // Needs a selected log; there is no null check here.
    return getSelectedLog().getViewer();
  }

  public FileSearchEntry getSelectedLog() {
    // Returns null before the selector is built, or when the selection is not a FileSearchEntry.
    if (logSelector == null) {
      return null;
    }
    final Object selected = logSelector.getSelectedItem();
    if (selected instanceof FileSearchEntry) {
      return (FileSearchEntry) selected;
    }
    return null;
  }

  private void init() {
    add(buildView());
    refreshState();
  }

  public void refreshState() {
    if (findToolbar != null) {
      // The toolbar is refreshed even when no log is selected. The other button updates below run
      // only once a log exists.
      findToolbar.refreshButtons();
    }
    if (getSelectedLog() == null) {
      return;
    }
    if (findButton != null) {
      // A log is selected at this point, so these calls can use it.
      findButton.setSelected(getSelectedLog().isActive());
    }
    if (pauseButton != null) {
      pauseButton.setSelected(getSelectedLog().isPaused());
    }

    updateFilterButton(errorsFilter);
    updateFilterButton(criticalWarningsFilter);
    updateFilterButton(warningsFilter);
    updateFilterButton(infosFilter);
    updateFilterButton(statusesFilter);
    if (filterToolbar != null) {
      // The whole status filter is hidden when the selected log's page has no status messages.
      filterToolbar.setStatusHidden(!getSelectedLog().getPage().getMessageCounts().hasStatusMessages());
    }
  }

  final void onFindToggled() {
    // FindAction has already flipped the flag, so this shows or hides the panel to match the new
    // value.
    if (getSelectedLog().isActive()) {
      showFindPanel();
    } else {
      hideFindPanel();
    }
  }

  void runSearch() {
    searchPanel.onSearchTextChanged();
  }

  final void refreshViewer() {
    final FileSearchEntry selectedReport = getSelectedLog();
    if (selectedReport == null || viewerPanel == null) {
      return;
    }
    // A missing file in a non-archive report produces a message instead. In that case the previous
    // viewer stays in place.
    if (!FileUtils2.isValidFile(selectedReport.getFile()) && !logReport.isArchive()) {
      String messageHtml = "The file '" + FileUtils2.canonicalPathOf(selectedReport.getFile()) + "' does not exist.";
      EnvironmentUtils.getCrossProbeExecutor().showMessage(selectedReport.getFile(), "Log Report", messageHtml, MessageSeverity.info);
    } else {
      viewerPanel.removeAll();
      // The viewer component is swapped in, revalidated and repainted. Its scene is then reset,
      // and the selector tooltip updated from the entry.
      viewerPanel.add(selectedReport.getViewer(), BorderLayout.CENTER);
      viewerPanel.revalidate();
      viewerPanel.repaint();
      selectedReport.getViewer().resetScene();

      logSelector.setToolTipText(getSelectedLog().getToolTipText());
    }
  }

  public void showLogFile(String absolutePath) {
    boolean found = false;
    for (int i = 0; i < logListModel.getSize(); i++) {
      final FileSearchEntry entry = (FileSearchEntry) logListModel.getElementAt(i);
      // Paths are compared with exact string equality, so another spelling of the same file adds a
      // new entry.
      if (!entry.getPath().equals(absolutePath)) {
        continue;
      }
      found = true;
      // The selection is set only when it differs from the current selection.
      if (logListModel.getSelectedItem() != entry) {
        logListModel.setSelectedItem(entry);
      }
      break;
    }
    if (!found) {
      // An unknown path becomes a new entry, added to the end of the list and selected.
      FileSearchEntry entry = new FileSearchEntry(this, new File(absolutePath));
      logListModel.addElement(entry);
      logListModel.setSelectedItem(entry);
    }
  }
}
