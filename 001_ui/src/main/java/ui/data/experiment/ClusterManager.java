package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Static helpers for cluster lookup and validation, host checks, and job launch settings read from
 * preferences.
 */
public class ClusterManager
{
  /**
   * Public flags read by isRemoteLaunchFlag and isLsfLaunchFlag; nothing in this class assigns
   * them, so they start false.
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
    return xperimenti.HAXPUtils_getDefaultLSFCmd("");
  }

  public static boolean checkHostname(Run paramRun, ui.data.common.collections.StringList paramStringList)
  {
    return xperimenti.HAXPUtils_getHostname(paramRun.getHandle(), paramStringList.getHandle());
  }

  public static int testHosts(ui.data.common.collections.StringList paramStringList1, String paramString, ui.data.common.collections.StringList paramStringList2, ui.data.common.collections.StringList paramStringList3, ui.data.common.TaskStatus paramTaskStatus)
  {
    return xperimenti.HAXPUtils_testHosts(paramStringList1.getHandle(), paramString, paramStringList2.getHandle(), paramStringList3.getHandle(), paramTaskStatus.getHandle());
  }

  public static boolean canOpenRunResults(Run paramRun)
  {
    return xperimenti.HAXPUtils_canOpenRunResults(paramRun.getHandle(), false);
  }

  public static ExperimentStep getBitgenRunStep(Run paramRun)
  {
    return new ExperimentStep(xperimenti.HAXPUtils_getBitgenRunStep(paramRun.getHandle()), paramRun);
  }

  public static ExperimentTask getBitgenFlowStep(Flow paramFlow)
  {
    long l = xperimenti.HAXPUtils_getBitgenFlowStep(paramFlow.getHandle());
    if (l == 0L)
    {
      return null;
    }
    return new ExperimentTask(l);
  }

  public static ExperimentTask getWriteDeviceImageFlowStep(Flow paramFlow)
  {
    long l = xperimenti.HAXPUtils_getWriteDeviceImageFlowStep(paramFlow.getHandle());
    if (l == 0L)
    {
      return null;
    }
    return new ExperimentTask(l);
  }

  public static ExperimentStep getPostRoutePhysOptDcpRunStep(Run paramRun)
  {
    long l = xperimenti.HAXPUtils_getPostRoutePhysOptDcpRunStep(paramRun.getHandle());
    if (l == 0L)
    {
      return null;
    }
    return new ExperimentStep(l, paramRun);
  }

  public static ExperimentTask getPostRoutePhysOptDcpFlowStep(Flow paramFlow)
  {
    long l = xperimenti.HAXPUtils_getPostRoutePhysOptDcpFlowStep(paramFlow.getHandle());
    if (l == 0L)
    {
      return null;
    }
    return new ExperimentTask(l);
  }

  public static String getProjectHostname(ui.project.Project2 paramProject2)
  {
    return paramProject2.getHostName();
  }

  public static String getRemoteJobCmd() {
    // A stored preference overrides the native default command.
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_JOB_CMD", getDefaultMhJobCmd());
  }

  public static String getLsfRunCmd() {
    return ui.frmwork.Preferences.getInstance().getStringProperty("LSF_RUN_CMD", getDefaultLsfCmd());
  }

  public static boolean validateLsf(String paramString1, ui.data.common.collections.StringList paramStringList, String paramString2) {
    return xperimenti.HAXPUtils_validateLSF(paramString1, paramStringList.getHandle(), paramString2);
  }

  public static boolean hasCluster(String paramString) {
    if (ui.utils.StringUtils2.isValid(paramString)) {
      // Invalid names return false without asking the manager.
      return ClusterManager2.getInstance().containsCluster(paramString);
    }
    return false;
  }

  public static ClusterValidationResult validateCluster(Cluster paramCluster)
  {
    // A null cluster gets its own result, not a missing-field code.
    if (paramCluster == null) {
      return ClusterValidationResult.NULL_INSTANCE;
    }

    boolean nameValid = ui.utils.StringUtils2.isValid(paramCluster.getName());
    boolean submitValid = ui.utils.StringUtils2.isValid(paramCluster.getSubmitCommand());
    boolean killValid = ui.utils.StringUtils2.isValid(paramCluster.getKillCommand());

    // The three fields are checked separately and each combination maps to one result; for example
    // a valid name with neither command set gives SUBMIT_KILL_MISSING.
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
    ArrayList localArrayList = new ArrayList();

    ClusterIterator localClusterIterator = ClusterManager2.getInstance().createClusterIter();

    while (localClusterIterator.hasNext()) {
      Cluster localCluster = localClusterIterator.nextCluster();
      // Null entries from the iterator are skipped.
      if (localCluster != null)
        localArrayList.add(localCluster);
    }
    return localArrayList;
  }

  public static ArrayList<String> getJobEmailAddrs() {
    // Addresses are returned only when job email is on; otherwise the list is empty.
    if (ui.frmwork.Preferences.getInstance().getBooleanPreference("SEND_JOB_EMAIL", false))
    {
      return new ArrayList<String>(ui.utils.StringUtils2.splitList(ui.frmwork.Preferences.getInstance().getStringProperty("JOB_EMAIL_ADDR", "")));
    }
    return new ArrayList();
  }

  public static String getPreJobScript()
  {
    // Null means the script is switched off, which callers can tell apart from an enabled but
    // unset path.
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

  /**
   * The flag chooses the multiple-run key over the single-run key.
   */
  public static boolean shouldLaunchRemotely(boolean paramBoolean) {
    return ui.frmwork.Preferences.getInstance().getBooleanPreference(paramBoolean ? "LAUNCH_REMOTELY_MULTIPLE_RUNS" : "LAUNCH_REMOTELY", false);
  }

