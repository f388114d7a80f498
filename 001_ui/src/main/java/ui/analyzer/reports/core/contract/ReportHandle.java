/*
 * Declares what an opened report answers for about itself, on top of its kind. This covers its
 * files and how paths map to them, its titles, labels and hints, the panel, tab group, toolbar and
 * navigator node linked to it, and flags of its state. It also has setters for the panel, files,
 * output file, node, toolbar, editability and expansion. Every method here is abstract, so an
 * implementer writes each one.
 */
package ui.analyzer.reports.core.contract;

import java.io.File;
import java.util.List;

import javax.swing.Icon;

import ui.binarycontainer.BuildSelectableBase;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.d.j.c.contract.ReportPanel;
import ui.d.j.c.contract.ReportSource;
import ui.data.prefs.BlockKind;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;
import ui.tree.nodes.NavigatorNode;
import ui.utils.env.EnvironmentUtils;
import ui.views.ReportView;

/**
 * A report that the analyzer opened: it answers for its kind as the report types ask (see
 * {@link ReportDefinition}), and for itself: its files, its titles, the view and the tab that
 * show it, the navigator node that lists it, and its state (loaded, busy, dirty, expanded).
 */
public interface ReportHandle extends ReportDefinition {

  boolean isEditable();

  boolean isLoaded();

  /**
   * This overloads the default accepts(File) of ReportDefinition rather than replacing it. A call
   * with a File still reaches that default unless an implementer overrides it, while the
   * ReportCategory form must be implemented.
   */
  boolean accepts(ReportCategory category);

  void cleanup();

  String getCaption();

  String describe(boolean fullPath, boolean addExtension);

  ReportPanel getPanel();

  File getDirectory();

  File getFile();

  byte[] getFileAsByteArray();

  String getFileName();

  String getMimeType();

  List<File> getFiles();

  File getParentFile();

  BuildSelectableBase getFilter();

  File resolveFile(File fileOrPath);

  Icon getIcon();

  String getLabel(boolean addExtension);

  String getSubtitle();

  String getBaseName();

  File getTempFile();

  NavigatorNode getChooser();

  File getSourceFile();

  String getHelpText();

  List<String> getWarnings();

  ReportSource getReportSource();

  File getDataFile();

  ReportType getSummary();

  String getNameFor(Object obj);

  BlockKind getDataModel();

  FileInfo getTableModel();

  String getTabTitle();

  String getShortTitle(boolean isHtml);

  String getShortLabel(boolean includeTitle, boolean isHtml);

  String getHint();

  String getDialogTitle();

  File getOutputFile();

  File mapFile(File file);

  /**
   * ReportView here is the imported ui.views type, not the ui.analyzer.views.core.contract type
   * that ReportDefinition extends. getToolBar and setToolBar use the ui.views one.
   */
  ReportView getToolBar();

  TabbedDocumentGroup getRenderer();

  TordeNexFile getSearchModel();

  boolean isSelectable();

  boolean hasErrors();

  boolean isHidden();

  boolean isSorted();

  boolean canOpen(File file);

  boolean isRequired();

  boolean isDirty();

  boolean canSave(File file);

  /**
   * Redeclaring isModified here, like isCollapsed and isPrintable, makes the method abstract again
   * for implementers of this interface. The false defaults of the analyzer's ReportView therefore
   * do not apply to them.
   */
  boolean isModified();

  boolean isPrintable();

  boolean isBusy();

  boolean isArchive();

  boolean isLocked();

  boolean isShowing();

  boolean isReady();

  boolean isPending();

  boolean isValid();

  boolean isSupported(File file);

  boolean isCollapsed();

  boolean isRemovable();

  void setPanel(ReportPanel panel);

  void setFile(File file);

  void setFiles(List<File> fileArray);

  void setEditable(boolean working);

  void setOutputFile(File outputFile);

  void setChooser(NavigatorNode choice);

  void setToolBar(ReportView toolbar);

  boolean isTaskLike();

  void setExpanded(boolean newValue);

  boolean matches(EnvironmentUtils selection);
}
