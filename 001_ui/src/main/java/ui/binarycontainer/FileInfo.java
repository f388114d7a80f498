/*
 * Represents one summary file on disk (or one summary inside an archive) and works out what kind
 * of summary it is. The kind comes first from the framework's file types, then from the file
 * extension, then from a text scan for an AIE work directory. Opening goes through isCheckable,
 * which calls openSummary directly or hands this object to a TaskRunner. openSummary reads the
 * summary, builds the content object a report view shows, and, for link summaries of a binary
 * container, adds a child FileInfo for each non-RTL kernel before posting all collected events to
 * the report store. The file types and the scan result are computed once and cached, and the
 * children list is guarded by synchronizing on it.
 */
package ui.binarycontainer;

import com.ellarel.frank.frameworks.BinaryContainer;
import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.BuildSummaryMgr;
import com.ellarel.frank.frameworks.BuildTarget;
import com.ellarel.frank.frameworks.Kernel;
import com.ellarel.frank.frameworks.RunSummary;
import com.ellarel.frank.frameworks.Summary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.report.manager.TargetType;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.report.type.ReportCategory;
import ui.analyzer.report.SummaryType;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.env.EnvironmentUtils;
import ui.views.crossprobe.MessageSeverity;

/**
 * A tree node: a link summary's kernels become children whose parent is this node. Equality and
 * hashing use the canonical path plus the archive flag.
 */
public class FileInfo implements ReportSource, Task {
  private File file;
  private Summary summary;
  /**
   * Set by the collect*Events methods. Its concrete class depends on the summary kind, and those
   * methods cast it back to the class they create.
   */
  private BuildSelectableBase content;
  /**
   * Filled by openSummary. Every read or write elsewhere in this class holds the list's own
   * monitor, because setProgress iterates it on the Swing thread.
   */
  private List<FileInfo> children = new ArrayList<>();
  private FileInfo parent;
  /**
   * Null means the file has not been scanned yet. After scanAieWorkdir runs it holds the scan
   * result for good.
   */
  private Boolean hasAieWorkdir;
  /**
   * Computed on first use from the file as it was at that moment and kept afterwards.
   */
  private EnumSet<Summary.Type> fileTypes;
  private File outputFile;
  
  public FileInfo(File fileIn) {
    // The cast picks this overload, because a bare null would match both the BuildSelectableBase
    // and the FileInfo constructors.
    this(fileIn, (BuildSelectableBase) null);
  }

  public FileInfo(File fileIn, BuildSelectableBase selectable) {
    file = fileIn;
    content = selectable;
  }

  /**
   * Used by openSummary to create kernel children of a link summary.
   */
  public FileInfo(File fileIn, FileInfo parentIn) {
    file = fileIn;
    parent = parentIn;
  }

  public FileInfo(String filename) {
    this(new File(filename));
  }

  /**
   * Returns null when no summary has been read yet or the summary records no original path.
   */
  public File getOriginalSummaryFile() {
    if (summary != null && summary.getOriginalSummaryPath() != null) {
      return summary.getOriginalSummaryPath().toFile();
    }
    return null;
  }

  public List<FileInfo> getChildren() {
    return children;
  }

  public boolean hasParent() {
    return (getParent() != null);
  }

  public FileInfo getParent() {
    return parent;
  }

  public void setParent(FileInfo p) {
    parent = p;
  }

  public Summary getSummary() {
    return summary;
  }

  public void setSummary(Summary sum) {
    summary = sum;
  }

  @Override
  public void cleanup() {
    if (getContent() != null) {
      getContent().cleanup();
    }
  }

  @Override
  public File getFile() {
    return file;
  }

  @Override
  public String getName() {
    return file.getName();
  }

  /**
   * For /w/out/a.run_summary this gives "a.run_summary - [/w/out] - ". It gives an empty string
   * when there is no file.
   */
  @Override
  public String getBaseName() {
    String name = "";
    File f = getFile();
    if (f != null) {
      name = f.getName() + " - [" + f.getParent() + "]" + " - ";
    }
    return name;
  }

  @Override
  public String getCaption() {
    BuildSelectableBase cont = getContent();
    return (cont != null) ? cont.getCaption() : getName();
  }

  /**
   * The build or run that the file is the summary of: its content. A view of a command's summary
   * knows its events by it.
   */
  public Object getCommand() {
    return getContent();
  }

