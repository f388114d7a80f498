package ui.data.experiment;

import java.awt.Component;

import ui.TclConsole;
import ui.data.common.collections.StringList;
import ui.cluster.config.ClusterInfo;
import ui.frmwork.event.FrameworkEvent;

/**
 * Background task that builds a cluster from a ClusterInfo, registers it with ClusterManager2, and
 * reports the result through the current task status and a dialog.
 */
public class CreateClusterAction extends ui.frmwork.BackgroundTask
{
  private Component parentComponent = null;
  private ClusterInfo clusterSource = null;
  private Cluster cluster = null;
  private StringList errors = new StringList();
  private boolean created = false;
  private ui.frmwork.ProgressListener listener = null;
  private String m_title = "Create Cluster";

  public CreateClusterAction(String paramString, Component paramComponent, ClusterInfo paramClusterInfo, ui.frmwork.ProgressListener paramProgressListener)
  {
    this.parentComponent = paramComponent;
    this.clusterSource = paramClusterInfo;
    this.cluster = null;
    this.listener = paramProgressListener;

    // A null or invalid title keeps "Create Cluster", which also starts the failure dialog text.
    if (ui.utils.StringUtils2.isValid(paramString))
      this.m_title = paramString;
  }

  @Override
  public String getTitle() {
    return this.m_title;
  }

  @Override
  public String getRunningTitle() {
    return this.m_title + "...";
  }

  @Override
  public void run()
  {
    // The result is written to the console's current progress record, not returned.
    ui.data.common.TaskStatus localTaskStatus = TclConsole.getCurrentProgress();
    ClusterManager2 localClusterManager2 = ClusterManager2.getInstance();

    if (this.clusterSource != null)
    {
      String str1 = this.clusterSource.getConfigName();
      String str2 = this.clusterSource.getSubmitCmd();
      String str3 = this.clusterSource.getKillCmd();
      String str4 = this.clusterSource.getClusterType();

      StringList localStringList = new StringList();

      Cluster localCluster = ClusterManager.findCluster(str1);

      // an existing cluster with the same name is removed before it is created again
      if (localCluster != null)
      {
        localClusterManager2.deleteCluster(localCluster, localStringList);
      }
      // Creation reuses the list the delete wrote into, so a delete error also counts as a
      // creation failure below.
      this.cluster = localClusterManager2.createCluster(str1, str4, localStringList);

      // Any message in the list means failure, even if a cluster object came back.
      if (!localStringList.isEmpty())
      {
        this.created = false;
      } else if (this.cluster != null) {
        StringList localStringList2 = new StringList();
        // Submit and kill commands are set before registering, so the registered cluster carries
        // them.
        this.cluster.setSubmitCommand(str2);
        this.cluster.setKillCommand(str3);
        this.created = localClusterManager2.registerCluster(this.cluster, localStringList2);

        if (this.created)
          localClusterManager2.fireEvent(new FrameworkEvent(172, this, this.cluster));
      }
    }
    else {
      this.created = false;
    }

    // DONE needs both a cluster object and a successful registration; every other path ends
    // FAILED.
    if ((this.cluster != null) && (this.created))
      localTaskStatus.setState(ui.data.common.TaskStatus.DONE);
    else
      localTaskStatus.setState(ui.data.common.TaskStatus.FAILED);
  }

  @Override
  public void onFinished(int paramInt)
  {
    // The listener is told first, before any dialog is shown.
    if (this.listener != null)
      this.listener.progressChanged(paramInt);

    // Collected errors take priority; otherwise a bare failure message appears only when nothing
    // was created.
    if (!this.errors.isEmpty())
    {
      StringBuilder localStringBuilder = new StringBuilder(this.m_title + " failed.\n");

      ui.data.common.collections.ItemIterator localItemIterator = this.errors.itemIterator();
      while (localItemIterator.hasNext()) {
        localStringBuilder.append(localItemIterator.next()).append("\n");
      }

      String str = this.m_title + " failed.";

      ui.utils.swing.CustomOptionPane.showTextDialog(this.parentComponent, localStringBuilder.toString(), this.m_title, 0);
    }
    else if (!this.created) {
      ui.utils.swing.CustomOptionPane.showTextDialog(this.parentComponent, this.m_title + " failed.\n", this.m_title, 0);
    }
  }

  @Override
  public boolean isIndeterminate()
  {
    return false;
  }

  @Override
  public boolean isCancelable() {
    return true;
  }
}
