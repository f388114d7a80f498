/*
 * Renders the Name column of the violation tree table, adding counts, emphasis and severity icons
 * on top of the indented base rendering; other columns keep the base rendering. Rule rows with
 * children show their child count, are emphasized, and take the getSeverityIconSelected variant
 * when no child violation is unwaived. Folder rows get an icon from their severity and expansion
 * state. Violation rows get their severity icon, using the selected variant when waived.
 */
package ui.views.violations;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.panel.selection.CellRenderContext;
import ui.data.drc.DrcSeverity;
import ui.data.drc.DrcViolation;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.render.IndentTableCellRenderer;
import ui.views.ProjectView;

public class ViolationCellRenderer extends IndentTableCellRenderer {

	final ViolationTreePanel treePanel;

	public ViolationCellRenderer(ViolationTreePanel treePanel, CellRenderContext context) {
		super(context);
		this.treePanel = treePanel;
	}

	@Override
	public Component getTableCellRendererComponent(JTable tabl, Object obj, boolean isSelected, boolean hasFocus,
	    int row, int col) {
		super.getTableCellRendererComponent(tabl, obj, isSelected, hasFocus, row, col);

		// The view column is converted to a model column and then unwrapped to the actual column,
		// so the test keeps working after columns are moved or the model is wrapped.
		if (TableModelWrapperUtils.getActualColumnAt(treePanel.treeModel, treePanel.treeTable.convertColumnIndexToModel(col)) == ViolationTableModel.COL_NAME) {
			ViolationNode r = (ViolationNode) treePanel.treeTable.getRowAt(row);

			if (r.isRuleNode() && r.hasChildren()) {
				final String text = this.getText();
				final int childCount = r.getChildrenCount();
				// E.g. a rule row whose text is "R1" and which has 4 children shows "R1 (4)".
				setText(text + " (" + childCount + ")");
				SwingUtils.emphasize(this);
				DrcSeverity sev = r.getSeverity();
				IconSet icon = null;
				boolean allWaived = true;
				// The scan stops at the first child violation that is not waived. Children that
				// are not violation nodes, or that hold no violation, are ignored, so a rule with
				// none of them counts as all waived.
				for (Object ch : r.getChildren()) {
					if (!(ch instanceof ViolationNode)) {
						continue;
					}
					ViolationNode v = (ViolationNode) ch;
					if (!v.isViolationNode()) {
						continue;
					}

					DrcViolation vio = v.getViolation();
					if (vio != null && !treePanel.panel.isWaived(vio)) {
						allWaived = false;
						break;
					}
				}
				if (allWaived) {
					icon = ProjectView.getSeverityIconSelected(icon, sev);
				} else {
					icon = ProjectView.getSeverityIcon(icon, sev);
				}
				
				setIcon(icon.getTreeIcon());
				// Returning here skips the folder and violation branches below for rule rows.
				return this;
			}

			if (r.isFolder()) {
				final DrcSeverity severity = r.getSeverity();
				final boolean expanded = r.isExpanded();
				// E.g. no severity gives OPENED_FOLDER when expanded and CLOSED_FOLDER when
				// collapsed. FATAL or ERROR give the error group icon, CRITICAL_WARNING and
				// WARNING their own group icons, and any other severity falls back to
				// OPENED_FOLDER whatever the expansion.
				final IconSet icon = (severity == null) ?
						(expanded ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER) :
						(severity == DrcSeverity.FATAL || severity == DrcSeverity.ERROR) ? IconSet.PROGRAM_GROUP_ERROR_OPEN :
								(severity == DrcSeverity.CRITICAL_WARNING) ?
										IconSet.PROGRAM_GROUP_CRITICAL_WARNING_OPEN :
										(severity == DrcSeverity.WARNING) ?
												IconSet.PROGRAM_GROUP_WARNING_OPEN :
												IconSet.OPENED_FOLDER;
				setIcon(icon.getTreeIcon());
			} else {
				if (r.isViolationNode()) {
					DrcSeverity sev = r.getSeverity();
					DrcViolation vio = r.getViolation();
					IconSet icon = null;
					if (treePanel.panel.isWaived(vio)) {
						icon = ProjectView.getSeverityIconSelected(icon, sev);
					} else {
						icon = ProjectView.getSeverityIcon(icon, sev);
					}
					setIcon(icon.getTreeIcon());
				}
			}
		}
		return this;
	}

}
