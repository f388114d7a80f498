/*
 * Gathers the launch and cluster settings behind static methods. Some forward run, flow and host
 * handles to xperimenti, some read launch preferences with a fallback, and some look clusters up
 * in ClusterManager2, user clusters before default ones. A second group of static methods only
 * forwards to the first under other names. The singleton instance adds listener registration, name
 * checks, and cluster copy and update; the copy and update fire a framework event through
 * ClusterManager2 after a change. Copy errors reach the user later, on the Swing event thread,
 * through MessageDialogRunnable.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class ClusterManager
{
  /**
   * These four flags are read by isRemoteLaunchFlag and isLsfLaunchFlag, one for single and one
   * for multiple runs. Nothing in this class assigns them, so they stay false unless other code
   * sets them.
   */
  public static boolean remoteMultipleFlag;
  public static boolean remoteSingleFlag;
  public static boolean lsfSingleFlag;
  public static boolean lsfMultipleFlag;

  public static String getDefaultMhJobCmd()
  {
    return xperimenti.HAXPUtils_getDefaultMHJobCmd();
  }

  public static String getDefaultLsfCmd()
  {
    // The LSF default is requested from xperimenti with an empty string argument.
    return xperimenti.HAXPUtils_getDefaultLSFCmd("");
  }

  public static boolean checkHostname(Run run, ui.data.common.collections.StringList hostNames)
  {
    // The run and the host list are handed over by handle; the boolean is also what collectHosts
    // returns.
    return xperimenti.HAXPUtils_getHostname(run.getHandle(), hostNames.getHandle());
  }

  public static int testHosts(ui.data.common.collections.StringList hostNames, String jobCommand, ui.data.common.collections.StringList hostResultCodes, ui.data.common.collections.StringList errorMessages, ui.data.common.TaskStatus progress)
  {
    // All three lists and the progress object go over by handle, and the int result is returned
    // unchanged.
    return xperimenti.HAXPUtils_testHosts(hostNames.getHandle(), jobCommand, hostResultCodes.getHandle(), errorMessages.getHandle(), progress.getHandle());
  }

  public static boolean canOpenRunResults(Run run)
  {
    // The second argument is fixed at false for every caller of this method.
    return xperimenti.HAXPUtils_canOpenRunResults(run.getHandle(), false);
  }

  public static ExperimentStep getBitgenRunStep(Run run)
  {
    // Unlike the other step lookups, a zero handle is not turned into null here, so an
    // ExperimentStep is always built.
    return new ExperimentStep(xperimenti.HAXPUtils_getBitgenRunStep(run.getHandle()), run);
  }

  public static ExperimentTask getBitgenFlowStep(Flow flow)
  {
    long stepHandle = xperimenti.HAXPUtils_getBitgenFlowStep(flow.getHandle());
    // A zero handle is returned as null, so callers of the flow step lookups must check for null.
    if (stepHandle == 0L)
    {
      return null;
    }
    return new ExperimentTask(stepHandle);
  }

  public static ExperimentTask getWriteDeviceImageFlowStep(Flow flow)
  {
    long stepHandle = xperimenti.HAXPUtils_getWriteDeviceImageFlowStep(flow.getHandle());
    if (stepHandle == 0L)
    {
      return null;
    }
    return new ExperimentTask(stepHandle);
  }

  public static ExperimentStep getPostRoutePhysOptDcpRunStep(Run run)
  {
    long stepHandle = xperimenti.HAXPUtils_getPostRoutePhysOptDcpRunStep(run.getHandle());
    if (stepHandle == 0L)
    {
      return null;
    }
    return new ExperimentStep(stepHandle, run);
  }

  public static ExperimentTask getPostRoutePhysOptDcpFlowStep(Flow flow)
  {
    long stepHandle = xperimenti.HAXPUtils_getPostRoutePhysOptDcpFlowStep(flow.getHandle());
    if (stepHandle == 0L)
    {
      return null;
    }
    return new ExperimentTask(stepHandle);
  }

  public static String getProjectHostname(ui.project.Project2 project)
  {
    return project.getHostName();
  }

  public static String getRemoteJobCmd() {
    // getDefaultMhJobCmd supplies the fallback passed with REMOTE_JOB_CMD and is called into
    // xperimenti on every lookup.
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_JOB_CMD", getDefaultMhJobCmd());
  }

  public static String getLsfRunCmd() {
    return ui.frmwork.Preferences.getInstance().getStringProperty("LSF_RUN_CMD", getDefaultLsfCmd());
  }

  public static boolean validateLsf(String command, ui.data.common.collections.StringList log, String projectDir) {
    return xperimenti.HAXPUtils_validateLSF(command, log.getHandle(), projectDir);
  }

  public static boolean hasCluster(String name) {
    // A name that fails StringUtils2.isValid returns false without asking ClusterManager2.
    if (ui.utils.StringUtils2.isValid(name)) {
      return ClusterManager2.getInstance().containsCluster(name);
    }
    return false;
  }

  public static ClusterValidationResult validateCluster(Cluster cluster)
  {
    // A null cluster gets its own result rather than ALL_MISSING.
    if (cluster == null) {
      return ClusterValidationResult.NULL_INSTANCE;
    }

    // The three checks give eight combinations, each mapped to its own result. For example, a
    // valid name and kill command with an invalid submit command give SUBMIT_MISSING, and all
    // three invalid give ALL_MISSING.
    boolean nameValid = ui.utils.StringUtils2.isValid(cluster.getName());
    boolean submitValid = ui.utils.StringUtils2.isValid(cluster.getSubmitCommand());
    boolean killValid = ui.utils.StringUtils2.isValid(cluster.getKillCommand());

    if (nameValid)
    {
      if (submitValid)
      {
        if (killValid) {
          return ClusterValidationResult.NO_ERROR;
        }
        return ClusterValidationResult.KILL_MISSING;
      }if (killValid) {
        return ClusterValidationResult.SUBMIT_MISSING;
      }
      return ClusterValidationResult.SUBMIT_KILL_MISSING;
    }if (submitValid)
    {
      if (killValid) {
        return ClusterValidationResult.NAME_MISSING;
      }
      return ClusterValidationResult.NAME_KILL_MISSING;
    }if (killValid) {
      return ClusterValidationResult.NAME_SUBMIT_MISSING;
    }
    return ClusterValidationResult.ALL_MISSING;
  }

  public static ClusterIterator getClusterIterator()
  {
    return ClusterManager2.getInstance().createClusterIter();
  }

  public static ArrayList<Cluster> getClusters()
  {
    ArrayList clusters = new ArrayList();

    // Only createClusterIter is walked, not createDefaultClusterIter, so the default clusters are
    // not in this list.
    ClusterIterator clusterIterator = ClusterManager2.getInstance().createClusterIter();

    while (clusterIterator.hasNext()) {
      Cluster cluster = clusterIterator.nextCluster();
      // Null entries from the iterator are skipped, so the list holds only non-null clusters.
      if (cluster != null)
        clusters.add(cluster);
    }
    return clusters;
  }

  public static ArrayList<String> getJobEmailAddrs() {
    // Addresses come back only when SEND_JOB_EMAIL is on; otherwise the result is an empty list,
    // never null.
    if (ui.frmwork.Preferences.getInstance().getBooleanPreference("SEND_JOB_EMAIL", false))
    {
      return new ArrayList<String>(ui.utils.StringUtils2.splitList(ui.frmwork.Preferences.getInstance().getStringProperty("JOB_EMAIL_ADDR", "")));
    }
    return new ArrayList();
  }

  public static String getPreJobScript()
  {
    // Null marks a disabled script, so callers can tell a disabled script from an enabled one with
    // empty text; getPostJobScript follows the same rule.
    if (!ui.frmwork.Preferences.getInstance().getBooleanPreference("RUN_PRE_JOB_SCRIPT", false))
      return null;
    return ui.frmwork.Preferences.getInstance().getStringProperty("PRE_JOB_SCRIPT", "");
  }

  public static String getPostJobScript()
  {
    if (!ui.frmwork.Preferences.getInstance().getBooleanPreference("RUN_POST_JOB_SCRIPT", false))
      return null;
    return ui.frmwork.Preferences.getInstance().getStringProperty("POST_JOB_SCRIPT", "");
  }

  public static boolean shouldLaunchRemotely(boolean multipleRuns) {
    // LAUNCH_REMOTELY_MULTIPLE_RUNS is read for several runs and LAUNCH_REMOTELY for one; both
    // default to false.
    return ui.frmwork.Preferences.getInstance().getBooleanPreference(multipleRuns ? "LAUNCH_REMOTELY_MULTIPLE_RUNS" : "LAUNCH_REMOTELY", false);
  }

  public static boolean shouldLaunchLsf(boolean multipleRuns) {
    // When AppMode does not support LSF, the preference is not read and the result is false.
    if (ui.data.common.AppMode.isLsfSupported()) {
      return ui.frmwork.Preferences.getInstance().getBooleanPreference(multipleRuns ? "LAUNCH_LSF_MULTIPLE_RUNS" : "LAUNCH_LSF", false);
    }
    return false;
  }

  public static boolean isRemoteLaunchFlag(boolean multipleRuns)
  {
    return multipleRuns ? remoteMultipleFlag : remoteSingleFlag;
  }

  public static boolean isLsfLaunchFlag(boolean multipleRuns)
  {
    return multipleRuns ? lsfMultipleFlag : lsfSingleFlag;
  }

  public static boolean isEmailEveryJob() {
    return ui.frmwork.Preferences.getInstance().getBooleanPreference("JOB_EMAIL_EVERY_JOB", false);
  }

  public static int getNumJobs(boolean multipleRuns) {
    // An unset key gives 1 job.
    return ui.frmwork.Preferences.getInstance().getPreference(multipleRuns ? "LAUNCH_NUM_JOBS_MULTIPLE_RUNS" : "LAUNCH_NUM_JOBS", 1);
  }

  public static ArrayList<ui.utils.collections.tuples.Pair<String, Integer>> getLsfUsers() {
    ArrayList remoteHosts = ui.frmwork.Preferences.getInstance().getRemoteHosts();
    ArrayList enabledHosts = new ArrayList();
    Iterator hostIterator = remoteHosts.iterator();
    while (hostIterator.hasNext()) {
      // The casts expect a String key, an Integer job count and a Boolean flag; an entry of any
      // other shape throws ClassCastException.
      ui.utils.collections.tuples.PreferenceEntry entry = (ui.utils.collections.tuples.PreferenceEntry)hostIterator.next();
      String host = (String)entry.getKey();
      int jobs = ((Integer)entry.getValue()).intValue();
      boolean enabled = ((Boolean)entry.getFlag()).booleanValue();
      // only enabled entries are returned
      if (enabled) {
        enabledHosts.add(new ui.utils.collections.tuples.Pair(host, Integer.valueOf(jobs)));
      }
    }
    return enabledHosts;
  }

  public static String getClusterName()
  {
    String configuredName = getConfiguredClusterName();

    // An empty configured name falls back to the first default cluster, or to an empty string when
    // there is none. For example, CLUSTER_CONF_NAME unset with default clusters A then B gives A.
    if (ui.utils.StringUtils2.isEmpty(configuredName)) {
      return getFirstClusterName();
    }
    return configuredName;
  }

  public static String getConfiguredClusterName()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("CLUSTER_CONF_NAME", "");
  }

  public static String getFirstClusterName()
  {
    ClusterIterator defaultClusters = ClusterManager2.getInstance().createDefaultClusterIter();

    if (!defaultClusters.hasNext()) {
      return "";
    }

    // Only the first default cluster is read.
    Cluster firstCluster = defaultClusters.nextCluster();

    return firstCluster.getName();
  }

  public static Cluster findCluster(String name)
  {
    if (ui.utils.StringUtils2.isValid(name)) {
      // Both sides are trimmed, so " q1 " matches a cluster named "q1"; compareTo keeps the match
      // case-sensitive.
      String trimmedName = ui.utils.StringUtils2.trim(name);

      ClusterManager2 manager = ClusterManager2.getInstance();
      ClusterIterator clusterIterator = manager.createClusterIter();
      while (clusterIterator.hasNext()) {
        Cluster userCluster = clusterIterator.nextCluster();
        if (trimmedName.compareTo(userCluster.getName().trim()) == 0) {
          return userCluster;
        }
      }

      // User clusters are searched first, so a user cluster hides a default cluster of the same
      // name.
      clusterIterator = manager.createDefaultClusterIter();
      while (clusterIterator.hasNext()) {
        Cluster defaultCluster = clusterIterator.nextCluster();
        if (trimmedName.compareTo(defaultCluster.getName().trim()) == 0) {
          return defaultCluster;
        }
      }

    }

    // Null is returned for an invalid name or when no user or default cluster matches.
    return null;
  }

  public static void showErrorsLater(JComponent component, String title, ui.data.common.collections.StringList messages, int paramInt) {
    // Nothing is shown when the component, title or list is null, or the list is empty.
    if ((component != null) && (title != null) && (messages != null) && (!messages.isEmpty()))
      SwingUtilities.invokeLater(new MessageDialogRunnable(messages, component, title));
  }
  //======================================================================
  // Names the callers use for the settings above
  //======================================================================
  private static final ClusterManager INSTANCE = new ClusterManager();

  /** The one cluster manager, for the callers that work with the clusters through an object. */
  public static ClusterManager getInstance()
  {
    // INSTANCE is created when the class is initialized, so every caller shares one object.
    return INSTANCE;
  }

  public static boolean canOpenResults(Run run)
  {
    return canOpenRunResults(run);
  }

  /** Fills the list with the host of the run; false when the run has none. */
  public static boolean collectHosts(Run run, ui.data.common.collections.StringList hostNames)
  {
    return checkHostname(run, hostNames);
  }

  /** The step that writes the bitstream of the run: its job is done when the bitstream is. */
  public static ExperimentStep getJob(Run run)
  {
    // Forwards to getBitgenRunStep, so the result is never null even when xperimenti gives a zero
    // step handle.
    return getBitgenRunStep(run);
  }

  public static Cluster getCluster(String name)
  {
    return findCluster(name);
  }

  public static String getDefaultClusterName()
  {
    return getFirstClusterName();
  }

  public static String getDefaultJobCommand()
  {
    return getDefaultMhJobCmd();
  }

  public static String getDefaultLsfCommand()
  {
    return getDefaultLsfCmd();
  }

  public static String getLsfCommand()
  {
    return getLsfRunCmd();
  }

  public static boolean testLsfConnection(String command, ui.data.common.collections.StringList log, String projectDir)
  {
    return validateLsf(command, log, projectDir);
  }

  public static int getParallelJobs(boolean multipleRuns)
  {
    return getNumJobs(multipleRuns);
  }

  public static int getMaxJobs(boolean multipleRuns)
  {
    // Reads the same preference as getParallelJobs: LAUNCH_NUM_JOBS or its multiple-runs key,
    // default 1.
    return getNumJobs(multipleRuns);
  }

  public static boolean isRemoteEnabled(boolean multipleRuns)
  {
    return shouldLaunchRemotely(multipleRuns);
  }

  public static boolean isRunRemoteJobs(boolean multipleRuns)
  {
    // Same preference as isRemoteEnabled.
    return shouldLaunchRemotely(multipleRuns);
  }

  public static boolean isQueueJobs(boolean multipleRuns)
  {
    return shouldLaunchLsf(multipleRuns);
  }

  /** Whether the remote jobs of a launch each get a tab of their own: the remote launch flag. */
  public static boolean isNewTabForRemoteJobs(boolean multipleRuns)
  {
    // Reads a static flag rather than a preference, so the value is whatever remoteMultipleFlag or
    // remoteSingleFlag last held.
    return isRemoteLaunchFlag(multipleRuns);
  }

  public static boolean isRemoteFlagSet()
  {
    // Always the single-run flag.
    return isRemoteLaunchFlag(false);
  }

  public static boolean isCloudEnabled(boolean multipleRuns)
  {
    // LAUNCH_CLOUD_MULTIPLE_RUNS for several runs, LAUNCH_CLOUD for one; both default to false.
    return ui.frmwork.Preferences.getInstance().getBooleanPreference(multipleRuns ? "LAUNCH_CLOUD_MULTIPLE_RUNS" : "LAUNCH_CLOUD", false);
  }

  /** Whether a launch first removes what earlier runs left in the run folders. */
  public static boolean isCleanRun(boolean multipleRuns)
  {
    return ui.frmwork.Preferences.getInstance().getBooleanPreference(multipleRuns ? "LAUNCH_CLEAN_MULTIPLE_RUNS" : "LAUNCH_CLEAN", false);
  }

  /** The folder that runs are launched in. */
  public static String getOutputFolder(ui.project.Project2 project)
  {
    // Taken from the project, not from preferences.
    return project.getLaunchDir();
  }

  /** The enabled remote hosts, each with the number of jobs it takes, as {host jobs}. */
  public static ArrayList<String> getHosts()
  {
    ArrayList<String> hosts = new ArrayList<String>();
    for (ui.utils.collections.tuples.Pair<String, Integer> hostJobs : getLsfUsers()) {
      // Each enabled host becomes one string: host h1 with 4 jobs gives "{h1 4}".
      hosts.add("{" + hostJobs.getFirst() + " " + hostJobs.getSecond() + "}");
    }
    return hosts;
  }

  public static ArrayList<String> getRemoteHosts()
  {
    return getHosts();
  }

  public static String getLsfOptions()
  {
    return getLsfRunCmd();
  }

  public static ArrayList<String> getEmailRecipients()
  {
    return getJobEmailAddrs();
  }

  public static String getPreJobCommand()
  {
    return getPreJobScript();
  }

  public static String getPostJobCommand()
  {
    return getPostJobScript();
  }

  public static boolean isEmailForEachJob()
  {
    return isEmailEveryJob();
  }

  /** The queue of a cluster launch: the cluster that the settings choose. */
  public static String getClusterQueueName()
  {
    // Falls back to the first default cluster when none is configured, so it differs from
    // getQueueName only when CLUSTER_CONF_NAME is empty.
    return getClusterName();
  }

  /** The queue of a queued launch: the configured cluster, without a default in its place. */
  public static String getQueueName()
  {
    // May be empty when no cluster name is configured.
    return getConfiguredClusterName();
  }

  public static String getRemoteQueue()
  {
    // The fallback queue is the cluster that getClusterName picks, worked out again on every call.
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_QUEUE", getClusterName());
  }

  public static ArrayList<String> getRemoteTags()
  {
    // The split result is copied into a new ArrayList, so the caller may change the list freely.
    return new ArrayList<String>(ui.utils.StringUtils2.splitList(ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_TAGS", "")));
  }

  public static String getRemoteDir()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_DIR", "");
  }

  public static String getRemoteUser()
  {
    // Without REMOTE_USER the JVM's user.name system property is used, and an empty string if that
    // is missing too.
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_USER", System.getProperty("user.name", ""));
  }

  public static String getCloudSpec()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("CLOUD_SPEC", "");
  }

  public static String getCloudProfile()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("CLOUD_PROFILE", "");
  }

  //======================================================================
  // The clusters as an object
  //======================================================================
  public void addClusterEventListener(ui.frmwork.event.ClusterEventListener listener)
  {
    // Listeners are registered on ClusterManager2, where copyCluster, updateCluster and
    // CreateClusterAction fire their events.
    ClusterManager2.getInstance().addClusterEventListener(listener);
  }

  /** The clusters of the installation. */
  public ClusterIterator getAppClusters()
  {
    return ClusterManager2.getInstance().createDefaultClusterIter();
  }

  /** A name is available when no user or default cluster has it. */
  public boolean isNameAvailable(String name)
  {
    // findCluster checks both user and default clusters with trimming, so " q1 " is unavailable
    // when "q1" exists.
    return ui.utils.StringUtils2.isValid(name) && findCluster(name) == null;
  }

  /** The cluster that runs use, by name. */
  public String getShortDescription()
  {
    return getClusterName();
  }

  /** The cluster that runs use, with its submit and kill commands. */
  public String getLongDescription()
  {
    // When the chosen name matches no cluster, the long description is just that name.
    Cluster cluster = findCluster(getClusterName());
    if (cluster == null) {
      return getClusterName();
    }
    return cluster.getName() + "\nSubmit: " + cluster.getSubmitCommand() + "\nKill: " + cluster.getKillCommand();
  }

  /**
   * A new user cluster of the name with the type and commands of the cluster; messages are shown
   * over the component. Null when it could not be made.
   */
  public Cluster copyCluster(JComponent component, Cluster sourceCluster, String name)
  {
    ui.data.common.collections.StringList messages = new ui.data.common.collections.StringList();
    ClusterManager2 manager = ClusterManager2.getInstance();
    // sourceCluster must not be null, since its type is read first. Creation and registration
    // share one message list, so messages from both steps reach the dialog.
    Cluster newCluster = manager.createCluster(name, sourceCluster.getType(), messages);
    if (newCluster != null) {
      newCluster.setSubmitCommand(sourceCluster.getSubmitCommand());
      newCluster.setKillCommand(sourceCluster.getKillCommand());
      // The event fires only after a successful registration; a failed registration makes the
      // method return null.
      if (manager.registerCluster(newCluster, messages)) {
        manager.fireEvent(new ui.frmwork.event.FrameworkEvent(172, this, newCluster));
      } else {
        newCluster = null;
      }
    }
    // Runs on success too, but showErrorsLater shows nothing for an empty list.
    showErrorsLater(component, "Copy Cluster", messages, 0);
    return newCluster;
  }

  /**
   * Gives the edited cluster the commands of the new one and tells the listeners; messages go into
   * the list.
   */
  public void updateCluster(Cluster editedCluster, Cluster newCluster, ui.data.common.collections.StringList messages)
  {
    if (editedCluster == null || newCluster == null) {
      return;
    }
    // The commands are copied only when the two objects hold different handles; the event is fired
    // in both cases.
    if (editedCluster.getHandle() != newCluster.getHandle()) {
      editedCluster.setSubmitCommand(newCluster.getSubmitCommand());
      editedCluster.setKillCommand(newCluster.getKillCommand());
    }
    ClusterManager2.getInstance().fireEvent(new ui.frmwork.event.FrameworkEvent(172, this, editedCluster));
  }
}
