/*
 * Tests the selected cluster's settings when the page's test button is pressed. It reads the
 * selection from the page's cluster tree and asks the page's controller whether the pending edits
 * allow going on. If they do, it starts an edit dialog for that cluster as a task owned by the
 * page's owner.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cluster.config.ClusterInfo;
import ui.boards.widgets.TaskRunner;
import ui.data.experiment.ClusterEditDialog;
import ui.data.experiment.Cluster;

/**
 * Pushbutton callback that tests the cluster configuration.
 */
class ClusterTestListener implements ActionListener {
  final ClusterConfigPage page;

  ClusterTestListener(ClusterConfigPage page) {
    this.page = page;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Cluster cluster = page.clusterTree.getSelectedCluster();

    // Nothing to test without a selected cluster.
    if (cluster == null) {
      return;
    }

    // The first argument is true only when the selected cluster's name, trimmed, equals the
    // controller's cluster name, trimmed.
    boolean valid = page.clusterController.checkModified((cluster.getName().trim().compareTo(page.clusterController.getClusterName().trim()) == 0), false);

    if (valid) {
      ClusterEditDialog controller = new ClusterEditDialog(page, cluster, null);

      // The dialog gets the controller's current name, commands and type only if the controller
      // verifies the cluster.
      if (page.clusterController.verifyCluster(cluster))
        controller.setClusterInfo(new ClusterInfo(page.clusterController.getClusterName(), page.clusterController.getSubmitCommand(), page.clusterController.getKillCommand(),
            page.clusterController.getType()));
      TaskRunner runner = new TaskRunner(page.owner, controller);
      runner.start();
    }

  }
}
