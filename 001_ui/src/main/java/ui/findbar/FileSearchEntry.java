/*
 * Wraps one log file of a report together with the Command that holds its search, filter and pause
 * state for the viewed page. The display name is computed once, in the constructor. For an archive
 * report it is the container file, a "!" and the summary entry path from AppContext2; for any
 * other report it is the file's canonical path. Most of the other methods pass straight through to
 * the Command, so the entry and its page always read and write one shared state.
 */
package ui.findbar;

import java.io.File;

import ui.binarycontainer.FileInfo;
import ui.analyzer.config.AppContext2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.html.fx.HtmlFxViewer;

/**
 * Abstraction for a specific File searchable document in a Log Report for the open page
 * associated with the Tab / File /Viewer
 */
public class FileSearchEntry {

  private final File file;

  private final LogReportView owner;

  private Command searchPage;

  private String displayName;

  FileSearchEntry(LogReportView owner, File file) {

    this.owner = owner;
    this.file = file;

    // Each entry creates its own Command for this file, so two entries never share search state.
    this.searchPage = new Command(this.file, this.owner);
    resolveDisplayName();
  }

  private void resolveDisplayName() {

    if (owner.getReport().isArchive()) {
      String filePath;
      FileInfo fileInfo;

      // When the report info has a parent, the parent's info supplies both the prefix file and the
      // entry path lookup.
      if (owner.getReport().getInfo().hasParent()) {
        fileInfo = owner.getReport().getInfo().getParentInfo();
        filePath = AppContext2.getSummaryEntry(fileInfo, this.file);
      } else {

        fileInfo = owner.getReport().getInfo();
        filePath = AppContext2.getSummaryEntry(fileInfo, this.file);
      }

      // For example, a container file logs.zip and an entry path run/a.log give
      // logs.zip!run/a.log.
      displayName = fileInfo.getFile() + "!" + filePath;
    } else {
      // just get the standard path
      displayName = getPath();
    }
  }

  @Override
  public String toString() {
    // Returns the name fixed at construction; the combo's dropdown rows show this value.
    return displayName;
  }

  private String getName(File file) {
    return FileUtils2.getFileNameOrEmpty(file);
  }

  public File getFile() {
    return file;
  }

  public String getPath() {
    return FileUtils2.canonicalPathOf(file);
  }

  /**
   * Returns only the bare file name, or empty through FileUtils2, not displayName; the renderer
   * uses it for the closed combo.
   */
  public String getDisplayName() {
    return getName(this.file);
  }

  /**
   * Return the path for the file as a Tool Tip Text
   *
   * @return String format of full file path of the log file
   *
   */
  public String getToolTipText() {
    // A null file gives an empty tooltip instead of a path.
    if (file == null) {
      return "";
    }
    return getPath();
  }

  public boolean isPaused() {
    return searchPage.isPaused();
  }

  public void setPause(boolean pause) {
    searchPage.setPause(pause);
  }

  public void cleanup() {
    searchPage.cleanup();
  }

  public Command getPage() {
    return searchPage;
  }

  public HtmlFxViewer getViewer() {
    return getPage().getViewer();
  }

  public boolean isActive() {
    return searchPage.isActive();
  }

  public void setActive(boolean active) {
    this.searchPage.setActive(active);
  }

  public boolean isMatchCase() {
    return searchPage.isMatchCase();
  }

  public void setMatchCase(boolean state) {
    searchPage.setMatchCase(state);
  }

  public int getNumMatches() {
    return searchPage.getNumMatches();
  }

  public void setNumMatches(int numMatches) {
    searchPage.setNumMatches(numMatches);
  }

  public int getCurrentIndex() {
    return searchPage.getCurrentIndex();
  }

  public void setCurrentIndex(int currentIndex) {
    searchPage.setCurrentIndex(currentIndex);
  }

  public void setLevelEnabled(MessageLevel level, boolean show) {
    searchPage.setLevelEnabled(level, show);
  }

  public String getSearchText() {
    return searchPage.getSearchText();
  }

  public void setSearchText(String text) {
    searchPage.setSearchText(text);
  }

  public void refresh() {
    searchPage.refresh();
  }
}