  /** Whether the file is a directory (the directory of a summary rather than one of its files). */
  public static boolean describe(File file) {
    return file != null && file.isDirectory();
  }

  @Override
  public IconSet getStyle() {
    BuildSelectableBase cont = getContent();
    return (cont != null) ? cont.getStyle() : null;
  }

  @Override
  public String getPath() {
    // The canonical path is what equals, hashCode and getKey compare, so two different spellings
    // of one path give equal objects.
    return FileUtils2.canonicalPathOf(file);
  }
  
  @Override
  public ReportCategory getSource() {
    SummaryType type = getSummaryKind();
    if (type == null) {
      return ReportCategory.DEFAULT;
    }
    switch (type) {
    case COMPILE_SUMMARY:
      return ReportCategory.COMPILE_SUMMARY;
    case AIE_COMPILE_SUMMARY:
      return ReportCategory.AIE_COMPILE_SUMMARY;
    case LINK_SUMMARY:
      return ReportCategory.LINK_SUMMARY;
    case RUN_SUMMARY:
      return ReportCategory.RUN_SUMMARY;
    case AIE_RUN_SUMMARY:
      return ReportCategory.AIE_RUN_SUMMARY;
    default:
      return ReportCategory.DEFAULT;
    }
  }

  public boolean exists() {
    return ((file != null) && (file.exists()));
  }

  /**
   * A literal token, so find() matches it anywhere in a line.
   */
  private static Pattern aieWorkdirPattern = Pattern.compile("AIE_COMPILER_WORKDIR");

  /**
   * Reads the file line by line only on the first call and stops at the first match. The flag is
   * set to false before reading, so a missing file, an IOException or a file with no match all
   * leave false cached.
   */
  private boolean scanAieWorkdir() {
    if (hasAieWorkdir == null) {
      hasAieWorkdir = false;
      if (getFile().exists()) {
        try (BufferedReader reader = new BufferedReader(new FileReader(getFile()))) {
          String line;
          while ((line = reader.readLine()) != null) {
            Matcher matcher = aieWorkdirPattern.matcher(line);
            if (matcher.find()) {
              hasAieWorkdir = true;
              break;
            }
          }
        } catch (IOException exc) {
          // bail
        }
      }
    }
    return hasAieWorkdir;
  }
  
  /**
   * These strings are the same extensions that getSummaryKind tests. An unknown kind gives null,
   * and any other enum constant gives an empty string.
   */
  public String getSummaryTypeName() {
    SummaryType type = getSummaryKind();
    if (type == null) {
      return null;
    }
    switch (type) {
    case COMPILE_SUMMARY:
      return "compile_summary";
    case LINK_SUMMARY:
      return "link_summary";
    case RUN_SUMMARY:
      return "run_summary";
    case AIE_COMPILE_SUMMARY:
      return "aiecompile_summary";
    case AIE_RUN_SUMMARY:
      return "aierun_summary";
    default:
      return "";
    }
  }
  
  /**
   * Framework types win over the extension, and link is checked before compile, so a file typed as
   * both counts as a link summary. For a file named x.run_summary that has none of these types and
   * contains AIE_COMPILER_WORKDIR, the scan returns true and the result is AIE_RUN_SUMMARY. Later
   * calls then stop at the cached check below.
   */
  public SummaryType getSummaryKind() {
    EnumSet<Summary.Type> types = getFileTypes();
    
    if (types.contains(Summary.Type.VPP_LINK)) {
      return SummaryType.LINK_SUMMARY;
    } else if (types.contains(Summary.Type.VPP_COMPILE)) {
      return SummaryType.COMPILE_SUMMARY;
    } else if (types.contains(Summary.Type.XRT)) {
      return SummaryType.RUN_SUMMARY;
    } else if (types.contains(Summary.Type.AIE_SIM) || types.contains(Summary.Type.AIE_EMU) || types.contains(Summary.Type.AIE_BOARD)) {
      return SummaryType.AIE_RUN_SUMMARY;
    } else if (types.contains(Summary.Type.AIE_COMPILE)) {
      return SummaryType.AIE_COMPILE_SUMMARY;
    }
    
    String typeName = FileUtils2.getFileExtension(getFile());
    // For an archive, the extension nested inside the archive name is used in place of the outer
    // one.
    if (isArchive()) {
      typeName = ProjectFileView.archiveInnerExt(getName());
    }

    // Only a scan that has already run is consulted here. The scan itself is triggered only for
    // run_summary files.
    if ((hasAieWorkdir != null) && hasAieWorkdir) {
      return SummaryType.AIE_RUN_SUMMARY;
    } else if ("link_summary".equals(typeName)) {
      return SummaryType.LINK_SUMMARY;
    } else if ("compile_summary".equals(typeName)) {
      return SummaryType.COMPILE_SUMMARY;
    } else if ("run_summary".equals(typeName)) {
      // presence of workdir determines which summary we return
      if (scanAieWorkdir()) {
        return SummaryType.AIE_RUN_SUMMARY;
      }
      return SummaryType.RUN_SUMMARY;
    } else if ("aierun_summary".equals(typeName)) {
      return SummaryType.AIE_RUN_SUMMARY;
    } else if ("aiecompile_summary".equals(typeName)) {
      return SummaryType.AIE_COMPILE_SUMMARY;
    } else {
      return null;
    }
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FileInfo fileInfo = (FileInfo) o;
    // The archive flag depends on the parent chain, so one path can be unequal to itself when
    // reached once inside an archive and once as a plain file.
    return getPath().equals(fileInfo.getPath()) && isArchive() == fileInfo.isArchive();
  }

