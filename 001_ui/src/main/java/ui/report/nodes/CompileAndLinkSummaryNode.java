/*
 * Builds the navigator node for a compile-and-link build summary and its right-click menu.
 * showPopup adds each entry only when its condition holds. Each source path gets a
 * SourceOpenListener that calls back into openSourceFile. For an archived summary, that method
 * first copies the entry from the archive into the report cache, then opens a view. For a kernel,
 * the view is placed at the line of the function named after the node's data object. getSources
 * returns null unless the summary is a kernel, and several methods cast the source item to
 * FileInfo.
 */
package ui.report.nodes;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.ImageIcon;

import org.apache.commons.io.FileUtils;

import ui.archive2.PriveLioAction;
import ui.analyzer.binarycontainer.BuildSummaryInfo;
import ui.binarycontainer.FileInfo;
import ui.analyzer.report.SummaryType;
import ui.analyzer.config.AppContext2;
import ui.tree.actions.CloseProjectFileAction;
import ui.tree.actions.CloseTabsAction;
import ui.tree.actions.ShowInFolderAction;
import ui.tree.nodes.FileNodeBase;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.analyzer.report.SummaryType;
import ui.reports.hls.HlsSynthesisReport;
import ui.frmwork.resources.Resource;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.ClickInfo;

public class CompileAndLinkSummaryNode extends FileNodeBase {

   /**
    * The same object handed to the superclass, kept with its concrete type so BuildSummaryInfo
    * methods can be called without casting.
    */
   private final BuildSummaryInfo summary;

   public CompileAndLinkSummaryNode(BuildSummaryInfo collector) {
      super(collector);
      summary = collector;
   }

   @Override
   public String getCaption() {
      return summary.getCaption();
   }

   public File getSummaryFile() {
      return summary.getBuildSummaryFile();
   }

   public SummaryType getSummaryKind() {
      // A fixed kind handed to CloseProjectFileAction when the popup is built.
      return SummaryType.COMPILE_AND_LINK_SUMMARY;
   }

   @Override
   public File getFile() {
      // The summary file is what ShowInFolderAction opens the folder of and what the close actions
      // name in their labels.
      return getSummaryFile();
   }

   @Override
   public ReportSource getSourceItem() {
      // The context returned here is cast to FileInfo throughout this class, so it must be a
      // FileInfo.
      return getSummary().getContext();
   }

   public BuildSummaryInfo getSummary() {
      return summary;
   }

   private boolean hasSourceFile() {
      // For an archived source item, true only if at least one source path has a stream in the
      // archive; otherwise true whenever sources exist, which is only for kernels. Example:
      // sources a.cpp and b.cpp, with only b.cpp stored, gives true; a non-kernel gives null
      // sources and false.
      return ((FileInfo)getSourceItem()).isArchive() && getSources() != null ?
             Arrays.stream(getSources()).anyMatch(path -> hasArchiveStream(path)) :
             getSources() != null;
   }

   public Path[] getSources() {
      // Returns null rather than an empty array for non-kernel summaries, so callers must test for
      // null before iterating.
      return hasSources() ? summary.getSources() : null;
   }

   public boolean hasSources() {
      return summary.isKernel();
   }

   public boolean hasBuildLog() {
      return summary.isBinaryContainer();
   }

   @Override
   public ImageIcon getIcon() {
      return summary.getOwner().getIcon();
   }

