package ui.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import ui.frmwork.BackgroundTask;
import ui.utils.files.FileUtils2;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.tabs.ViewPaneHost;

/**
 * Base of the views that show a file (a source in the code editor, a report): the view knows its
 * file, shows the file's path in its header with a warning when the file changed or went missing,
 * and watches the file while it is shown, so that a change on disk reloads the view. An output
 * view (a log that a run writes) is never editable and can be paused; while paused, changes only
 * mark the view for a reload.
 *
 * A file view is also a host of panes: a view that lays out panes of its own (the debug layout of
 * the hardware manager) shows them in its document pane. A view that shows only its file puts its
 * own content where the document pane was.
 */
public abstract class Command extends ViewPaneHost {

  /** How often the watcher looks at the file, in milliseconds. */
  private static final long WATCH_PERIOD = 1000;

  /** The content that the view is attached to; window names it too. */
  protected ContentView owner;
  /**
   * Always the same content as owner: the constructor and attach set both.
   */
  public ContentView window;
  /** The project view that holds the view, when it is one; dialogs of the view open over it. */
  protected ProjectView frame;
  /** The file that the view shows. */
  public File file;
  /** The content of the view: the header above, the view's own content in the center. */
  protected JPanel panel;
  /** The path of the file, and the warning when the file changed on disk. */
  protected JPanel header;
  /** The bottom of the view; empty unless a view puts something in it. */
  protected JPanel footer;
  /**
   * A non-editable text field rather than a label, so the path can still be selected.
   */
  protected JTextField fileLabel;
  protected JLabel warningLabel;
  /** Pauses an output view: while selected, changes of the file are not shown. */
  protected ParamWidget pauseButton;
  /** Whether the content of the file has been loaded into the view. */
  protected boolean loaded;
  /** Whether the file changed while the view could not show it. */
  protected boolean needsReload;
  /** Whether refreshes are held back (while a command writes the file, for one). */
  protected boolean refreshSuppressed;

  /**
   * Fixed at construction: an output view stays one for its whole life.
   */
  private final boolean outputView;
  private final boolean ignoreAux;

  /** Looks at the file's time stamp while it is set; clearing it stops the loop. */
  volatile BackgroundTask timestampWorker;
  /** Tells the view when the file changes on disk, while it is set. */
  volatile FileWatchListener fileWatcher;
  /**
   * Runs the file watcher every WATCH_PERIOD until stopTimer cancels it.
   */
  private java.util.Timer watchTimer;
  /**
   * The file's time stamp as last loaded or checked, 0 without a file. Any different value, newer
   * or older, counts as a change.
   */
  private long lastModified;

  public Command(ViewSource descriptor, ContentView host, boolean temporary) {
    this(descriptor, host, temporary, true);
  }

  /**
   * @param temporary whether the view shows output (a log), which is never editable
   * @param ignoreAux whether the view leaves the auxiliary content of the host alone
   */
  public Command(ViewSource descriptor, ContentView host, boolean temporary, boolean ignoreAux) {
    super(host);
    this.descriptor = descriptor;
    setTitle(descriptor.getName());
    // The view's own content takes the place of the document pane; a view of panes adds it again.
    remove(getDocumentPane());
    this.owner = host;
    this.window = host;
    // Null for any host that is not a ProjectView.
    this.frame = host instanceof ProjectView ? (ProjectView) host : null;
    this.outputView = temporary;
    this.ignoreAux = ignoreAux;
  }

  // ---------------------------------------------------------------------------------------------
  // What a view gives

  /** The file that the view shows, or null when it shows none. */
  protected File getFile() {
    return file;
  }

  /** Shows the file's content again; a report view reads its report here. */
  protected void refreshReport() {
  }

  /** Whether the view keeps its content itself, so that the file need not be watched. */
  protected boolean isBuffered() {
    // Buffered by default, so a view is watched only if it overrides this to return false.
    return true;
  }

  /** Whether the view is backed by a file. */
  public boolean isFileBacked() {
    return getFile() != null;
  }

  public boolean isEditable() {
    return false;
  }

  public boolean isOutputView() {
    return outputView;
  }

  /** Whether the view only shows its file: an output view, whose editor offers no edits. */
  public boolean isReadOnlyMode() {
    return isOutputView();
  }

