package ui.findbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javafx.application.Platform;

import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.watch.FileListener;
import ui.utils.swing.html.fx.HtmlFxViewer;
import ui.utils.text.TextUtils2;
import ui.view.search.MarkScript;

/**
 * The page of one log file of a log report: the file shown as HTML in a web viewer, the lines of
 * the message levels that are filtered out left away, with the search over the page (the marks of
 * MarkScript) and the count of the messages of each level. While the log is not paused, the page
 * is built again when the file is written (a log that a run is still writing follows the run).
 */
class Command {

  /** How often the file is checked for new output, in milliseconds. */
  private static final long WATCH_PERIOD_MS = 2000L;

  /** Where the mark.js library (org.webjars.npm:mark.js) that MarkScript needs is found. */
  private static final String MARK_LIBRARY = "/META-INF/resources/webjars/mark.js/8.11.1/dist/mark.min.js";

  final LogReportView owner;
  private final File file;

  /** Whether the page is kept as it is while the file grows. */
  boolean paused;

  /** Whether the file was written while the page was paused. */
  private boolean changed;

  private final SearchState search = new SearchState();
  private final FilterState filter = new FilterState();
  private final MarkerState messageCounts = new MarkerState();
  private final FileSelectHandler watcher;

  private HtmlFxViewer viewer;

  Command(File file, LogReportView owner) {
    this.file = file;
    this.owner = owner;
    // The watcher is made in every case, so cleanup can always cancel it. It is scheduled only for
    // a file on disk.
    this.watcher = new FileSelectHandler(this, file);
    // An archived log can't change, so only a file on disk is watched.
    if (file != null && !owner.logReport.isArchive()) {
      // The file is checked every 2000 ms, that is every two seconds.
      FileListener.schedule(watcher, WATCH_PERIOD_MS);
    }
  }

  /** The viewer of the page, made (and filled) when it is first asked for. */
  HtmlFxViewer getViewer() {
    if (viewer == null) {
      // The whole file is read here, on the thread that first asks for the viewer.
      viewer = new HtmlFxViewer(buildPage(), null, null, baseLocation(), null, pageScript());
    }
    return viewer;
  }

  /**
   * Builds the page again from the file and the filters. The search is run again once the page is
   * loaded (see WebLoadListener).
   */
  void refresh() {
    // Cleared first, because this build takes in a change noticed while paused. Without a viewer
    // nothing is lost, since getViewer reads the file when the viewer is made.
    changed = false;
    if (viewer == null) {
      return;
    }
    // The page is built on the calling thread. Only the load runs on the JavaFX thread, as the
    // WebEngine requires.
    final String page = buildPage();
    Platform.runLater(() -> {
      // The view may be gone by the time the JavaFX thread runs this, and then nothing is loaded.
      if (viewer.getWebView() == null) {
        return;
      }
      // Added before loadContent so that it hears the load this call starts.
      viewer.getWebView().getEngine().getLoadWorker().stateProperty().addListener(new WebLoadListener(this));
      viewer.getWebView().getEngine().loadContent(page);
    });
  }

  /** The file was written: the page follows it unless it is paused. */
  void setChanged(boolean changed) {
    this.changed = changed;
    // While paused only the flag is kept, and setPause(false) builds the page then.
    if (changed && !paused) {
      refresh();
      owner.refreshState();
    }
  }

  boolean isPaused() {
    return paused;
  }

  /** Pauses the page, or lets it catch up with what the file got meanwhile. */
  void setPause(boolean pause) {
    this.paused = pause;
    if (!pause && changed) {
      refresh();
    }
  }

  void cleanup() {
    watcher.cancel();
  }

  // -------------------------------------------------------------------------------------------
  // Search

  boolean isActive() {
    return search.isActive();
  }

  void setActive(boolean active) {
    search.setActive(active);
  }

  boolean isMatchCase() {
    return search.isMatchCase();
  }

  void setMatchCase(boolean matchCase) {
    search.setMatchCase(matchCase);
  }

  int getNumMatches() {
    return search.getNumMatches();
  }

  void setNumMatches(int numMatches) {
    search.setNumMatches(numMatches);
  }

  int getCurrentIndex() {
    return search.getCurrentIndex();
  }

  void setCurrentIndex(int currentIndex) {
    search.setCurrentIndex(currentIndex);
  }

  String getSearchText() {
    return search.getSearchText();
  }

  void setSearchText(String text) {
    search.setSearchText(text);
  }

  // -------------------------------------------------------------------------------------------
  // Message levels

