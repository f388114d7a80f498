package ui.cluster.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.experiment.Cluster;
import ui.data.experiment.ClusterManager;
import ui.data.experiment.CreateClusterAction;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.button.ResourceButton;

/**
 * The fields of the cluster selected on the cluster configuration page: its name, scheduler type
 * and the commands that submit and kill jobs. Saving a changed cluster creates it again from the
 * fields in the background; the page's tree follows once it is made.
 */
public class ClusterController extends JPanel {

    private static final long serialVersionUID = 1L;

    /** The scheduler types that a cluster can have. */
    private static final String[] TYPES = {"LSF", "SGE", "SLURM"};

    /** The page that shows this controller. */
    final Component panel;
    final Component remoteHostsPanel;

    private final JTextField nameField = new JTextField(30);
    private final JComboBox<String> typeCombo = new JComboBox<>(TYPES);
    private final ClusterTooltipTree submitField;
    private final ClusterTooltipTree killField;
    private Cluster cluster;

    public ClusterController(Component panel, Component remoteHostsPanel, ResourceButton testButton) {
        super(new GridBagLayout());
        this.panel = panel;
        this.remoteHostsPanel = remoteHostsPanel;
        submitField = new ClusterTooltipTree(this, (Resource) null, true);
        killField = new ClusterTooltipTree(this, (Resource) null, false);
        // Editable so that a type other than the three listed can be typed; getType trims what is
        // shown.
        typeCombo.setEditable(true);

        int row = 0;
        addRow(row++, "Name:", nameField);
        addRow(row++, "Type:", typeCombo);
        addRow(row++, "Submit command:", submitField);
        addRow(row++, "Kill command:", killField);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(6, 3, 3, 3);
        add(testButton, c);
        c.gridy = row + 1;
        c.weighty = 1.0;
        // The empty label takes the spare height, keeping the rows at the top.
        add(new JLabel(), c);
    }

    private void addRow(int row, String label, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 3, 3, 3);
        add(new JLabel(label), c);
        c.gridx = 1;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(field, c);
    }

    /**
     * Shows the cluster in the fields; with clear the fields are emptied when there is none.
     */
    public void setCluster(Cluster cluster, boolean clear) {
        this.cluster = cluster;
        if (cluster != null) {
            nameField.setText(cluster.getName());
            if (cluster.getType() != null) {
                // A null type keeps whatever the combo showed before.
                typeCombo.setSelectedItem(cluster.getType());
            }
            submitField.setText(cluster.getSubmitCommand());
            killField.setText(cluster.getKillCommand());
        } else if (clear) {
            nameField.setText("");
            submitField.setText("");
            killField.setText("");
        }
        // Only user-defined clusters can be edited; with no cluster the fields stay editable.
        boolean editable = cluster == null || cluster.isUserDefined();
        nameField.setEditable(editable);
        typeCombo.setEnabled(editable);
        submitField.setEditable(editable);
        killField.setEditable(editable);
    }

    /** Shows the new cluster when the shown one was renamed into it. */
    public void replaceCluster(Cluster oldCluster, Cluster newCluster) {
        // Matches the old cluster by identity or by name. With no cluster shown, the new one is
        // always taken.
        if (cluster == null || cluster == oldCluster || (oldCluster != null && oldCluster.getName().equals(cluster.getName()))) {
            setCluster(newCluster, false);
        }
    }

    /** Reads the shown cluster again, dropping edits of its fields. */
    public void reloadClusterNames() {
        if (cluster != null) {
            // Falls back to the shown cluster when the manager no longer has one of its name.
            setCluster(ClusterManager.findCluster(cluster.getName()) != null ? ClusterManager.findCluster(cluster.getName()) : cluster, false);
        }
    }

    public String getClusterName() {
        return nameField.getText().trim();
    }

    public String getSubmitCommand() {
        return submitField.getText().trim();
    }

    public String getKillCommand() {
        return killField.getText().trim();
    }

    public String getType() {
        Object type = typeCombo.getSelectedItem();
        return (type != null) ? type.toString().trim() : "";
    }

    /** Whether the fields hold something else than the cluster. */
    private boolean isModified(Cluster cluster) {
        // Compares the trimmed field texts, so a cluster value with surrounding spaces, or a null
        // one, counts as changed.
        return !getClusterName().equals(cluster.getName()) || !getSubmitCommand().equals(cluster.getSubmitCommand())
                || !getKillCommand().equals(cluster.getKillCommand()) || !getType().equals(cluster.getType());
    }

    /**
     * Whether the fields can be used: a name is given, and a new name is not taken by another
     * cluster. Unless quiet, the user is told what is wrong.
     */
    public boolean checkModified(boolean sameName, boolean quiet) {
        String message = null;
        if (!StringUtils2.isValid(getClusterName())) {
            message = "Please enter a cluster name.";
        } else if (!sameName && ClusterManager.hasCluster(getClusterName())) {
            message = "A cluster named '" + getClusterName() + "' already exists.";
        }
        if (message != null && !quiet) {
            CustomOptionPane.showTextDialog(this, message, "Cluster Configuration", JOptionPane.ERROR_MESSAGE);
        }
        return message == null;
    }

    /**
     * Whether the cluster's fields are complete: name, submit and kill commands. Nothing to verify
     * without a cluster.
     */
    public boolean verifyCluster(Cluster cluster) {
        // Only the shown cluster is checked against the fields; any other passes.
        if (cluster == null || cluster != this.cluster) {
            return true;
        }
        String message = null;
        if (!StringUtils2.isValid(getClusterName())) {
            message = "Please enter a cluster name.";
        } else if (!StringUtils2.isValid(getSubmitCommand())) {
            message = "Please enter the command that submits a job to the cluster.";
        } else if (!StringUtils2.isValid(getKillCommand())) {
            message = "Please enter the command that kills a job on the cluster.";
        }
        if (message != null) {
            CustomOptionPane.showTextDialog(this, message, "Cluster Configuration", JOptionPane.ERROR_MESSAGE);
        }
        return message == null;
    }

    /**
     * Creates the cluster again from the fields when they changed; with refreshTree the page
     * shows the new cluster once it is made.
     */
    public void saveCluster(Cluster cluster, boolean refreshTree) {
        // There is nothing to save for a cluster other than the shown one, a built-in one, or
        // unchanged fields.
        if (cluster == null || cluster != this.cluster || !cluster.isUserDefined() || !isModified(cluster)) {
            return;
        }
        if (!checkModified(getClusterName().equals(cluster.getName()), false) || !verifyCluster(cluster)) {
            return;
        }
        // A changed name makes a new cluster rather than an update of this one.
        boolean isNew = !getClusterName().equals(cluster.getName());
        ClusterInfo info = new ClusterInfo(getClusterName(), getSubmitCommand(), getKillCommand(), getType());
        ClusterCreateCallback callback = new ClusterCreateCallback(this, refreshTree, getClusterName(), isNew, ClusterManager.getInstance(), cluster);
        // start returns before the cluster exists; what follows its creation is left to the
        // callback.
        new CreateClusterAction("Save Cluster", this, info, callback).start();
    }
}
