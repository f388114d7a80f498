package ui.data.design;

import com.jidesoft.tree.SortableTreeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.tree.TreeModel;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.project.Project2;
import ui.views.opensource.ItemCategory;
import ui.views.opensource.ItemResolver;

/**
 * The sources of a project as the sources view shows them, kept current while the project is
 * open: a cache for each file set of the entries that file names resolve to (see CacheLoader), the
 * libraries that resolve them by category, the files whose changes on disk are not handled yet,
 * and the work that keeps all this current: a refresh timer (DesignRefreshTimer), a worker that
 * reads the file sets again every few seconds (PeriodicRefreshWorker), one that does a single pass
 * on request (SingleRefreshWorker) and one that waits for the end of the program's start
 * (StartupWaitWorker).
 */
public class Design {

   /** The delay of the refresh timer, in milliseconds. */
   private static final int REFRESH_DELAY = 1000;

   final Project2 project;

   /** The entries that the names resolved to, for each file set; a name resolved to null stays so. */
   final HashMap<ConstraintSet, HashMap<String, Object>> cachesByKey = new HashMap<>();

   /** The libraries (trees of entries) of each category, tried in order when a name is resolved. */
   final HashMap<ItemCategory, ArrayList<SortableTreeModel>> itemsByCategory = new HashMap<>();

   private final HashMap<SortableTreeModel, ItemResolver> resolvers = new HashMap<>();

   /** Work queued for the refresh timer's thread; the timer runs it on each tick. */
   final List<Runnable> pendingRunnables = new CopyOnWriteArrayList<>();

   /** The file sets that a refresh pass found changed and that are not shown again yet. */
   final List<ConstraintSet> pendingList = Collections.synchronizedList(new ArrayList<ConstraintSet>());

   /** The number of refresh passes asked for and not done yet. */
   volatile int pendingCount;

   /** How long the program's start took, in milliseconds; 0 while it is still starting. */
   volatile long startupElapsed;

   /** The worker that waits for the end of the start; null once it has seen it. */
   volatile StartupWaitWorker startupWaitWorker;

   private final long createdAt = System.currentTimeMillis();
   private final Map<File, Long> modificationTimes = new HashMap<>();
   private final Set<File> changedFiles = Collections.synchronizedSet(new HashSet<File>());
   private final FileSetNewListener fileSetNewListener = new FileSetNewListener(this);
   private final ModelRefreshListener modelRefreshListener = new ModelRefreshListener(this);
   private DesignRefreshTimer refreshTimer;
   private PeriodicRefreshWorker periodicWorker;
   private volatile boolean loaded;
   private volatile boolean busy;
   private volatile boolean startupPending = true;
   private volatile ConstraintSet selectedFileSet;

   public Design(Project2 project) {
      this.project = project;
   }

   //======================================================================
   // Start and stop
   //======================================================================
   /**
    * Starts keeping the sources current: listens for new file sets and changes of the sources,
    * and starts the timer and the workers.
    */
   public synchronized void start() {
      // A second start does nothing while the timer runs. stop sets the timer to null, so start
      // can run again after it.
      if (refreshTimer != null) {
         return;
      }
      ConfigRegistry.getInstance().addListener(ConfigEventType.FILE_SET_NEW, project, fileSetNewListener);
      // Changes and deletions of file sets go to the same listener.
      ConfigRegistry.getInstance().addListener(ConfigEventType.FILE_SET_CHANGE, project, modelRefreshListener);
      ConfigRegistry.getInstance().addListener(ConfigEventType.FILE_SET_DELETE, project, modelRefreshListener);
      refreshTimer = new DesignRefreshTimer(this, REFRESH_DELAY, true, "Design Refresh");
      refreshTimer.start();
      periodicWorker = new PeriodicRefreshWorker(this, "Refresh Filesets Swing Worker");
      periodicWorker.start();
      startupWaitWorker = new StartupWaitWorker(this, "Startup Wait Swing Worker");
      startupWaitWorker.start();
   }

