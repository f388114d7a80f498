/*
 * Report type for a system or platform diagram loaded from a JSON list file, where one platform
 * flag chooses the type descriptor, report kind, type key, config and title together. Its source
 * is a platform source when one is present, and otherwise a tordenex file. createView loads the
 * diagram model, then builds and attaches the diagram context on the event dispatch thread before
 * returning it as the view. refresh, equals and the subtitle each branch on the flag or on which
 * source is present.
 */
package app.galmevel;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import app.waveform.ReportBase;
import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.commands.FrankCommand;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.report.kind.DocType;
import ui.report.type.ReportType;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.env.EnvironmentUtils;
import ui.views.ReportView;
import ui.d.j.c.contract.ReportSource;

public class SystemDiagramReport extends ReportBase
{
   /**
    * Set by createView from DiagramModel.load and read by InitModelRunnable when it builds the
    * context.
    */
   DiagramModel loader;

   /**
    * Written by InitModelRunnable on the event thread, then returned by createView as the view.
    */
   DiagramContext diagramModel;

   private boolean platform;

   public SystemDiagramReport(File file, TordeNexFile binFile, boolean platform)
   {
      super(binFile, file);
      this.platform = platform;
   }

   public SystemDiagramReport(Report platformSource, FileInfo info, boolean platform)
   {
      super(platformSource, info);
      this.platform = platform;
   }

   public SystemDiagramReport(File file, boolean platform)
   {
      super(file);
      this.platform = platform;
   }

   public SystemDiagramReport(boolean platform)
   {
      // Delegates with no platform source and no file info, leaving only the flag set.
      this((Report) null, null, platform);
   }

   @Override
   public FrankCommand getOptions()
   {
      return FrankCommand.SYSTEM_DIAGRAM_REPORT;
   }

   public boolean isPlatform()
   {
      return platform;
   }

   @Override
   public BlockKind getTypeDescriptor()
   {
      // The platform flag picks the matching descriptor, and getReportKind, getTypeKey, getConfig
      // and getTitle branch the same way, so adding a variant means updating all five.
      return platform ? DataType.FRANK_PLATFORM_DIAGRAM_REPORT : DataType.FRANK_SYSTEM_DIAGRAM_REPORT;
   }

   @Override
   public String[] getExtensions()
   {
      return ProjectFileView.jsonListExts();
   }

   @Override
   public ReportType getReportKind()
   {
      return platform ? ReportType.PLATFORM_DIAGRAM_REPORT : ReportType.SYSTEM_DIAGRAM_REPORT;
   }

   /** The diagram is listed among the reports of link summaries, run summaries and binary containers. */
   @Override
   public boolean isGrouped()
   {
      return true;
   }

   @Override
   public boolean isExpanded()
   {
      return true;
   }

   @Override
   public boolean isCollapsed()
   {
      return true;
   }

   @Override
   public String getTypeKey()
   {
      if (platform) {
         return "FRANK_PLATFORM_DIAGRAM_REPORT";
      } else {
         return "FRANK_SYSTEM_DIAGRAM_REPORT";
      }
   }

   @Override
   public DocType getConfig()
   {
      return platform ? DocType.PLATFORM_DIAGRAM_REPORT : DocType.SYSTEM_DIAGRAM_REPORT;
   }

   @Override
   public String getTitle(boolean html)
   {
      return platform ? "Platform Diagram" : "System Diagram";
   }

   /**
    * A platform source takes precedence over the tordenex; returns null when neither is present.
    */
   @Override
   public File getSourceFile()
   {
      if (getPlatformSource() != null) {
         return getPlatformSource().getFile();
      } else {
         return (getTordeNex() != null) ? getTordeNex().getFile() : null;
      }
   }

   @Override
   public ReportSource getReportSource()
   {
      // Uses the same precedence as getSourceFile: the platform source first, then the tordenex,
      // which may be null.
      return (getPlatformSource() != null) ? getPlatformSource() : getTordeNex();
   }

   @Override
   protected String buildSubtitle(boolean html)
   {
      // Under the analyzer alias environment the subtitle is always empty.
      if (AppEnvironment.isVitisAnalyzerAlias()) {
         return "";
      }

      if (getTordeNex() != null) {
         TordeNexFile tordenex = getTordeNex();
         String target = "";
         // The target is appended in parentheses only when the tordenex reports one, for example
         // "name (hw)".
         if (AppContext2.hasTarget(tordenex.getTarget())) {
            target = " (" + tordenex.getTarget() + ")";
         }
         String label = tordenex.getName() + target;
         return html ? "<p style=\"font-size:95%\">" + label + "</p>" : label;
      }
      // Without a tordenex, the base class builds the subtitle.
      return super.buildSubtitle(html);
   }

   @Override
   public boolean supportsPreview()
   {
      return true;
   }

   @Override
   public boolean supportsExport()
   {
      return true;
   }

   @Override
   public boolean supportsCompare()
   {
      return true;
   }

   @Override
   public boolean isSupported(File file)
   {
      // A file qualifies only if it is non-empty and recognized as a JSON list file.
      return FileUtils2.isNonEmptyFile(file) && ProjectFileView.isJsonListFile(file);
   }

   @Override
   protected ReportView createView()
   {
      loader = DiagramModel.load(this);
      // If the model cannot be loaded, no view is created and null is returned.
      if (loader == null) {
         return null;
      }

      // Execute the model initialization on the EDT.
      Runnable runnable = new InitModelRunnable(this);
      // On the event thread the task runs directly, because invokeAndWait cannot be called from
      // that thread; elsewhere invokeAndWait blocks until the context is built, so diagramModel is
      // set before it is returned.
      if (SwingUtilities.isEventDispatchThread()) {
         runnable.run();
      } else {
         try {
            SwingUtilities.invokeAndWait(new RunOnEdtRunnable(this, runnable));
         } catch (InterruptedException | InvocationTargetException e) {
         }
      }

      return diagramModel;
   }

   @Override
   public void refresh()
   {
      // Platform diagrams are never reloaded here, while a dirty system diagram is registered
      // again with the app context and marked not loaded.
      if (platform) {
         return;
      }

      if (isDirty()) {
         AppContext2.register(this);
         setLoaded(false);
      }
   }

   @Override
   public boolean matches(EnvironmentUtils source)
   {
      return true;
   }

   /**
    * Equal only if platform flag and archive state match. With no byte source, or one that
    * supports byte arrays, comparison uses the platform source or else the tordenex; otherwise it
    * compares files. If neither side has a matching source, the result is false.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (obj instanceof SystemDiagramReport) {
         SystemDiagramReport rpt = (SystemDiagramReport) obj;
         //Platform vs System
         if (isPlatform() != rpt.isPlatform()) {
            return false;
         }

         if (isArchive() != rpt.isArchive()) {
            return false;
         }

         // For example, two system reports with equal tordenex files compare equal, and a report
         // with a platform source compared to one with only a tordenex skips to the tordenex
         // check.
         if (getByteSource() == null || getByteSource().supportsFileAsByteArray()) {
            if (hasPlatformSource() && rpt.hasPlatformSource()) {
               return getPlatformSource().equals(rpt.getPlatformSource());
            } else if (hasTordeNex() && rpt.hasTordeNex()) {
               return getTordeNex().equals(rpt.getTordeNex());
            }
         } else {
            return getFile().equals(rpt.getFile());
         }
      }
      return false;
   }

   @Override
   public boolean hasTordeNex()
   {
      return getTordeNex() != null;
   }
}
