/*
 * Field for a single selected design item. It keeps its own typed copy of the selection, labels it
 * by full name or display name depending on a flag, and builds a one-entry popup menu that edits
 * the item through a block editor.
 */
package ui.views.schematic;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JPopupMenu;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.addr.DesignItem;
import ui.views.ProjectView;
import ui.widgets.fields.items.SynthesisRunField;

public class BlockNodeView extends SynthesisRunField {

  DesignItem selected;
  private boolean showFullName = false;

  public BlockNodeView(ProjectView view, Component ctxt) {
    super(view, ctxt);
  }

  //-----------------------------------------------------------------------------
  @Override
  public void setSelected(DataObject selected) {
    // The cast requires a DesignItem; this typed reference is what getLabel, getSelectedItem and
    // the menu read.
    this.selected = (DesignItem) selected;
    super.setSelected((DataObject) this.selected);
  }

  public void setShowFullName(boolean showFullName) {
    this.showFullName = showFullName;
  }

  //-----------------------------------------------------------------------------
  @Override
  protected String getLabel() {
    // The flag starts false, so the display name is shown until setShowFullName(true) is called.
    if (showFullName)
      return selected.getName();
    else
      return Design.getDisplayName(selected);
  }

  @Override
  protected DataObject getSelectedItem() {
    return (DataObject) selected;
  }

  //-----------------------------------------------------------------------------
  @Override
  protected void populateMenu(JPopupMenu menu) {
    menu.add(new BlockEditor((SessionContext) parentView, Collections.singletonList((DataObject) selected)).createMenuItem());
  }

}