   /** Stops the timer and the workers and forgets the caches. */
   public synchronized void stop() {
      ConfigRegistry.getInstance().removeListener(fileSetNewListener);
      ConfigRegistry.getInstance().removeListener(modelRefreshListener);
      if (refreshTimer != null) {
         refreshTimer.stop();
         refreshTimer = null;
      }
      if (periodicWorker != null) {
         periodicWorker.interrupt();
         periodicWorker = null;
      }
      // The volatile field is read once, because the worker may set it to null itself. The check
      // and the interrupt then use the same worker.
      StartupWaitWorker waiting = startupWaitWorker;
      if (waiting != null) {
         waiting.interrupt();
      }
      // The caches are guarded by their own monitor, not by this object's. Every access to
      // cachesByKey synchronizes on it.
      synchronized (cachesByKey) {
         cachesByKey.clear();
      }
      pendingRunnables.clear();
      pendingList.clear();
   }

   /** Asks for one refresh pass, done by a worker of its own. */
   public void requestRefresh() {
      // Counted before the worker starts, so updateState does not count the start as over while
      // this pass still waits.
      pendingCount++;
      new SingleRefreshWorker(this, "Refresh Sources Swing Worker").start();
   }

   /** Queues work for the refresh timer's thread. */
   public void invokeLater(Runnable runnable) {
      pendingRunnables.add(runnable);
   }

   //======================================================================
   // State
   //======================================================================
   /** Whether the project is open and its file sets were read at least once. */
   public boolean isLoaded() {
      return loaded;
   }

   /** Whether a refresh pass runs now. */
   public boolean isBusy() {
      return busy;
   }

   /** Whether work is queued for the refresh timer's thread. */
   public boolean hasPendingWork() {
      return !pendingRunnables.isEmpty();
   }

   /** The workers that marked themselves as doing a pass and have not yet marked its end. */
   private final Set<Object> workingTasks = Collections.synchronizedSet(new HashSet<Object>());

   /** A worker begins a pass over the sources. */
   void markStarted(Object worker) {
      workingTasks.add(worker);
   }

   /** A worker ended its pass over the sources (or never began one). */
   void markFinished(Object worker) {
      workingTasks.remove(worker);
   }

   /** Whether a worker is in the middle of a pass over the sources. */
   public boolean isWorking() {
      return !workingTasks.isEmpty();
   }

   /** Whether files changed on disk that are not handled yet. */
   public boolean hasPendingChanges() {
      return !changedFiles.isEmpty();
   }

   /** Whether the program's start is still going on: the startup wait stops once it is not. */
   public boolean isStartupPending() {
      return startupPending;
   }

   /**
    * Brings the state up to date: loaded while the project is open, and the start counted as
    * over (with its duration) once the project is open and no pass waits.
    */
   public void updateState() {
      boolean open = project != null && project.isOpen();
      if (!open) {
         // Once the project closes, the next read is a first pass again: it records the times
         // without marking files as changed.
         loaded = false;
         return;
      }
      // The start is over only when the project is open and no requested pass waits. The elapsed
      // time is at least 1, because 0 means "still starting". For example, a check in the same
      // millisecond as the construction gives 1.
      if (startupPending && pendingCount == 0) {
         startupPending = false;
         startupElapsed = Math.max(1, System.currentTimeMillis() - createdAt);
      }
   }

   //======================================================================
   // Refresh
   //======================================================================
   /**
    * Reads the file sets of the project: notes the files whose modification time changed since
    * the last pass, and the sets that hold them. The first pass only records the times.
    */
   public void refreshFileSets() {
      FileMgr sources = (project != null) ? project.getDesignMgr() : null;
      if (sources == null) {
         return;
      }
      busy = true;
      try {
         // The first pass only records the times, so opening a project does not mark every file as
         // changed.
         boolean first = !loaded;
         for (ConstraintSet set : sources.getFileSets()) {
            boolean setChanged = false;
            for (BlockDesign entry : set.getBlockDesigns()) {
               File file = entry.getFile();
               if (file == null) {
                  continue;
               }
               long time = file.lastModified();
               Long known;
               synchronized (modificationTimes) {
                  // put returns the previous time. Null means a file not seen before, which counts
                  // as changed after the first pass.
                  known = modificationTimes.put(file, time);
               }
               // known is unboxed here, so the times are compared as values. For example, 1000
               // then 2000 marks the file.
               if (!first && (known == null || known != time)) {
                  changedFiles.add(file);
                  setChanged = true;
               }
            }
            // The contains check keeps a set from being queued twice.
            if (setChanged && !pendingList.contains(set)) {
               pendingList.add(set);
            }
         }
         // Loaded is set only after a full pass. busy is cleared even when reading a set throws.
         loaded = true;
      } finally {
         busy = false;
      }
   }