  public static boolean shouldLaunchLsf(boolean paramBoolean) {
    // Without LSF support this is false whatever the preference holds.
    if (ui.data.common.AppMode.isLsfSupported()) {
      return ui.frmwork.Preferences.getInstance().getBooleanPreference(paramBoolean ? "LAUNCH_LSF_MULTIPLE_RUNS" : "LAUNCH_LSF", false);
    }
    return false;
  }

  public static boolean isRemoteLaunchFlag(boolean paramBoolean)
  {
    return paramBoolean ? remoteMultipleFlag : remoteSingleFlag;
  }

  public static boolean isLsfLaunchFlag(boolean paramBoolean)
  {
    return paramBoolean ? lsfMultipleFlag : lsfSingleFlag;
  }

  public static boolean isEmailEveryJob() {
    return ui.frmwork.Preferences.getInstance().getBooleanPreference("JOB_EMAIL_EVERY_JOB", false);
  }

  public static int getNumJobs(boolean paramBoolean) {
    // Defaults to 1 job when the preference is unset.
    return ui.frmwork.Preferences.getInstance().getPreference(paramBoolean ? "LAUNCH_NUM_JOBS_MULTIPLE_RUNS" : "LAUNCH_NUM_JOBS", 1);
  }

  public static ArrayList<ui.utils.collections.tuples.Pair<String, Integer>> getLsfUsers() {
    ArrayList localArrayList1 = ui.frmwork.Preferences.getInstance().getRemoteHosts();
    ArrayList localArrayList2 = new ArrayList();
    Iterator localIterator = localArrayList1.iterator();
    while (localIterator.hasNext()) {
      // Each entry must hold a String key, an Integer value and a Boolean flag; other types throw
      // ClassCastException.
      ui.utils.collections.tuples.PreferenceEntry localPreferenceEntry = (ui.utils.collections.tuples.PreferenceEntry)localIterator.next();
      String str = (String)localPreferenceEntry.getKey();
      int i = ((Integer)localPreferenceEntry.getValue()).intValue();
      boolean bool = ((Boolean)localPreferenceEntry.getFlag()).booleanValue();
      // only enabled entries are returned
      if (bool) {
        localArrayList2.add(new ui.utils.collections.tuples.Pair(str, Integer.valueOf(i)));
      }
    }
    return localArrayList2;
  }

  public static String getClusterName()
  {
    // A blank configured name falls back to the first default cluster, which is empty when none
    // exist.
    String str = getConfiguredClusterName();

    if (ui.utils.StringUtils2.isEmpty(str)) {
      return getFirstClusterName();
    }
    return str;
  }

