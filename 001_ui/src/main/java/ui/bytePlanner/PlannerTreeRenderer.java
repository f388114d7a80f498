package ui.bytePlanner;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.device.slr.DeviceSlr;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.packaging.PackagePinProperty;
import ui.data.Design;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.FocusTreeCellRenderer;

/**
 * Renderer for the Byte Planner dialog box. 
 */
public class PlannerTreeRenderer extends FocusTreeCellRenderer {

    private final Design project;

    /**
     * The constructor takes a reference to the project, used to look up the bank types.
     * 
     * @param project The current project.
     */
    public PlannerTreeRenderer(Design project) {
        this.project = project;
    }    
    
	@Override
    protected void customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The base class sets the default text and icon first, and the branches below override
        // them per node kind.
        super.customizeStyledLabel(tree, value, selected, expanded, leaf, row, hasFocus);
        
		final DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		
		if (CheckBoxPlannerTree.isBankNode(node)) {
			final ConstraintHolder bank = (ConstraintHolder) node.getUserObject();
			final PackageInfo dops = project.getDeviceOps();
			
			// Build the new bank text.
			final StringBuilder sb = new StringBuilder(bank.getName());
			// With bank name "B1" and bank type value "T", the label becomes "B1 (T)".
			sb.append(" (").append(dops.getPropertyValue(project, bank, PackagePinProperty.BANK_TYPE)).append(")");
			
			// Set the renderer with the modified text and associated icon.
			setText(sb.toString());
		    setIcon(IconSet.UNUSED_IOBANK.getIcon());
		    setDisabledIcon(IconSet.UNUSED_IOBANK.getDisabledIcon());
		}
		else if (CheckBoxPlannerTree.isSignalGroupNode(node)) {
		    setIcon(IconSet.SLR.getIcon());
		    setDisabledIcon(IconSet.SLR.getDisabledIcon());
			setText(((DeviceSlr) node.getUserObject()).getName());
		}
		else if (CheckBoxPlannerTree.isTextNode(node)) {
		    // Text nodes keep the text set by the base renderer but show no icon.
		    setIcon(null);
		    setDisabledIcon(null);
		}

		// The style is applied after every branch, so all node kinds share it.
		SwingUtils.applyRendererStyle(this);
	}
}
