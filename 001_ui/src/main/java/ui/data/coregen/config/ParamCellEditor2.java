/*
 * Shows one configuration parameter in a table cell. initialize builds a panel holding an editor
 * chosen by the parameter's widget type. That same panel is returned both for rendering and for
 * editing. The cell value is read back from the parameter rather than from the panel, so whatever
 * the editor writes into the parameter is what the table sees. The constructor stores model and
 * param before calling initialize because initialize reads both.
 */
package ui.data.coregen.config;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ParamWidget;
import ui.xpeguajni.XPG_GuiParam;
import ui.xpeguajni.XPG_JModel;
import ui.xpeguajni.XPG_WidgetType;

public class ParamCellEditor2 extends AbstractCellEditor 
        implements TableCellEditor, TableCellRenderer {
    
    private JPanel _panel;
    private XPG_GuiParam param;
    private XPG_JModel model;

    public ParamCellEditor2(final XPG_JModel model, final XPG_GuiParam param) {
        this.model = model;
        this.param = param;
        initialize();
        // Must come after initialize, which is where _panel is created.
        _panel.setBackground(null);
    }

    protected XPG_GuiParam getParam() {
        return this.param;
    }

	
	/**
	 * Null widgets are skipped, so an editor without a separate widget adds only itself.
	 */
	public void addEditor(ParamWidget editor) {
		if( editor == null ){
			return;
		}
		
		_panel.add(editor);
	}

    public void initialize() {
    	// add the appropriate widget
        _panel = new JPanel();
    	XPG_WidgetType xwType = param.getWidgetType();
		
		// Text edit and spin box share TextEditor, and combo box and radio group share
		// ComboBoxEditor2. Any widget type not matched here leaves the panel empty.
		if( xwType.equals(XPG_WidgetType.XPG_GUI_TEXT_EDIT) || xwType.equals(XPG_WidgetType.XPG_GUI_SPIN_BOX)) {
			TextEditor txt;
			txt = new TextEditor(this.model, this.param, (Resource)null);
			// Each branch adds the editor's widget through addEditor, then the editor itself.
			addEditor(txt.getWidget());
			_panel.add(txt);
			
		}else if(xwType.equals(XPG_WidgetType.XPG_GUI_COMBO_BOX) || xwType.equals(XPG_WidgetType.XPG_GUI_RADIO_GROUP)) {
			ComboBoxEditor2 cbb;
			cbb = new ComboBoxEditor2(this.model, this.param, (Resource)null);
			addEditor(cbb.getWidget());
			_panel.add(cbb);
			
		}else if(xwType.equals(XPG_WidgetType.XPG_GUI_CHECK_BOX)) {
			CheckBoxEditor chk;
			chk = new CheckBoxEditor(this.model, this.param, (Resource)null);
			addEditor(chk.getWidget());
			_panel.add(chk);
		}else if(xwType.equals(XPG_WidgetType.XPG_GUI_HEX_EDIT)) {
			HexEditor txt;
			txt = new HexEditor(this.model, this.param, (Resource)null);
			addEditor(txt.getWidget());
			_panel.add(txt);
			
		}
    }

    /**
     * The minimum size follows the panel's preferred size, so it depends on which editor was
     * added.
     */
    public int getMinWidth() {
        return _panel.getPreferredSize().width;
    }

    public int getMinHeight() {
        return _panel.getPreferredSize().height;
    }

    public Component getTableCellRendererComponent(final JTable table,
            final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        return this._panel;
    }

    /**
     * The value comes from the parameter, not the panel.
     */
    public Object getCellEditorValue() {
        return getParam().getValue();
    }

    public Component getTableCellEditorComponent(final JTable table,
        final Object value, final boolean isSelected, final int row,
        final int column) {

        // The same panel instance serves as the renderer, so rendering and editing look identical.
        return _panel;
    }
}
