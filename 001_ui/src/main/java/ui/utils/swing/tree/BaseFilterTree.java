package ui.utils.swing.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.jidesoft.tree.QuickTreeFilterField;

import ui.frmwork.resources.Resource;

/**
 * A tree narrowed by its quick filter field, with a context menu that subclasses build in
 * createPopupMenu. Unless told otherwise it expands all rows each time the filter text changes, so
 * that every match shows.
 */
public class BaseFilterTree extends BaseCheckTree {

   private static final long serialVersionUID = 1L;

   /** setFilterMode: matches keep their parents. */
   public static final int KEEP_PARENTS = 0;
   /** setFilterMode: matches keep their parents and all their children. */
   public static final int KEEP_ALL_CHILDREN = 1;

   private boolean expandAll = true;

   public BaseFilterTree(TreeModel model, Resource resource) {
      super(model, resource);
      // Both press and release are checked because the popup trigger arrives on press on some
      // platforms and on release on others.
      addMouseListener(new MouseAdapter() {
         @Override
         public void mousePressed(MouseEvent e) {
            showPopup(e);
         }

         @Override
         public void mouseReleased(MouseEvent e) {
            showPopup(e);
         }
      });
      // Every kind of edit to the filter text, whether typing, deleting or replacing, leads to the
      // same expansion.
      getQuickFilterField().getTextField().getDocument().addDocumentListener(new DocumentListener() {
         @Override
         public void insertUpdate(DocumentEvent e) {
            expandAfterFilter();
         }

         @Override
         public void removeUpdate(DocumentEvent e) {
            expandAfterFilter();
         }

         @Override
         public void changedUpdate(DocumentEvent e) {
            expandAfterFilter();
         }
      });
   }

   /** Whether all rows are expanded each time the filter text changes. */
   public void setExpandAll(boolean expandAll) {
      this.expandAll = expandAll;
   }

   public boolean isExpandAll() {
      return expandAll;
   }

   private void expandAfterFilter() {
      if (!expandAll) {
         return;
      }
      // Run on a later event, so that the expansion happens after the current document event has
      // been handled.
      SwingUtilities.invokeLater(() -> {
         // getRowCount is read again on each pass. Expanding a row adds its children as rows below
         // it, so the loop reaches them too and the whole tree ends up open.
         for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
         }
      });
   }

   // ---------------------------------------------------------------------------------------------
   // Context menu

   /** The context menu of the tree, or null for none. */
   protected JPopupMenu createPopupMenu() {
      return null;
   }

   private void showPopup(MouseEvent e) {
      if (!e.isPopupTrigger()) {
         return;
      }
      TreePath path = getPathForLocation(e.getX(), e.getY());
      // A right click on an unselected row makes that row the selection. A click on a selected row
      // keeps the selection, so the menu acts on all of it. Over empty space the selection is left
      // alone.
      if (path != null && !isPathSelected(path)) {
         setSelectionPath(path);
      }
      JPopupMenu menu = createPopupMenu();
      if (menu != null) {
         menu.show(this, e.getX(), e.getY());
      }
   }

   // ---------------------------------------------------------------------------------------------
   // Filtering

   /** The quick filter field that narrows the tree. */
   public QuickTreeFilterField getFilterSupport() {
      return getQuickFilterField();
   }

   /**
    * Turns the filter on or off, with matches keeping their parents alone (KEEP_PARENTS) or also
    * all their children (KEEP_ALL_CHILDREN).
    */
   public void setFilterMode(boolean enabled, int mode) {
      // Any mode other than KEEP_ALL_CHILDREN acts as KEEP_PARENTS. The mode is set before the
      // filters are turned on.
      getFilterModel().setKeepAllChildren(mode == KEEP_ALL_CHILDREN);
      setFiltersApplied(enabled);
   }

   public void setFiltersApplied(boolean applied) {
      getFilterModel().setFiltersApplied(applied);
   }

   public void saveExpansionState() {
      saveExpandedState();
   }

   public void restoreExpansionState() {
      restoreExpandedState();
   }
}
