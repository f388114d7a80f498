/*
 * Builds the combo's model once, at construction, from the owner's run. It holds the enabled
 * utility-source block designs of the run's design constraint set, sorted by name, followed by a
 * "No Existing Utility Sources" placeholder when none qualify, and then an "Add new design
 * checkpoint" entry. The owner's checkpointPath, when set, preselects the matching block design.
 * With no run the default model is kept. CheckpointComboListener matches these same literal
 * strings, so the two must stay in step.
 */
package ui.experiment.table;

import java.io.File;

import javax.swing.DefaultComboBoxModel;

import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * Drop-down combo listing utility sources from the experiment's design constraint set,
 * plus special entries for "no existing sources" and "add new design checkpoint".
 */
class CheckpointComboBox extends BlockDesignComboBoxBase {

    final DesignCheckpointPanel owner;

    CheckpointComboBox(DesignCheckpointPanel owner, Resource noneSelectionStringResource) {
        super(noneSelectionStringResource);
        this.owner = owner;
        if (owner.run != null) {
            var comboModel = new DefaultComboBoxModel<>();
            Design d = owner.run.getDesign();
            ConstraintSet cs = (d != null) ? d.getConstraintSet() : null;
            if (cs != null) {
                // Names are ordered with String.compareTo, which is case-sensitive, so "Zeta"
                // sorts before "alpha".
                cs.getBlockDesigns().stream()
                        .filter(b -> b.getSource().isUtilitySource() && b.isEnabled())
                        .sorted((b1, b2) -> b1.getName().compareTo(b2.getName()))
                        .forEach(comboModel::addElement);
                boolean hasChecks = false;
                if (comboModel.getSize() > 0) {
                    hasChecks = true;
                    // DefaultComboBoxModel selects the first element added to an empty model. If
                    // the path matches no block design, the alphabetically first design therefore
                    // stays selected.
                    if (owner.checkpointPath != null && !owner.checkpointPath.isEmpty()) {
                        BlockDesign current = cs.findBlockDesign(new File(owner.checkpointPath));
                        if (current != null) {
                            comboModel.setSelectedItem(current);
                        }
                    }
                } else {
                    comboModel.addElement("No Existing Utility Sources");
                }
                comboModel.addElement("Add new design checkpoint");
                // The placeholder is selected explicitly only when there is neither a stored path
                // nor any qualifying design.
                if ((owner.checkpointPath == null || owner.checkpointPath.isEmpty()) && !hasChecks) {
                    comboModel.setSelectedItem("No Existing Utility Sources");
                }
            } else {
                // Without a constraint set the combo offers only the placeholder and the add
                // entry.
                comboModel.addElement("No Existing Utility Sources");
                comboModel.addElement("Add new design checkpoint");
            }
            setModel(comboModel);
        }
        // The renderer is installed even when there is no run, so the default model is still drawn
        // with truncation.
        setRenderer(new CheckpointCellRenderer(this));
    }

    /**
     * The tooltip follows the selected block design; placeholder strings and added paths fall back
     * to the component's own tooltip.
     */
    @Override
    public String getToolTipText() {
        Object selected = getSelectedItem();
        if (selected instanceof BlockDesign) {
            return ((BlockDesign) selected).getTooltipText();
        }
        return super.getToolTipText();
    }

    @Override
    public IconSet getIcon(Object anItem) {
        if (anItem instanceof BlockDesign) {
            return ((BlockDesign) anItem).getIconSet();
        }
        return null;
    }
}