  public boolean isIgnoringAux() {
    return ignoreAux;
  }

  public ViewSource getViewSource() {
    return getDescriptor();
  }

  /** The key of the view's document in the document pane: the file's path. */
  public String getDocumentKey() {
    File f = getFile();
    // The canonical path, so two paths naming the same file share one key. A view without a file
    // falls back to its title.
    return f != null ? FileUtils2.canonicalPathOf(f) : getTitle();
  }

  /** The title of the view's tab: the file's name. */
  public String getTabTitle() {
    File f = getFile();
    return f != null ? f.getName() : getTitle();
  }

  // ---------------------------------------------------------------------------------------------
  // Building the view

  /** Builds the header (the file's path and the warning) and the footer. */
  protected void initComponents() {
    fileLabel = new JTextField();
    fileLabel.setEditable(false);
    fileLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    warningLabel = new JLabel();
    warningLabel.setForeground(Color.red);
    warningLabel.setVisible(false);
    header = new JPanel(new BorderLayout());
    header.add(fileLabel, BorderLayout.CENTER);
    header.add(warningLabel, BorderLayout.EAST);
    footer = new JPanel(new BorderLayout());
    // Needs fileLabel from above. Before that, updateFileLabel does nothing.
    updateFileLabel();
  }

  /** Builds the view: the toolbar and the header above its content panel. */
  protected void initContent() {
    // Must come first: header is added below and is built only here.
    initComponents();
    JPanel top = new JPanel(new BorderLayout());
    if (toolbar != null) {
      top.add(toolbar, BorderLayout.NORTH);
    }
    top.add(header, BorderLayout.SOUTH);
    panel = new JPanel(new BorderLayout());
    panel.add(top, BorderLayout.NORTH);
    panel.add(footer, BorderLayout.SOUTH);
    setLayout(new BorderLayout());
    add(panel, BorderLayout.CENTER);
    // Watching starts last, once the warning label exists to show what it finds.
    addListeners();
  }

  /** Shows or hides the header above the view (the file's path and the warning). */
  public void setHeaderVisible(boolean visible) {
    if (header != null) {
      header.setVisible(visible);
      refreshLayout();
    }
  }

  /** Shows or hides the bottom of the view. */
  public void setFooterVisible(boolean visible) {
    if (footer != null) {
      footer.setVisible(visible);
      refreshLayout();
    }
  }

