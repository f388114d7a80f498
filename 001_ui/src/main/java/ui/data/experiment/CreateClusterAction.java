/*
 * Creates a cluster from a ClusterInfo as a background task. run reads the name, type and both
 * commands, and deletes any cluster of that name. It then creates and registers the new cluster
 * through ClusterManager2, fires an event, and sets the current TclConsole progress to DONE or
 * FAILED. onFinished passes the result code to the listener and shows an error dialog over the
 * parent component when the cluster was not created.
 */
package ui.data.experiment;

import java.awt.Component;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.data.common.collections.StringList;
import ui.cluster.config.ClusterInfo;
import ui.frmwork.event.FrameworkEvent;

public class CreateClusterAction extends ui.frmwork.BackgroundTask
{
  private Component parentComponent = null;
  private ClusterInfo clusterSource = null;
  private Cluster cluster = null;
  private StringList errors = new StringList();
  private boolean created = false;
  private ui.frmwork.ProgressListener listener = null;
  /**
   * Used for the dialog and progress titles; the constructor replaces it only with a title that
   * passes StringUtils2.isValid.
   */
  private String m_title = "Create Cluster";

  public CreateClusterAction(String title, Component parentComponent, ClusterInfo clusterSource, ui.frmwork.ProgressListener listener)
  {
    this.parentComponent = parentComponent;
    this.clusterSource = clusterSource;
    this.cluster = null;
    this.listener = listener;

    if (ui.utils.StringUtils2.isValid(title))
      this.m_title = title;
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
    // The progress object is fetched up front so the final state can be set whichever branch is
    // taken.
    ui.data.common.TaskStatus progress = TclConsole.getCurrentProgress();
    ClusterManager2 manager = ClusterManager2.getInstance();

    if (this.clusterSource != null)
    {
      String name = this.clusterSource.getConfigName();
      String submitCommand = this.clusterSource.getSubmitCmd();
      String killCommand = this.clusterSource.getKillCmd();
      String clusterType = this.clusterSource.getClusterType();

      StringList messages = new StringList();

      Cluster existingCluster = ClusterManager.findCluster(name);

      // an existing cluster with the same name is removed before it is created again
      if (existingCluster != null)
      {
        manager.deleteCluster(existingCluster, messages);
      }
      this.cluster = manager.createCluster(name, clusterType, messages);

      // Any message from deleting or creating counts as a failure, even when a cluster object came
      // back.
      if (!messages.isEmpty())
      {
        this.created = false;
      } else if (this.cluster != null) {
        StringList registerMessages = new StringList();
        // The commands are set before registerCluster, so the cluster is registered with them
        // already in place.
        this.cluster.setSubmitCommand(submitCommand);
        this.cluster.setKillCommand(killCommand);
        this.created = manager.registerCluster(this.cluster, registerMessages);

        if (this.created)
          manager.fireEvent(new FrameworkEvent(172, this, this.cluster));
      }
    }
    else {
      this.created = false;
    }

    // DONE needs both a cluster and a successful registration; a null clusterSource also ends as
    // FAILED.
    if ((this.cluster != null) && (this.created))
      progress.setState(ui.data.common.TaskStatus.DONE);
    else
      progress.setState(ui.data.common.TaskStatus.FAILED);
  }

  @Override
  public void onFinished(int resultCode)
  {
    if (this.listener != null)
      this.listener.progressChanged(resultCode);

    // A non-empty error list gives a dialog with a "<title> failed." header and each entry on its
    // own line. Otherwise a failed creation shows only the header.
    if (!this.errors.isEmpty())
    {
      StringBuilder text = new StringBuilder(this.m_title + " failed.\n");

      ui.data.common.collections.ItemIterator errorIterator = this.errors.itemIterator();
      while (errorIterator.hasNext()) {
        text.append(errorIterator.next()).append("\n");
      }

      String failureSummary = this.m_title + " failed.";

      ui.utils.swing.CustomOptionPane.showTextDialog(this.parentComponent, text.toString(), this.m_title, JOptionPane.ERROR_MESSAGE);
    }
    else if (!this.created) {
      ui.utils.swing.CustomOptionPane.showTextDialog(this.parentComponent, this.m_title + " failed.\n", this.m_title, JOptionPane.ERROR_MESSAGE);
    }
  }

  @Override
  public boolean isIndeterminate()
  {
    // Progress is reported as determinate.
    return false;
  }

  @Override
  public boolean isCancelable() {
    return true;
  }
}
