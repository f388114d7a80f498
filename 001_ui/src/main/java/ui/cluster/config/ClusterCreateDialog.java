/*
 * Asks for a new cluster configuration. When a source cluster is given, the fields start from its
 * values and the name gets the suffix "_copy". onOk checks the fields and lets the dialog finish
 * only when they pass. After that, the caller reads the trimmed values through the getters.
 */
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

import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Cluster;
import ui.data.experiment.ClusterManager;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;

/**
 * Asks for a new cluster configuration: name, scheduler type, and the commands that submit and
 * kill jobs. With a cluster given, its values are the starting point (a copy of it).
 */
public class ClusterCreateDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    /**
     * The combo is made editable in the constructor, so a type outside these three can be typed
     * in.
     */
    private static final String[] TYPES = {"LSF", "SGE", "SLURM"};

    private final Cluster source;
    private final JTextField nameField = new JTextField(30);
    private final JComboBox<String> typeCombo = new JComboBox<>(TYPES);
    private final JTextField submitField = new JTextField(30);
    private final JTextField killField = new JTextField(30);

    public ClusterCreateDialog(Component parent, Cluster source) {
        super(parent, "Create Cluster Configuration");
        this.source = source;
        typeCombo.setEditable(true);
        if (source != null) {
            // For example, a source named "lsf1" gives "lsf1_copy". If a cluster already has that
            // name, onOk reports it.
            nameField.setText(source.getName() + "_copy");
            typeCombo.setSelectedItem(source.getType());
            submitField.setText(source.getSubmitCommand());
            killField.setText(source.getKillCommand());
        }
        // Called last, after the fields exist and hold the source's values.
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new GridBagLayout());
        String[] labels = {"Name:", "Type:", "Submit command:", "Kill command:"};
        Component[] fields = {nameField, typeCombo, submitField, killField};
        // Row i pairs labels[i] with fields[i], so the two arrays must keep the same length and
        // order.
        for (int row = 0; row < labels.length; row++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = row;
            c.anchor = GridBagConstraints.WEST;
            c.insets = new Insets(3, 3, 3, 3);
            panel.add(new JLabel(labels[row]), c);
            c.gridx = 1;
            // Only the field column takes extra width, and the fields stretch across it.
            c.weightx = 1.0;
            c.fill = GridBagConstraints.HORIZONTAL;
            panel.add(fields[row], c);
        }
        return panel;
    }

    /** A name that no cluster has, and both commands, are needed. */
    @Override
    protected void onOk() {
        // The checks stop at the first failure: an empty name, then a name that is already taken,
        // then either command empty. All three read the trimmed text. The type is not checked.
        String message = null;
        if (!StringUtils2.isValid(getClusterName())) {
            message = "Please enter a cluster name.";
        } else if (ClusterManager.hasCluster(getClusterName())) {
            message = "A cluster named '" + getClusterName() + "' already exists.";
        } else if (!StringUtils2.isValid(getSubmitCommand()) || !StringUtils2.isValid(getKillCommand())) {
            message = "Please enter the commands that submit and kill jobs on the cluster.";
        }
        if (message != null) {
            CustomOptionPane.showTextDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
            // On an error the dialog stays open after the message. super.onOk is reached only when
            // every check passes.
            return;
        }
        super.onOk();
    }

    public String getClusterName() {
        return nameField.getText().trim();
    }

    public String getClusterType() {
        Object type = typeCombo.getSelectedItem();
        // Because the combo is editable, the selection may be typed text. A null selection gives
        // an empty string rather than null.
        return (type != null) ? type.toString().trim() : "";
    }

    public String getSubmitCommand() {
        return submitField.getText().trim();
    }

    public String getKillCommand() {
        return killField.getText().trim();
    }
}
