/*
 * Lets a table cell show and edit one GUI parameter by placing an editor for the parameter's type
 * in a single panel, and returns that panel for both rendering and editing. Text edit and spin box
 * types get a ParamTextEditor, combo box and radio group types a ParamComboEditor, check boxes a
 * CheckBoxEditor2 and hex edits a HexEditor3, each preceded by its auto/manual button when one
 * exists. Any other type leaves the panel empty. The value reported to the table is the
 * parameter's current value from its ParamInfo, not the cell's value argument.
 */
package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiItemType;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ParamWidget;

public class ParamCellEditor extends AbstractCellEditor implements TableCellEditor,  TableCellRenderer {
    private JPanel _panel;
    private HACGCGuiParam guiParam;
    private HACGCJModel model;

    public ParamCellEditor(HACGCJModel model, HACGCGuiParam guiParam) {
        this.model = model;
        this.guiParam = guiParam;
        initialize();
        // Must follow initialize, which creates the panel; a null background makes Swing paint it
        // with its parent's background.
        this._panel.setBackground(null);
    }
    protected HACGCGuiParam getGuiParam(){
        return this.guiParam;
    }
    public void addWidget(ParamWidget widget){
      // Skips a null auto/manual button so the panel holds only the editor.
      if(widget != null){
        _panel.add(widget);
      }
    }
    public void initialize() {
      // Centres its content in two columns with a 5-pixel gap, which hold the auto/manual button
      // and then the editor. Calling initialize again replaces the panel.
      this._panel = new JPanel(new MigLayout("center", "[]5[]"));

      GuiItemType type = guiParam.getGuiType();
      if(type.equals(GuiItemType.HACGC_GUI_TEXT_EDIT) || type.equals(GuiItemType.HACGC_GUI_SPIN_BOX)){
        ParamTextEditor p = new ParamTextEditor(model, guiParam, (Resource) null);
        addWidget( p.getAutoManualButton());
        _panel.add(p);
      } else if (type.equals(GuiItemType.HACGC_GUI_COMBO_BOX) || type.equals(GuiItemType.HACGC_GUI_RADIO_GROUP)){
        ParamComboEditor pc = new ParamComboEditor(model, guiParam, (Resource) null);
        addWidget( pc.getAutoManualButton());
        _panel.add(pc);
      } else if (type.equals(GuiItemType.HACGC_GUI_CHECK_BOX)){
        CheckBoxEditor2 cb = new CheckBoxEditor2(model, guiParam, (Resource) null);
        addWidget( cb.getAutoManualButton());
        _panel.add(cb);
      }  else if (type.equals(GuiItemType.HACGC_GUI_HEX_EDIT)){

        HexEditor3 cb = new HexEditor3(model, guiParam, (Resource) null);
        addWidget( cb.getAutoManualButton());
        _panel.add(cb);
      }

    }
    /**
     * Gives the panel's preferred width and height so a table can size the column and row to fit
     * the editor.
     */
    public int getMinWidth() {
        return _panel.getPreferredSize().width;
    }

    public int getPreferredHeight() {
        return _panel.getPreferredSize().height;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         // Returns the same panel for every row and column, whatever the selection or focus.
         return _panel;
    }

    @Override
    public Object getCellEditorValue() {
        String currentValue = getGuiParam().getParamInfo(getGuiParam().getName()).getValue();
        return currentValue;
    }
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
       return _panel;
    }
}
