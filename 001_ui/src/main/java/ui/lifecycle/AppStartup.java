/*
 * Starts the application: init sets up regression mode, optionally starts a thread that reads
 * commands from standard input, then opens any files passed at startup. Only when there are none
 * does it restore the previous session on the Swing event thread. The shared ReportEventHandler
 * and RecentManager are created on first use by their getters. The static field initializers call
 * those getters, so both exist once the class is loaded, and creating the RecentManager also
 * registers its preference listener.
 */
package ui.lifecycle;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RegressionMode;
import ui.open.handler.summary.MultiFileOpener;
import ui.boards.widgets.TaskRunner;
import ui.data.common.AppMode;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;

@SuppressWarnings("rawtypes")
public class AppStartup {
   private static ReportEventHandler cache = getCache();
   private static RecentManager manager = getManager();
   
   public static void init() {
      RegressionMode.initRegressionMode();
      
      if (AppMode.isListenMode())
         startPipeListener();
      
      // A true result means a background open task was started for the startup paths, so the last
      // session is not restored on top of them.
      if (openStartupFiles())
         return;

      SwingUtilities.invokeLater(() -> AppContext2.getSettings().restoreLastSession());
   }

   public static ReportEventHandler getCache() {
      if (cache == null)
    	 cache = new ReportEventHandler();
      
      return cache;
   }

   public static RecentManager getManager() {
      if (manager == null)
    	 manager = new RecentManager();
      
      return manager;
   }
   
   private static boolean hasStartupFiles() {
      return StringUtils2.isValid(AppMode.getStartupFiles());
   }

   private static boolean openStartupFiles() {
      String s = AppMode.getStartupFiles();

      // Paths are separated by ';', so "/a/r.rpt;/b" gives two entries. Each is normalized to an
      // absolute path and sorted into directories or files by what exists on disk now, so a
      // missing path counts as a file.
      List<String> paths = !StringUtils2.isValid(s)? Collections.emptyList(): Arrays.asList(s.split(";"));

      List<String> dirs = new ArrayList<String>();
      List<String> files = new ArrayList<String>();

      for (String p : paths) {
         File f = new File(p);
         s = FileUtils2.getAbsolutePathNormalized(f);
         
         if (f.isDirectory())
            dirs.add(s);
         else
            files.add(s);
      }

      if (!CollectionUtils.hasItems(files) && !CollectionUtils.hasItems(dirs))
         return false;

      MultiFileOpener o = new MultiFileOpener("Open Files", "Opening files...", files, dirs, true);

      TaskRunner r = new TaskRunner(AppContext2.getParentWindow(), o, false, false);
      r.start();

      return true;
   }

   private static void startPipeListener() {
      Runnable r = () -> {
         try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
            
            System.out.println("listening");
            
            String line;
            // Blank lines are skipped. "quit" calls close(false) on the status bar through the
            // event thread and ends this thread. Any other line loses its first "open ", so "open
            // /w/x.rpt" opens /w/x.rpt. All UI work is posted with invokeLater because this loop
            // runs off the event thread.
            while ((line = reader.readLine()) != null) {
               if (!StringUtils2.isValid(line))
                  continue;
               
               if ("quit".equals(line)) {
                  SwingUtilities.invokeLater(() -> UiActions.getStatusBar().close(false));
                  
                  System.out.println("exiting");
                  return;
               }
               
               final String path = line.replaceFirst("open ", "");
               SwingUtilities.invokeLater(() -> UiActions.getStatusBar().toFront());
               SwingUtilities.invokeLater(() -> AppContext2.openFiles(Arrays.asList(path), false));
            }
         } catch (IOException e) { } // silently terminate
      };

      Thread thread = new Thread(r, "report opener");
      // Daemon, so a listener blocked on standard input never keeps the JVM running.
      thread.setDaemon(true);
      thread.start();
   }
}