  void setLevelEnabled(MessageLevel level, boolean show) {
    filter.setEnabled(level, show);
  }

  boolean isLevelEnabled(MessageLevel level) {
    return filter.isEnabled(level);
  }

  /** How many messages of each level the file has, counted when the page was last built. */
  MarkerState getMessageCounts() {
    return messageCounts;
  }

  /** The level of a line of the log, or null for a line that is no message. */
  static MessageLevel levelOf(String line) {
    // Trimmed and uppercased in Locale.ROOT, so "  warning: x" is a WARNING whatever the user's
    // locale. The colon is required: "WARNING x" is no message.
    String text = line.trim().toUpperCase(Locale.ROOT);
    if (text.startsWith("ERROR:")) {
      return MessageLevel.ERROR;
    }
    if (text.startsWith("CRITICAL WARNING:")) {
      return MessageLevel.CRITICAL_WARNING;
    }
    if (text.startsWith("WARNING:")) {
      return MessageLevel.WARNING;
    }
    if (text.startsWith("INFO:")) {
      return MessageLevel.INFO;
    }
    if (text.startsWith("STATUS:")) {
      return MessageLevel.STATUS;
    }
    return null;
  }

  // -------------------------------------------------------------------------------------------
  // The page

  /**
   * The log as HTML: its lines in the element "content" that MarkScript searches, messages
   * colored by level, the lines of the levels filtered out left away.
   */
  private String buildPage() {
    // Reset and counted again on every build, including the lines filtered out, so the counts
    // describe the whole file.
    messageCounts.reset();
    StringBuilder body = new StringBuilder();
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(openLog(), StandardCharsets.UTF_8))) {
      String line;
      while ((line = reader.readLine()) != null) {
        MessageLevel level = levelOf(line);
        // A line without a level is always shown, whatever the filters.
        if (level != null) {
          messageCounts.increment(level);
          if (!filter.isEnabled(level)) {
            continue;
          }
        }
        // The level's name lowercased is the CSS class, e.g. CRITICAL_WARNING gives
        // "critical_warning", which matches the style below. INFO and STATUS have no style.
        String cssClass = level == null ? "" : " class=\"" + level.name().toLowerCase(Locale.ROOT) + "\"";
        // An empty line becomes &nbsp; so its div keeps a line's height. Other text is escaped, so
        // markup in the log shows as text.
        body.append("<div").append(cssClass).append('>').append(line.isEmpty() ? "&nbsp;" : TextUtils2.escapeHtml(line))
            .append("</div>\n");
      }
    } catch (IOException e) {
      // A failed open or read is logged. The page shows the lines read so far and then the error
      // line.
      AppEnvironment.logError(e);
      body.append("<div class=\"error\">").append(TextUtils2.escapeHtml("Cannot read " + FileUtils2.canonicalPathOf(file)))
          .append("</div>");
    }
    // white-space: pre keeps the log's spacing. MarkScript searches the element with the id
    // "content".
    return "<html><head><style>"
        + "body { font-family: monospace; white-space: pre; }"
        + " .error { color: #c00000; } .critical_warning { color: #d05000; } .warning { color: #a07000; }"
        + " mark { background: #ffff66; } mark.current { background: #ff9632; }"
        + "</style></head><body><div id=\"content\">" + body + "</div></body></html>";
  }

  /** The log's text: from the report's archive when the report is archived, else from the file. */
  private InputStream openLog() throws IOException {
    if (owner.logReport.isArchive()) {
      // In an archive the file names the entry. A null stream means there is no such entry, and it
      // ends on the page as the error line.
      InputStream stream = owner.logReport.openEntry(file);
      if (stream == null) {
        throw new IOException("No archive entry " + file);
      }
      return stream;
    }
    return FileUtils2.openInputStream(file);
  }

  private String baseLocation() {
    File dir = file == null ? null : file.getAbsoluteFile().getParentFile();
    return dir == null ? null : dir.toURI().toString();
  }

  /** The scripts the page runs once loaded: the mark.js library and the search of MarkScript. */
  private static String pageScript() {
    StringBuilder script = new StringBuilder();
    // Without the library the page gets only MarkScript's script. The library is read again for
    // each viewer.
    try (InputStream library = Command.class.getResourceAsStream(MARK_LIBRARY)) {
      if (library != null) {
        script.append(new String(library.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
      }
    } catch (IOException e) {
      AppEnvironment.logError(e);
    }
    return script.append(MarkScript.markScript).toString();
  }
}
