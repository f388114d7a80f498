/*
 * Table panel with three columns backed by an InterfaceTableModel, created without a header
 * resource and stored as the panel's model.
 */
package ui.views.schematic;

public class InterfaceTablePanel extends TablePanelBase
{
  private static final int VALUE_ONE = 1;
  private static final int VALUE_TWO = 2;

  public InterfaceTablePanel(SessionContext ctxt) {
    super(ctxt, null);

    String str = "Interface table";
    // Set before createModel, which reads columnCount to size the model.
    columnCount = 3;

    model = createModel();
    setModel(model);
  }

  //-----------------------------------------------------------------------------
  @Override
  protected ItemTableModel createModel() {
    return new InterfaceTableModel(columnCount);
  }

  //-----------------------------------------------------------------------------
  @Override
  protected String getColumnsResourceKey() {
    return "RSBBaseInterfaceTable_Columns";
  }
}
