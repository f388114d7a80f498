/*
 * Renders the name cell of the address map. The base renderer sets up the styled label first. The
 * row's data object then decides whether the text is replaced by a design item's full name, and
 * the style is applied last.
 */
package ui.views.schematic;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JTable;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;
import ui.data.prefs.DataObject;
import ui.data.design.AddrSpace;
import ui.data.addr.DesignItem;
import ui.utils.swing.SwingUtils;

public class AddressStyledLabelRenderer extends BaseCellRenderer
{
  final ViewCommands owner;
  
  
  public AddressStyledLabelRenderer(ViewCommands outer,
                                    CellRenderContext renderingContext)
  { super(renderingContext);
    owner = outer;
  }
  
  @Override
  protected void customizeStyledLabel(JTable table, Object value,
                                      boolean isSelected, boolean hasFocus,
                                      int row, int column)
  { super.customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
    
    // The view row is converted to the table model row and then through any wrapping models to the
    // tree model row, so sorting or filtering cannot pick the wrong object.
    row = TableModelWrapperUtils.getActualRowAt(owner.table.getModel(),
                                                owner.table.convertRowIndexToModel(row),
                                                owner.treeModel);
    DataObject realItem = owner.getObjectAt(row);
    if (realItem instanceof AddrSpace)
    { // Contents already set in superclass
    }
    else if (realItem instanceof DesignItem)
      setText(((DesignItem)realItem).getFullName());
    SwingUtils.applyStyle(this);
  }
}