   @Override
   public void showPopup(MouseEvent e, ClickInfo theView) {
      PopupMenu sm = new PopupMenu();

      if (hasSourceFile()) {
         // A submenu with one item per source path, labelled by file name only.
         CategoryMenu sourceFiles = new CategoryMenu("Open Source", (Resource) null);

         // getSources is non-null here because hasSourceFile is true only when it is.
         for (Path item : getSources()) {
            MenuItem child = new MenuItem(item.toFile().getName(), (Resource) null);
            // Each listener carries its own path, so the item opens the file it is labelled with.
            child.addActionListener(new SourceOpenListener(this, item));
            sourceFiles.add(child);
         }
         sm.add(sourceFiles);
      }
      // The Vivado item appears only for a non-archived source item whose build summary has a
      // valid open script.
      if (summary != null && summary.getBuildSummary() != null &&
          !((FileInfo)getSourceItem()).isArchive() && StringUtils2.isValid(summary.getBuildSummary().getVivadoOpenScript())) {
         MenuItem item = new MenuItem(StringUtils2.translate("Open Vivado Project"), (Resource) null);
         item.setMnemonic('v');
         item.addActionListener(evt -> AppContext2.openBuildSummary(summary.getBuildSummary()));
         sm.add(item);
      }
      // HLS projects exist only for kernels; the solution path is taken from the first HLS
      // synthesis report in the summary's report list.
      if (hasSources()) {
         // need to check whether the solution path is valid
         String solution = "";
         for (ReportBase report : summary.getReports()) {
            // The type check comes before the cast, so a report of another class with the same
            // summary type is skipped.
            if (report.getSummary().equals(ui.report.type.ReportType.HLS_SYNTHESIS_REPORT) && report instanceof HlsSynthesisReport) {
               solution = ((HlsSynthesisReport)report).getSolutionPath();
               break;
            }
         }
         // With no matching report, the solution stays empty and the item is left out; archived
         // items never get it.
         if (StringUtils2.isValid(solution) && !((FileInfo)getSourceItem()).isArchive()) {
            MenuItem item = new MenuItem(StringUtils2.translate("Open HLS Project"), (Resource) null);
            item.setMnemonic('h');
            // The lambda needs an effectively final copy, because solution is reassigned in the
            // loop.
            final String solutionPath = solution;
            item.addActionListener(evt -> AppContext2.openHlsProject(solutionPath));
            sm.add(item);
         }
      }
      sm.addSeparator();

      MenuItem item = new MenuItem(new ShowInFolderAction(e, theView), (Resource) null);
      item.setMnemonic('d');
      sm.add(item);

      // no archive for opened projects
      if (AppContext2.getReportStore().findRegisteredFile((FileInfo)getSourceItem()) == null &&
          !((FileInfo)getSourceItem()).isArchive() &&
          !((FileInfo)getSourceItem()).hasParent()) {
         // This item is offered only for a file that is not registered in the report store, not an
         // archive and has no parent.
         item = new MenuItem(new PriveLioAction(e, theView), (Resource) null);
         item.setMnemonic('a');
         sm.add(item);
         // This separator is added only together with the archive item.
         sm.addSeparator();
      }
      item = new MenuItem(new CloseTabsAction(e, theView), (Resource) null);
      item.setMnemonic('r');
      sm.add(item);

      // The close item is shown only where the action applies, which is a node whose parent is not
      // a FileNodeBase.
      CloseProjectFileAction closeAction = new CloseProjectFileAction(e, theView, getSummaryKind());
      if (closeAction.isApplicable()) {
         item = new MenuItem(closeAction, (Resource) null);
         item.setMnemonic('c');
         sm.add(item);
      }
      SwingUtils.show(sm, e);
   }

   /**
    * A nested source item reads from its parent's build summary; a top-level one reads from its
    * own. Callers treat a null result as no such entry.
    */
   private InputStream getArchiveStream(Path theSourceFile) {
      FileInfo info = (FileInfo)getSourceItem();
      return info.hasParent() ?
             info.getParent().getContent().getBuildSummary().getArchiveStream(theSourceFile) :
             info.getContent().getBuildSummary().getArchiveStream(theSourceFile);
   }

   /**
    * Opens the stream only to test that it exists; try-with-resources closes it right away.
    */
   private boolean hasArchiveStream(Path theSourceFile) {
      try (InputStream stream = getArchiveStream(theSourceFile)) {
         return stream != null;
      } catch (IOException e) {
         // only close can throw here, so a stream was present
         return true;
      }
   }

   // used in the inner class listener
   final void openSourceFile(Path theSourceFile) {
      Path sourceFile = theSourceFile;
      // Whether to extract depends on the summary's archive flag, while hasSourceFile tests the
      // source item's flag instead.
      if (summary.isArchive()) {
         FileInfo info = (FileInfo)getSourceItem();
         try (InputStream sources = getArchiveStream(sourceFile)) {
            if (sources != null) {
               // extract only when opening
               File cache = AppContext2.getReportCacheDir(info.getFile());
               // The copy goes into a subfolder named by getPathHash of the source path under the
               // report cache of the archive file. The original file name is kept, so the tab
               // title matches the source.
               File targetDir = new File(cache, FileUtils2.getPathHash(sourceFile.toFile()));
               File target = new File(targetDir, sourceFile.getFileName().toString());
               // commons-io creates the missing folders and overwrites an existing file, so every
               // open extracts the file again.
               FileUtils.copyInputStreamToFile(sources, target);
               // The path is swapped only after the copy succeeds; on an IOException the original
               // archive path is opened instead.
               sourceFile = target.toPath();
            }
         } catch (IOException e2) {
            // ignore
         }
      }
      // Kernels open at the line of the function named after the data object; findFunctionLine
      // returns -1 when it is not found.
      if (getDataObject() instanceof BuildSummaryInfo && ((BuildSummaryInfo)getDataObject()).isKernel()) {
         int lineNo = AppContext2.findFunctionLine(sourceFile, getDataObject().getName());
         if (lineNo != -1) {
            AppContext2.createIndexedFileView(sourceFile.toFile(), lineNo, sourceFile.toFile().getName());
         } else {
            // just open the named tab for the source file
            AppContext2.createNamedFileView(sourceFile.toFile(), sourceFile.toFile().getName());
         }
      } else {
         AppContext2.createNamedFileView(sourceFile.toFile(), sourceFile.toFile().getName());
      }
   }
}
