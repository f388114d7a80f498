/*
 * Declares the broad contract a report view model offers the rest of the UI. Text getters come in
 * several forms, some taking uppercase and plural flags so one implementor yields each casing and
 * number. File members cover input, output, temp, source, data and parent files plus mappings from
 * one file to another. Further accessors return the panel, toolbar, chooser node, renderer, filter
 * and models, followed by many boolean state queries. Only the panel, file, file list, output
 * file, chooser, toolbar, editable and expanded state can be set, and each of these setters has a
 * getter or query declared alongside it.
 */
package ui.d.j.c.contract;

import java.io.File;
import java.util.List;

import javax.swing.Icon;

import ui.commands.CommandHandler;
import ui.commands.OptionsCommand;
import ui.tree.nodes.NavigatorNode;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;
import ui.binarycontainer.BinaryFilter;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.d.n.OptionSet;
import ui.report.kind.DocType;
import ui.d.n.c.Renderer;
import ui.data.prefs.BlockKind;
import ui.utils.env.EnvironmentUtils;

public interface ReportViewModel {

    boolean isEditable();

    boolean isReadOnly();

    boolean isLoaded();

    boolean accepts(ReportCategory category);

    void cleanup();

    String getCaption();

    String getTitle(boolean uppercase);

    String getLabel(boolean uppercase, boolean plural);

    OptionsCommand getOptions();

    /**
     * Unlike getOptions, which takes nothing, this builds a command handler from a caller-supplied
     * option set.
     */
    CommandHandler buildOptions(OptionSet options);

    ReportPanel getPanel();

    String getDescription(boolean uppercase);

    /**
     * resolveFile and mapFile share one signature, file in and file out; the contract leaves their
     * difference to implementors.
     */
    File resolveFile(File file);

    File getOutputFile();

    File mapFile(File file);

    String getDialogTitle();

    File getFile();

    File getDirectory();

    byte[] getFileAsByteArray();

    String[] getExtensions();

    String getFileName();

    String getMimeType();

    List<File> getFiles();

    String getExtension();

    File getParentFile();

    Icon getIcon();

    String getSubtitle();

    String getBaseName();

    File getTempFile();

    NavigatorNode getChooser();

    File getSourceFile();

    String getHelpText();

    String getPath();

    List<String> getWarnings();

    ReportSource getReportSource();

    File getDataFile();

    ReportType getSummary();

    BlockKind getDataModel();

    FileInfo getTableModel();

    String getTabTitle();

    String getShortTitle(boolean uppercase);

    String getShortLabel(boolean uppercase, boolean plural);

    String getHint();

    String getDisplayName();

    BinaryFilter getFilter();

    DocType getConfig();

    /**
     * The type is written fully qualified; it is the same ui.views.ReportView type that
     * ReportPanel.getToolBar returns.
     */
    ui.views.ReportView getToolBar();

    Renderer getRenderer();

    TordeNexFile getSearchModel();

    boolean hasErrors();

    /**
     * canOpen, canSave and isSupported are separate checks, so an implementor may accept a file
     * for one purpose and refuse it for another.
     */
    boolean canOpen(File file);

    boolean canSave(File file);

    boolean isDirty();

    boolean isSelectable();

    boolean isHidden();

    boolean isSorted();

    boolean isRequired();

    boolean isBusy();

    boolean isArchive();

    boolean isFiltered();

    boolean isGrouped();

    boolean isExpanded();

    boolean isCollapsed();

    boolean isPrintable();

    boolean isModified();

    boolean isLocked();

    boolean isStandAlone();

    boolean isShowing();

    boolean isReady();

    boolean isPending();

    boolean isValid();

    boolean isSupported(File file);

    boolean isRemovable();

    void setPanel(ReportPanel reportPanel);

    void setFile(File file);

    void setFiles(List<File> files);

    void setEditable(boolean editable);

    void setOutputFile(File file);

    void setChooser(NavigatorNode navigatorNode);

    void setToolBar(ui.views.ReportView reportView);

    void setExpanded(boolean expanded);

    /**
     * Same signature as ReportSource.matches, so a view model and its source can be tested against
     * one EnvironmentUtils value.
     */
    boolean matches(EnvironmentUtils environmentUtils);

}