  public static String getConfiguredClusterName()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("CLUSTER_CONF_NAME", "");
  }

  public static String getFirstClusterName()
  {
    ClusterIterator localClusterIterator = ClusterManager2.getInstance().createDefaultClusterIter();

    if (!localClusterIterator.hasNext()) {
      return "";
    }

    Cluster localCluster = localClusterIterator.nextCluster();

    return localCluster.getName();
  }

  public static Cluster findCluster(String paramString)
  {
    if (ui.utils.StringUtils2.isValid(paramString)) {
      // Both sides are trimmed before comparing, and user clusters are searched before default
      // ones, so a user cluster hides a default cluster with the same name.
      String str = ui.utils.StringUtils2.trim(paramString);

      ClusterManager2 localClusterManager2 = ClusterManager2.getInstance();
      ClusterIterator localClusterIterator = localClusterManager2.createClusterIter();
      while (localClusterIterator.hasNext()) {
        Cluster localCluster = localClusterIterator.nextCluster();
        if (str.compareTo(localCluster.getName().trim()) == 0) {
          return localCluster;
        }
      }

      localClusterIterator = localClusterManager2.createDefaultClusterIter();
      while (localClusterIterator.hasNext()) {
        Cluster localCluster2 = localClusterIterator.nextCluster();
        if (str.compareTo(localCluster2.getName().trim()) == 0) {
          return localCluster2;
        }
      }

    }

    return null;
  }

  public static void showErrorsLater(JComponent paramJComponent, String paramString, ui.data.common.collections.StringList paramStringList, int paramInt) {
    // Nothing is shown if any argument is null or the list is empty; the dialog is put off to the
    // Swing event thread.
    if ((paramJComponent != null) && (paramString != null) && (paramStringList != null) && (!paramStringList.isEmpty()))
      SwingUtilities.invokeLater(new MessageDialogRunnable(paramStringList, paramJComponent, paramString));
  }
  //======================================================================
  // Names the callers use for the settings above
  //======================================================================
  private static final ClusterManager INSTANCE = new ClusterManager();

  /** The one cluster manager, for the callers that work with the clusters through an object. */
  public static ClusterManager getInstance()
  {
    return INSTANCE;
  }

  public static boolean canOpenResults(Run paramRun)
  {
    return canOpenRunResults(paramRun);
  }

  /** Fills the list with the host of the run; false when the run has none. */
  public static boolean collectHosts(Run paramRun, ui.data.common.collections.StringList paramStringList)
  {
    return checkHostname(paramRun, paramStringList);
  }

  /** The step that writes the bitstream of the run: its job is done when the bitstream is. */
  public static ExperimentStep getJob(Run paramRun)
  {
    return getBitgenRunStep(paramRun);
  }

  public static Cluster getCluster(String paramString)
  {
    return findCluster(paramString);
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

  public static boolean testLsfConnection(String paramString1, ui.data.common.collections.StringList paramStringList, String paramString2)
  {
    return validateLsf(paramString1, paramStringList, paramString2);
  }

  public static int getParallelJobs(boolean paramBoolean)
  {
    return getNumJobs(paramBoolean);
  }

  public static int getMaxJobs(boolean paramBoolean)
  {
    return getNumJobs(paramBoolean);
  }

  public static boolean isRemoteEnabled(boolean paramBoolean)
  {
    return shouldLaunchRemotely(paramBoolean);
  }

  public static boolean isRunRemoteJobs(boolean paramBoolean)
  {
    return shouldLaunchRemotely(paramBoolean);
  }

  public static boolean isQueueJobs(boolean paramBoolean)
  {
    return shouldLaunchLsf(paramBoolean);
  }

  /** Whether the remote jobs of a launch each get a tab of their own: the remote launch flag. */
  public static boolean isNewTabForRemoteJobs(boolean paramBoolean)
  {
    return isRemoteLaunchFlag(paramBoolean);
  }

  public static boolean isRemoteFlagSet()
  {
    return isRemoteLaunchFlag(false);
  }

  /** The flag chooses the multiple-run key over the single-run key. */
  public static boolean isCloudEnabled(boolean paramBoolean)
  {
    return ui.frmwork.Preferences.getInstance().getBooleanPreference(paramBoolean ? "LAUNCH_CLOUD_MULTIPLE_RUNS" : "LAUNCH_CLOUD", false);
  }

  /** Whether a launch first removes what earlier runs left in the run folders. */
  public static boolean isCleanRun(boolean paramBoolean)
  {
    return ui.frmwork.Preferences.getInstance().getBooleanPreference(paramBoolean ? "LAUNCH_CLEAN_MULTIPLE_RUNS" : "LAUNCH_CLEAN", false);
  }

  /** The folder that runs are launched in. */
  public static String getOutputFolder(ui.project.Project2 paramProject2)
  {
    return paramProject2.getLaunchDir();
  }

  /** The enabled remote hosts, each with the number of jobs it takes, as {host jobs}. */
  public static ArrayList<String> getHosts()
  {
    ArrayList<String> localArrayList = new ArrayList<String>();
    for (ui.utils.collections.tuples.Pair<String, Integer> localPair : getLsfUsers()) {
      localArrayList.add("{" + localPair.getFirst() + " " + localPair.getSecond() + "}");
    }
    return localArrayList;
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
    return getClusterName();
  }

  /** The queue of a queued launch: the configured cluster, without a default in its place. */
  public static String getQueueName()
  {
    return getConfiguredClusterName();
  }

  public static String getRemoteQueue()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_QUEUE", getClusterName());
  }

  public static ArrayList<String> getRemoteTags()
  {
    return new ArrayList<String>(ui.utils.StringUtils2.splitList(ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_TAGS", "")));
  }

  public static String getRemoteDir()
  {
    return ui.frmwork.Preferences.getInstance().getStringProperty("REMOTE_DIR", "");
  }

  public static String getRemoteUser()
  {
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
  public void addClusterEventListener(ui.frmwork.event.ClusterEventListener paramClusterEventListener)
  {
    ClusterManager2.getInstance().addClusterEventListener(paramClusterEventListener);
  }

  /** The clusters of the installation. */
  public ClusterIterator getAppClusters()
  {
    return ClusterManager2.getInstance().createDefaultClusterIter();
  }

  /** A name is available when no user or default cluster has it. */
  public boolean isNameAvailable(String paramString)
  {
    return ui.utils.StringUtils2.isValid(paramString) && findCluster(paramString) == null;
  }

  /** The cluster that runs use, by name. */
  public String getShortDescription()
  {
    return getClusterName();
  }

  /** The cluster that runs use, with its submit and kill commands. */
  public String getLongDescription()
  {
    Cluster localCluster = findCluster(getClusterName());
    if (localCluster == null) {
      return getClusterName();
    }
    return localCluster.getName() + "\nSubmit: " + localCluster.getSubmitCommand() + "\nKill: " + localCluster.getKillCommand();
  }

  /**
   * A new user cluster of the name with the type and commands of the cluster; messages are shown
   * over the component. Null when it could not be made.
   */
  public Cluster copyCluster(JComponent paramJComponent, Cluster paramCluster, String paramString)
  {
    ui.data.common.collections.StringList localStringList = new ui.data.common.collections.StringList();
    ClusterManager2 localClusterManager2 = ClusterManager2.getInstance();
    Cluster localCluster = localClusterManager2.createCluster(paramString, paramCluster.getType(), localStringList);
    if (localCluster != null) {
      localCluster.setSubmitCommand(paramCluster.getSubmitCommand());
      localCluster.setKillCommand(paramCluster.getKillCommand());
      if (localClusterManager2.registerCluster(localCluster, localStringList)) {
        localClusterManager2.fireEvent(new ui.frmwork.event.FrameworkEvent(172, this, localCluster));
      } else {
        localCluster = null;
      }
    }
    showErrorsLater(paramJComponent, "Copy Cluster", localStringList, 0);
    return localCluster;
  }

  /**
   * Gives the edited cluster the commands of the new one and tells the listeners; messages go into
   * the list.
   */
  public void updateCluster(Cluster paramCluster1, Cluster paramCluster2, ui.data.common.collections.StringList paramStringList)
  {
    if (paramCluster1 == null || paramCluster2 == null) {
      return;
    }
    if (paramCluster1.getHandle() != paramCluster2.getHandle()) {
      paramCluster1.setSubmitCommand(paramCluster2.getSubmitCommand());
      paramCluster1.setKillCommand(paramCluster2.getKillCommand());
    }
    ClusterManager2.getInstance().fireEvent(new ui.frmwork.event.FrameworkEvent(172, this, paramCluster1));
  }
}
