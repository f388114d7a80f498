package ui.utils.swing.treeview;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Edits the rows of a tree with the component its renderer draws them with (a row with a check
 * box, for one): a click on a row starts editing it, so the click reaches the renderer's
 * component; the value of the row does not change through the editor.
 */
public class BaseTreeEditor extends AbstractCellEditor implements TreeCellEditor {

	private static final long serialVersionUID = 1L;

	private final TreeCellRenderer renderer;
	private Object value;

	public BaseTreeEditor(TreeCellRenderer renderer) {
		this.renderer = renderer;
	}

	public TreeCellRenderer getRenderer() {
		return renderer;
	}

	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
			boolean leaf, int row) {
		this.value = value;
		return renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
	}

	@Override
	public Object getCellEditorValue() {
		return value;
	}

	/** Editing starts with a click on a row (not on empty space); other events do not start it. */
	@Override
	public boolean isCellEditable(EventObject event) {
		if (!(event instanceof MouseEvent) || !(event.getSource() instanceof JTree)) {
			return false;
		}
		MouseEvent mouse = (MouseEvent) event;
		TreePath path = ((JTree) mouse.getSource()).getPathForLocation(mouse.getX(), mouse.getY());
		return path != null && mouse.getClickCount() >= 1;
	}
}