  @Override
  public int hashCode() {
    return Objects.hash(getPath(), isArchive());
  }

  @Override
  public String getKey() {
    // Gives, for example, "Type{value=RUN_SUMMARY},SummaryFile{file=/w/a.run_summary}". The file
    // part is left out when StringUtils2 rejects the path.
    StringBuilder builder = new StringBuilder();
    builder.append("Type{value=" + getSummaryKind() + "}");
    
    String path = getPath();
    if (StringUtils2.isValid(path)) {
      builder.append(",");
      builder.append("SummaryFile{file=" + path  + "}");
    }
    return builder.toString();
  }

  @Override
  public String toString() {
    return getKey();
  }

  public boolean isCompileLike() {
    return ((getSummaryKind() != null) && getSummaryKind().isCompileSummary());
  }

  public boolean isLinkLike() {
    return ((getSummaryKind() != null) && getSummaryKind().isLinkSummary());
  }

  public boolean isRunLike() {
    return ((getSummaryKind() != null) && getSummaryKind().isRunSummary());
  }

  /**
   * Tests the AIE compile kind. isTaskLike tests the AIE run kind, and isRunOrAieLike accepts
   * either AIE kind.
   */
  public boolean isAieLike() {
    return ((getSummaryKind() != null) && getSummaryKind().isAieCompileSummary());
  }

  public boolean isTaskLike() {
    return ((getSummaryKind() != null) && getSummaryKind().isAieRunSummary());
  }

  public boolean isRunOrAieLike() {
    return ((getSummaryKind() != null) && (getSummaryKind().isAieCompileSummary() || getSummaryKind().isAieRunSummary()));
  }
  
  @Override
  public boolean isPending() {
    return false;
  }

  private String getTypeString() {
    return "Summary";
  }

  @Override
  public List<ReportBase> getReports() {
    return (getContent() != null) ? getContent().getReports() : new ArrayList<>();
  }

  @Override
  public boolean isReadOnlyView() {
    return true;
  }

  @Override
  public boolean isCheckable() {
    // isReadOnlyView always returns true, so this branch runs only when popups are not suppressed
    // and a background task is active. Otherwise this task goes to a TaskRunner, resumed when
    // popups are suppressed and started otherwise. Both paths return true, because openSummary
    // always does.
    if (!AppContext2.isPopupSuppressed() && (!isReadOnlyView() || AppEnvironment.isBackgroundTaskActive())) {
      return openSummary();
    } else {
      TaskRunner taskRunner = new TaskRunner(AppContext2.getParentWindow(), this, false, false);
      if (AppContext2.isPopupSuppressed()) {
        taskRunner.resumeTask(true, false);
      } else {
        taskRunner.startTask();
      }
      return true;
    }
  }

