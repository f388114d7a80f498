package ui.utils.swing.tree;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTree;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell editor that edits with the component of a renderer, so that the controls the
 * renderer draws in a row (a check box, say) take a click. The value is not changed by the
 * editor: the renderer's controls act on their own.
 */
public class RendererCellEditor extends AbstractCellEditor implements TreeCellEditor {

   private static final long serialVersionUID = 1L;

   private final TreeCellRenderer renderer;
   private Object value;

   public RendererCellEditor(TreeCellRenderer renderer) {
      this.renderer = renderer;
   }

   @Override
   public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
         boolean leaf, int row) {
      this.value = value;
      // The renderer is always asked for a selected, focused row, whatever isSelected says, so the
      // edited row looks selected.
      return renderer.getTreeCellRendererComponent(tree, value, true, expanded, leaf, row, true);
   }

   @Override
   public Object getCellEditorValue() {
      // The value comes back as it was given, so ending an edit puts the same object back in the
      // node.
      return value;
   }

   /** A click on a row edits it. */
   @Override
   public boolean isCellEditable(EventObject event) {
      // Any click, a single one included, starts editing. Events that are not mouse events always
      // do.
      return !(event instanceof MouseEvent) || ((MouseEvent) event).getClickCount() >= 1;
   }
}