  /** Makes the toolbar the view's toolbar, the one that its panel refreshes. */
  protected void registerToolBar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }

  /** Shows or hides the path of the file above the view. */
  public void toggleFilePath() {
    if (header != null) {
      header.setVisible(!header.isVisible());
      refreshLayout();
    }
  }

  private void updateFileLabel() {
    File f = getFile();
    if (fileLabel != null) {
      // An empty path when the view shows no file.
      fileLabel.setText(f != null ? FileUtils2.getAbsolutePathNormalized(f) : "");
    }
  }

  /** Attaches the view to the content that shows it. */
  public void attach(ContentView content) {
    owner = content;
    window = content;
    // Unlike the constructor, a content that is not a ProjectView leaves frame as it was.
    if (content instanceof ProjectView) {
      frame = (ProjectView) content;
    }
    setHost(content);
  }

  // ---------------------------------------------------------------------------------------------
  // State

  /** Marks the content of the file as loaded (or not) and clears the warning once it is. */
  public void setReady(boolean ready) {
    loaded = ready;
    if (ready) {
      needsReload = false;
      File f = getFile();
      // Records the stamp that was just loaded, so the change that caused the reload is not
      // reported again.
      lastModified = f != null ? f.lastModified() : 0;
      if (warningLabel != null) {
        warningLabel.setVisible(false);
      }
    }
  }

  /** Updates the header and the toolbar from the view's state. */
  public synchronized void updateState() {
    updateFileLabel();
    refreshAll();
  }

  /**
   * Updates the header from the file: its path, and a warning when the file no longer exists.
   */
  public synchronized void updateStatus() {
    updateFileLabel();
    File f = getFile();
    if (f != null && !f.exists()) {
      showWarning("The file no longer exists.");
    } else if (warningLabel != null && !needsReload) {
      warningLabel.setVisible(false);
    }
  }

  /** Holds refreshes back while the documents of the file are reloaded. */
  public void setReloading(boolean reloading) {
    refreshSuppressed = reloading;
  }

  /** Refreshes the buttons of the toolbar. */
  public void refreshAll() {
    if (toolbar != null) {
      toolbar.revalidate();
      toolbar.repaint();
    }
  }

  public void refreshLayout() {
    revalidate();
    repaint();
  }

  /** Shows the view's content again, reloading it first if the file changed meanwhile. */
  public void refreshView() {
    // While refreshes are suppressed the reload waits. needsReload stays set, so a later refresh
    // or onShow picks it up.
    if (needsReload && !refreshSuppressed) {
      reload();
    }
    refreshLayout();
  }

  /** Reads the file again into the view. */
  public void reload() {
    refreshReport();
    // Clears needsReload and takes the file's new time stamp.
    setReady(true);
  }

  /** The view is about to be shown: a change of the file while it was hidden is loaded now. */
  public void onShow() {
    onPanelShown();
    // A paused view keeps its pending reload and its warning.
    if (needsReload && !isPaused()) {
      reload();
    }
  }

  public void onHide() {
    onPanelHidden();
  }

  /** The frame that showed the view was closed. */
  public void onFrameClose() {
    stopTimer();
  }

  private boolean isPaused() {
    // Either the suppression flag or the selected pause toggle counts as paused.
    return refreshSuppressed || (pauseButton != null && pauseButton.isSelected());
  }

  // ---------------------------------------------------------------------------------------------
  // Watching the file

  /** Starts watching the file when the view does not keep its content itself. */
  public void addListeners() {
    // The file must already be set. A file set later is not watched until this runs again.
    if (isFileBacked() && !isBuffered()) {
      startWatching();
    }
  }

  private void startWatching() {
    // Stops any earlier watch first, so calling this twice leaves one timer and one monitor.
    stopTimer();
    File f = getFile();
    // The baseline is the stamp now, so only later changes count.
    lastModified = f.lastModified();
    fileWatcher = new FileWatchListener(this, f);
    watchTimer = FileWatchListener.schedule(fileWatcher, WATCH_PERIOD);
    BackgroundTask monitor = new FileTimestampMonitor(this, "Monitor " + f.getName());
    timestampWorker = monitor;
    monitor.start();
  }

  /** Stops watching the file; addListeners starts again. */
  public void stopTimer() {
    // Clearing the field is what ends the monitor's loop. The task itself is not cancelled here.
    timestampWorker = null;
    if (fileWatcher != null) {
      fileWatcher.cancel();
      fileWatcher = null;
    }
    if (watchTimer != null) {
      watchTimer.cancel();
      watchTimer = null;
    }
  }

  /**
   * Compares the file's time stamp with the one that the view loaded; a newer one (or any, when
   * forced) is handled as a change.
   */
  void checkFileTimestamp(boolean force) {
    File f = getFile();
    if (f == null) {
      return;
    }
    // lastModified gives 0 for a missing file, so a deleted file differs from the loaded stamp and
    // is reported.
    long modified = f.lastModified();
    if (force || modified != lastModified) {
      // Taken before the change is handled, so the next check does not report the same change
      // again.
      lastModified = modified;
      handleFileChanged();
    }
  }

  /**
   * The file changed on disk: a shown view that is not paused reloads it, otherwise the view is
   * marked for a reload and warns in its header.
   */
  void handleFileChanged() {
    // Checks come from the watch threads. The view is only touched on the event thread.
    SwingUtilities.invokeLater(() -> {
      // The view may have been disposed between the check and this run.
      if (isDead()) {
        return;
      }
      File f = getFile();
      if (f != null && !f.exists()) {
        showWarning("The file no longer exists.");
        // A missing file is only warned about. needsReload is not set, so nothing reloads it.
        return;
      }
      // onShow reloads a hidden view once it is shown and not paused.
      if (isPaused() || !isShowing()) {
        needsReload = true;
        showWarning("The file changed on disk.");
      } else {
        reload();
      }
    });
  }

  private void showWarning(String text) {
    if (warningLabel != null) {
      warningLabel.setText(text);
      warningLabel.setVisible(true);
    }
  }

  @Override
  public void cleanup() {
    // Watching stops before the host cleans up, so no more changes are queued for this view.
    stopTimer();
    super.cleanup();
  }
}