  private boolean openSummary() {
    AppEnvironment.log("Opening Summary: " + getKey());
    // Replaces any earlier summary. collectEvents below may read the file again and set it once
    // more.
    setSummary(readSummary(this));
    List<FrameworkEvent> events = collectEvents();

    if (isLinkLike() && getSummary() instanceof BuildSummary) {
      // if this file contains a binary container
      BuildSummary sum = (BuildSummary) getSummary();
      BuildTarget target = sum.getBuildTarget();
      if (target instanceof BinaryContainer) {
        BinaryContainer bc = (BinaryContainer) target;
        for (Kernel kc : bc.getKernels()) {
          // RTL kernels get no child node.
          if (kc.getOrigin() == Kernel.OriginType.RTL) {
            continue;
          }

          // find child in the current tree
          File kernelFile = kc.getBuildSummaryFile();
          // Looks for a node the report store already holds for the kernel's own summary file.
          FileInfo child = AppContext2.getReportStore().findFile(kernelFile, sum.isArchivedSummary());

          // if it's an archive or we have the file itself, create a file info
          // with a fake extension so that the tree displays it as a child.
          // Otherwise, create the child proper.
          if ((isArchive()) || sum.getSourcePath().toFile().equals(kc.getBuildSummaryFile())) {
            // For kernel path /w/k1 this gives /w/k1.compile_summary. Any node found above is
            // discarded, and the new child gets its content straight from the kernel.
            kernelFile = new File(String.format("%s.%s", kc.getPath(), "compile_summary"));
            child = new FileInfo(kernelFile, this);
            child.setContent(new FrankBuildSelectable(child, kc));
          }

          if (child == null) {
            child = new FileInfo(kernelFile, this);
          }
          // These two calls also apply to a node found in the store, which is then reattached
          // under this file and shares its summary.
          child.setParent(this);
          child.setSummary(getSummary());

          // Children inside an archive are not re-read. Their content was already set from the
          // kernel above.
          if (!isArchive()) {
            events.addAll(child.collectEvents());
          }

          // update view
          int index = bc.getComputeUnitCount(kc.getName());
          // A count of -1 leaves the child's index unchanged.
          if (index > -1 && child.getContent() instanceof FrankBuildSelectable) {
            ((FrankBuildSelectable)child.getContent()).setIndex(index);
          }
          synchronized (children) {
            // indexOf uses equals (path and archive flag), so reopening replaces earlier kernel
            // nodes instead of adding copies.
            int existing = children.indexOf(child);
            if (existing >= 0) {
              children.set(existing, child);
            } else {
              children.add(child);
            }
          }
        }
      }
    }

    // send all events at once
    events.forEach((event) -> AppContext2.getReportStore().postEvent(event));
    return true;
  }
  
  public boolean accepts(EnvironmentUtils sessionUtil) {
    // Archives are accepted without a check. A plain file must start with "{" or "<ENTRY>". An
    // empty file leaves line as "" and is rejected as invalid.
    if (isArchive() == false) {
      String line = "";
      try {
        Scanner scanner = new Scanner(file);
        if (scanner.hasNextLine()) {
          line = scanner.nextLine();
        }
        scanner.close();
      } catch (FileNotFoundException exc) {
        sessionUtil.addMessage(file, "No Such File", String.format("File %s does not exist.", file.getPath()), MessageSeverity.info);
        return false;
      }
      if ((line.startsWith("{") == false) && (line.startsWith("<ENTRY>") == false)) {
        sessionUtil.addMessage(file, "Invalid File", String.format("File %s is not a valid summary file.", file.getPath()), MessageSeverity.info);
        return false;
      }
    }
    return true;
  }
  
  @Override
  public String getTitle() {
    // Gives "Open Archive Summary" or "Open Summary". getMessage gives "Opening summary...".
    return "Open " + (isArchive() ? ("Archive " + getTypeString()) : getTypeString());
  }
  