   /** One refresh pass, as asked for by requestRefresh. */
   public void refreshSingle() {
      try {
         refreshFileSets();
         // File changes are handled before design changes, because processDesignChanges clears
         // pendingList and only the sets in it have their caches purged.
         processFileChanges();
         processDesignChanges();
      } finally {
         // The count drops even when a step throws, so a failing pass cannot keep the start
         // pending. It never goes below 0.
         if (pendingCount > 0) {
            pendingCount--;
         }
      }
   }

   /**
    * Handles the files changed on disk: the cached entries of the sets that hold them are
    * forgotten, so that their names resolve again.
    */
   public void processFileChanges() {
      if (changedFiles.isEmpty()) {
         return;
      }
      List<File> files;
      // The copy and the clear happen under the set's own lock. A file added by a concurrent pass
      // is either in this copy or stays for the next one.
      synchronized (changedFiles) {
         files = new ArrayList<>(changedFiles);
         changedFiles.clear();
      }
      synchronized (cachesByKey) {
         for (ConstraintSet set : new ArrayList<>(pendingList)) {
            HashMap<String, Object> cache = cachesByKey.get(set);
            if (cache == null) {
               continue;
            }
            for (File file : files) {
               // Removing through values() drops the whole entry. Names that resolved to null or
               // to another kind of entry stay cached.
               cache.values().removeIf(item -> item instanceof BlockDesign && file.equals(((BlockDesign) item).getFile()));
            }
         }
      }
   }

   /** Tells the project's sources that the changed sets are to be shown again. */
   public void processDesignChanges() {
      if (pendingList.isEmpty()) {
         return;
      }
      // The queue is cleared before the notification, so sets found changed during it stay queued
      // for the next pass.
      pendingList.clear();
      if (project != null && project.getDesignMgr() != null) {
         project.getDesignMgr().notifyDesignsChanged();
      }
   }

   /** Forgets every cached entry and reads the file sets again. */
   public void refreshAll() {
      synchronized (cachesByKey) {
         cachesByKey.clear();
      }
      refreshFileSets();
      if (project != null && project.getDesignMgr() != null) {
         project.getDesignMgr().notifyDesignsChanged();
      }
   }

   //======================================================================
   // File sets, libraries and entries
   //======================================================================
   /** Makes the set the one that the sources view shows selected. */
   public void selectFileSet(ConstraintSet set) {
      selectedFileSet = set;
   }

   public ConstraintSet getSelectedFileSet() {
      return selectedFileSet;
   }

   /** Adds a library of the category, resolved by the resolver, after those of the category. */
   public void addLibrary(ItemCategory category, SortableTreeModel library, ItemResolver resolver) {
      // Adding a library clears every cache, because names cached earlier, including those
      // resolved to null, may now resolve to an entry of the new library. Libraries are tried in
      // the order they were added.
      synchronized (cachesByKey) {
         itemsByCategory.computeIfAbsent(category, c -> new ArrayList<>()).add(library);
         resolvers.put(library, resolver);
         cachesByKey.clear();
      }
   }

   /** The resolver of the library's names, or null. */
   ItemResolver resolverFor(SortableTreeModel library) {
      return resolvers.get(library);
   }

   /**
    * The entries of the set for the names, each from the cache or resolved through the libraries
    * (a new entry of the set's when no library knows it), in the order of the names.
    */
   public List<BlockDesign> resolve(ConstraintSet set, List<String> names) {
      // The whole list is resolved under the cache lock, so no other thread changes the cache
      // between names. An empty list of names gives an empty result.
      ArrayList results = new ArrayList();
      synchronized (cachesByKey) {
         for (String name : names) {
            new CacheLoader(this, set, name, results).run();
         }
      }
      return results;
   }

   /** The tree model sorted as the sources view shows it: top level in order, below it by name. */
   public SortableTreeModel createSortedModel(TreeModel model) {
      return new SortedDesignTreeModel(this, model);
   }

   /** The test that tells whether the sources have work left (see PendingWorkPredicate). */
   public java.util.function.Predicate<Object> pendingWork() {
      return new PendingWorkPredicate(this);
   }
}
