/*
 * Tests connections to a list of remote hosts in the background and reports the result in a
 * dialog. runTest passes the host names and the owner's job command text to
 * ClusterManager.testHosts, then keeps the returned failure count and the error messages in
 * fields. onFinished later reads those fields to build either an error dialog or an information
 * dialog over the owner panel, so it depends on runTest having stored them first.
 */
package ui.settings.pages;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.experiment.ClusterManager;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;

class ConnectionTestTask extends BackgroundTask
{
  private StringList hostResultCodes = new StringList();
  private StringList errorMessages =  new StringList();
  /**
   * Starts at zero, so onFinished shows the pass message unless runTest stored a nonzero count
   * from ClusterManager.testHosts.
   */
  private int failureCount;
  private ArrayList<RemoteHost> hosts;
  final ManualConfigPanel owner;

  public ConnectionTestTask(ManualConfigPanel manualConfigPanel, ArrayList hosts)
  {
    super();
    this.owner = manualConfigPanel;
    this.hosts = hosts;
  }

  @Override
  public String getTitle()
  {
    return "Testing Connections to Hosts";
  }

  @Override
  public String getStatusText()
  {
    return "Testing hosts...";
  }

  @Override
  public void runTest()
  {
    StringList hostNames = new StringList();
    for (RemoteHost host : hosts)
      hostNames.pushBack(host.m_name);
    TaskStatus progress = TclConsole.getCurrentProgress();
    failureCount = ClusterManager.testHosts(hostNames, owner.jobCommandField.getText(), hostResultCodes,
        errorMessages, progress);
    progress.setState(TaskStatus.DONE);
  }

  @Override
  public void onFinished(int resultCode)
  {
    if (failureCount != 0)
    {
      int maxListed = 10;
      String message = "Connection test failed ";
      // With 5 hosts and 2 failures this gives "Connection test failed for 2 of 5 hosts:"; with a
      // single host, that host is named instead.
      if (hosts.size() > 1)
        message += "for " + failureCount + " of " + hosts.size() + " hosts:\n";
      else
        message += "for host '" + hosts.get(0).m_name + "':\n";
      ItemIterator<String> iter = errorMessages.itemIterator();
      int i = 1;
      while (iter.hasNext())
      {
        String nextErrorMessage = iter.next();
        String lineStart = "";
        if (failureCount > 1)
          lineStart += "(" + i + ") ";
        String line = lineStart + nextErrorMessage + "\n";
        message += line;
        // i counts the listed messages, so the loop stops after the tenth and appends "etc."; a
        // prefix such as "(1) " is added only when more than one host failed.
        if (i++ >= (maxListed))
        {
          message += "etc.\n";
          break;
        }
      }
      CustomOptionPane.showTextDialog(owner, message, "Connection Test", JOptionPane.ERROR_MESSAGE);
    }
    else
    {
      String message = "Connection test passed ";
      if (hosts.size() > 1)
        message += "for " + hosts.size() + " hosts";
      else
        message += "for host '" + hosts.get(0).m_name + "'";
      CustomOptionPane.showTextDialog(owner, message, "Connection Test", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  @Override
  public boolean isIndeterminate()
  {
    return false;
  }

  @Override
  public boolean isCancellable()
  {
    return true;
  }
}