  @Override
  public String getMessage() {
    return "Opening " + getTypeString().toLowerCase() + "...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }
  
  boolean isTaskLog() {
    EnumSet<Summary.Type> types = getFileTypes();
    return types.contains(Summary.Type.TASK_LOG);
  }
  
  /**
   * A file of no known kind is also read as a run summary.
   */
  public static Summary readSummary(FileInfo selectable) {
    // Task logs, compile and link summaries are read as build summaries; every other file is read
    // as a run summary.
    if (selectable.isTaskLog() || selectable.isCompileLike() || selectable.isLinkLike()) {
      return readBuildSummary(selectable);
    } else {
      return readRunSummary(selectable);
    }
  }
  
  public static BuildSummary readBuildSummary(FileInfo selectable) {
    // Unreadable files give null, and each caller treats null as nothing to show.
    if ((FileUtils2.isReadableFile(selectable.getFile()) == false)) {
      return null;
    }

    // read the sum
    if (selectable.isArchive()) {
      return BuildSummaryMgr.getSummaryFromArchive(selectable.getFile().toPath(), true);
    } else {
      return BuildSummaryMgr.getBuildSummary(selectable.getFile().toPath(), true);
    }
  }

  public static RunSummary readRunSummary(FileInfo selectable) {
    if ((FileUtils2.isReadableFile(selectable.getFile()) == false)) {
      return null;
    }

    // read the sum
    if (selectable.isArchive()) {
      return new RunSummary(Summary.SourceMode.ARCHIVE_FILE, selectable.getFile().toPath());
    } else {
      return new RunSummary(Summary.SourceMode.REGULAR_FILE, selectable.getFile().toPath());
    }
  }
  
  @Override
  public void execute() {
    // The true returned by openSummary is dropped here.
    openSummary();
  }
  
  public List<FrameworkEvent> collectEvents() {
    List<FrameworkEvent> events = new ArrayList<>();
    // Checked in this order: compile or link, plain run, AIE compile, AIE run. Any other kind
    // gives an empty list, and content is left unchanged.
    if (isCompileLike() || isLinkLike()) {
      events = collectBuildEvents();
    } else if (isRunLike()) {
      events = collectRunEvents();
    } else if (isAieLike()) {
      events = collectAieBuildEvents();
    } else if (isTaskLike()) {
      events = collectTaskEvents();
    }
    return events;
  }

  private List<FrameworkEvent> collectBuildEvents() {
    List<FrameworkEvent> events = new ArrayList<>();
    
    // Reads the file again, separate from the read in openSummary.
    BuildSummary readSum = readBuildSummary(this);
    if (readSum == null) {
      return events;
    }
    FrankBuildSelectable selectable = new FrankBuildSelectable(this, readSum.getBuildTarget());
    // Assumes any existing content was built by this method. Content of another class makes this
    // cast throw.
    FrankBuildSelectable oldContent = (FrankBuildSelectable) getContent();
    if (oldContent == null) {
      setSummary(readSum);
      setContent(selectable);
      events.add(new FrameworkEvent(502, this, this));
    } else if (!isArchive()) {
      // Only update if we are a regular file, not an archive
      setSummary(readSum);
      oldContent.updateFrom(selectable);
      events.add(new FrameworkEvent(502, this, this));
    }
    return events;
  }

  private List<FrameworkEvent> collectRunEvents() {
    List<FrameworkEvent> events = new ArrayList<>();
    // This local hides the summary field, which this method does not set.
    RunSummary summary = readRunSummary(this);
    if (summary == null) {
      return events;
    }

    RunSummarySelectable selectable = new RunSummarySelectable(this, summary);
    RunSummarySelectable oldContent = (RunSummarySelectable) getContent();
    if (oldContent == null) {
      setContent(selectable);
    } else {
      oldContent.mergeFrom(selectable);
    }
    // Unlike the build path, an event is added whether content was newly set or merged.
    events.add(new FrameworkEvent(502, this, this));
    ((RunSummarySelectable) getContent()).showGuidanceIfAvailable();
    return events;
  }

  private List<FrameworkEvent> collectAieBuildEvents() {
    List<FrameworkEvent> events = new ArrayList<>();
    
    BuildSummary readSum = readBuildSummary(this);
    if (readSum == null) {
      return events;
    }
    
    AieCompilerSummary selectable = new AieCompilerSummary(this, readSum);
    AieCompilerSummary oldContent = (AieCompilerSummary) getContent();
    if (oldContent == null) {
      setContent(selectable);
    } else {
      oldContent.merge(selectable);
    }
    events.add(new FrameworkEvent(502, this, this));
    return events;
  }

  private List<FrameworkEvent> collectTaskEvents() {
    List<FrameworkEvent> events = new ArrayList<>();
    
    AieBuildItem wrapper = null;
    // A task log is read as a build summary; any other AIE run file is read as a run summary.
    if (isTaskLog()) {
      BuildSummary sum = readBuildSummary(this);
      if (sum != null) {
        wrapper = new AieBuildItem(this, sum);
      }
    } else {
      RunSummary sum = readRunSummary(this);
      if (sum != null) {
        wrapper = new AieBuildItem(this, sum);
      }
    }
    if (wrapper == null) {
      return events;
    }
    
    AieBuildItem oldContent = (AieBuildItem) getContent();
    if (oldContent == null) {
      setContent(wrapper);
    } else {
      oldContent.merge(wrapper);
    }
    events.add(new FrameworkEvent(502, this, this));
    return events;
  }

  @Override
  public void setProgress(int progress) {
    SwingUtilities.invokeLater(() -> {
      synchronized (children) {
        children.forEach(child -> AppContext2.getReportStore().reloadFile(child));
      }

      // show guidance
      if (getContent() instanceof FrankBuildSelectable && ((FrankBuildSelectable)getContent()).isBinaryContainer()) {
        ((FrankBuildSelectable)getContent()).addGuidanceReports();
      }
      
      // now update self
      AppContext2.getReportStore().reloadFile(this);
    });
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }
  
  public boolean isHwEmu() {
    // A build summary compares its target with the HW_EMU key, while a run summary compares its
    // profile build flow with the HW_EMU label. Any other summary, or a run summary without
    // profile data, gives false.
    Summary summary = getSummary();
    if (summary instanceof BuildSummary) {
      return TargetType.HW_EMU.getKey().equals(((BuildSummary) summary).getTarget());
    } else if ((summary instanceof RunSummary) && (((RunSummary)summary).getProfileData() != null)) {
      String buildFlow = ((RunSummary)summary).getProfileData().getBuildFlow();
      return TargetType.HW_EMU.getLabel().equals(buildFlow);
    }
    return false;
  }

  @Override
  public boolean isFinished() {
    return true;
  }

  public File getOutputFile() {
    return outputFile;
  }

  public void setOutputFile(File o) {
    outputFile = o;
  }

  public BuildSelectableBase getContent() {
    return content;
  }

  /**
   * Private, so only the collect*Events methods replace the content.
   */
  private void setContent(BuildSelectableBase selectable) {
    content = selectable;
  }

  private EnumSet<Summary.Type> getFileTypes() {
    if (fileTypes == null) {
      // The second argument is passed as true on every call site in this class.
      fileTypes = Summary.getFileType(getFile().toPath(), true);
    }
    
    return fileTypes;
  }

  /**
   * True when the framework types say archive, when the extension is an archive extension, or when
   * any ancestor is an archive; the check recurses up the parents. A kernel child of an archive is
   * therefore an archive too.
   */
  public boolean isArchive() {
    if (getFileTypes().contains(Summary.Type.ARCHIVE)) {
      return true;
    }
    return (ProjectFileView.isArchiveExt(FileUtils2.getFileExtension(getFile())) ||
        (hasParent() && getParent().isArchive()) ? true : false);
  }

  /** The archive the summary was read from (this file, or the archive it lies in); null when it is none. */
  public File getArchiveFile() {
    if (!isArchive()) {
      return null;
    }
    // Climbs to the topmost ancestor that is an archive. A kernel child of archive node A returns
    // A's file.
    return (hasParent() && getParent().isArchive()) ? getParent().getArchiveFile() : getFile();
  }

  /** As getArchiveFile. */
  public File getArchive() {
    return getArchiveFile();
  }

  /** The summary file that holds this one (a summary inside an archive); null for a top file. */
  public FileInfo getParentInfo() {
    return getParent();
  }

  /** What was read from the summary: the build or the run it describes (see getContent). */
  public BuildSelectableBase getContainer() {
    return getContent();
  }

  /** The run that the summary describes; null when it is not a run summary. */
  public RunSummarySelectable getRunSummary() {
    BuildSelectableBase content = getContent();
    return content instanceof RunSummarySelectable ? (RunSummarySelectable) content : null;
  }

  public boolean hasRunSummary() {
    return getRunSummary() != null;
  }

  /** Whether the file is a run summary. */
  public boolean isRunSummary() {
    return isRunLike();
  }

  /** Whether the summary can be opened in the session the inspector reports to (see accepts). */
  public boolean matches(EnvironmentUtils inspector) {
    return accepts(inspector);
  }

  /**
   * The cached file types and scan result keep the values computed for the earlier file.
   */
  public void setFile(File f) {
    file = f;
  }
  
  public static boolean isSummaryFile(File file) {
    // Uses a throwaway FileInfo, so the file types it computes are not kept.
    return new FileInfo(file).isValidSummary();
  }
  
  public boolean isValidSummary() {
    EnumSet<Summary.Type> types = getFileTypes();
    // Rejects files the framework types as UNKNOWN, and any name ending in .package_summary
    // regardless of type.
    return (types.contains(Summary.Type.UNKNOWN) == false) &&
            !getName().endsWith(".package_summary");
  }
}
