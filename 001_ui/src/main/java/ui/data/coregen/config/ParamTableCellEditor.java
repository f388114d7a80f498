/*
 * Table cell editor that edits one parameter through a combo box backed by one
 * DefaultComboBoxModel, which a CellEditorModel fills. The constructor loads the values from the
 * model and measures a minimum cell size from them. In design mode, stored as readOnly, cells use
 * a ParamComboBox sized to a label of the current value; otherwise they use a SimpleComboBox
 * coloured by the design's color provider, with red text for invalid values. A selection is stored
 * back through the CellEditorModel and the list is reloaded while the root panel shows busy.
 */
package ui.data.coregen.config;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamColor;
import ui.frmwork.resources.Resource;
import ui.utils.components.grid.cells.StyledComboComponent;
import ui.utils.components.grid.cells.TableCellEditorBase;
import ui.utils.swing.SwingUtils;

public class ParamTableCellEditor extends TableCellEditorBase  {
  
	private CellEditorModel editor;
	private int minWidth;
	private int minHeight;
	private HACGCGuiParam param;
	private DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
	private HACGCJModel model;
	private boolean readOnly;


	/**
	 * Static and created on first use, so all instances share one combo that is used only for
	 * measuring; each measureSize replaces its model.
	 */
	private static JComboBox measureCombo;

	public ParamTableCellEditor(StyledTableCellRenderer cellRenderer, HACGCJModel model, HACGCGuiParam param, boolean design) {
		super(cellRenderer);

		this.param = param;
		this.model = model;
		editor = new CellEditorModel(model, param, comboModel, this);
		editor.updateFromModel(editor.getModel());
		measureSize();
		readOnly = design;
	}  

	
	/**
	 * Configure the JComboBox.
	 */
	@Override
	public void configureTableCellEditorRendererComponent(JTable table,
		    Component c, boolean isSelected, Object value, boolean isCellEditor,
		    boolean hasFocus, int row, int column) {
		((JComboBox)c).setModel(comboModel);
		String toolTipText = editor.getParam().getTooltip();
		((JComboBox)c).setToolTipText(toolTipText);
		
		Object v = editor.getCurrentValue();		

		// The preferred width is the label's width plus its height, e.g. a 60x16 label gives
		// 76x16; colours are cleared unless this is the selected editor cell.
		if (readOnly) {
			final JLabel label = new JLabel(v.toString());
			label.setBorder(SwingUtils.createEmptyBorder(1, 3, 1, 1));
			Dimension d = label.getPreferredSize();
			c.setPreferredSize(new Dimension(d.width + d.height, d.height));
	        c.setForeground(isCellEditor && isSelected ? table.getSelectionForeground(): null);
	        c.setBackground(isCellEditor && isSelected ?  table.getSelectionBackground(): null);
		} else {
			// Passes the editor's current value instead of the table value and always false for
			// isCellEditor.
			super.configureTableCellEditorRendererComponent(table, c, isSelected, v, false, hasFocus, row, column);
			ParamColor color = new ParamColor();
			// The background is replaced only when the color provider returns true for this
			// parameter.
			if (model.getDesign().getColorProvider().getParamColor(editor.getParam(), color) == true) {
				c.setBackground(new Color(color.getRed(), color.getGreen(), color.getBlue()));
			}
		    if (param.getModelParam().isValid()) {
		    	((StyledComboComponent)c).getDisplayComponent().setForeground(Color.black);
		    } else {
		    	((StyledComboComponent)c).getDisplayComponent().setForeground(Color.red);
		    }
		}
		updateEditorState(c);
        ParamEditorUtils.disableIfLocked(editor.getModel().getEditorView(),((JComboBox)c));
	}

	@Override
	public Component createTableCellEditorRendererComponent(JTable table, int row, int column) { 
		JComboBox c;
		if (readOnly) {
			c = new ParamComboBox(model, param, (Resource) null);
		} else {
			c = new SimpleComboBox();
		}
		c.putClientProperty( "JComboBox.isTableCellEditor", Boolean.TRUE );
		c.addActionListener( this );
		return c;
	}

	
	
	/**
	 * Propagated parameters are editable only when enabled, unlocked, overridable and manual;
	 * other parameters only need to be enabled and unlocked.
	 */
	private void updateEditorState(Component c) {
		boolean isEnabled = false;
		if (param.getModelParam().isPropagated()) {
			isEnabled = editor.getParam().getEnabled() && !editor.getParam().getLocked() && param.getModelParam().isOverridable() && param.getModelParam().isManual();
		} else {
			isEnabled = editor.getParam().getEnabled() && !editor.getParam().getLocked();
		}
		boolean isVisible = editor.getParam().isShown();

		c.setEnabled(isEnabled);
		c.setVisible(isVisible);
	}

	
	
	public int getMinWidth() {
		return minWidth;
	}


	public int getMinHeight() {
		return minHeight;
	}

	/** The height of the cell's combo box (see getMinHeight). */
	public int getPreferredHeight() {
		return getMinHeight();
	}


	private void measureSize() {
		// measure the preferred size from the initial list of values
		DefaultComboBoxModel measureModel =
			new DefaultComboBoxModel(editor.getValues().toArray());
		// The size reflects the values present at construction; later list changes do not update
		// minWidth or minHeight.
		if (measureCombo == null)
			measureCombo = new JComboBox();
		measureCombo.setModel(measureModel);
		minWidth = (int)measureCombo.getPreferredSize().getWidth();  
		minHeight = (int)measureCombo.getPreferredSize().getHeight();  
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {		
		
		// Returns at once while the CellEditorModel is updating, so combo events caused by its own
		// list changes are not written back.
		if (editor.isUpdating()) return;
		
		SwingUtils.beginBusy(model.getRootPanel());

		super.actionPerformed(e);

		if (getCellEditorValue() != null) {

			// A non-null editor value is stored, then the list is reloaded from the model.
			editor.setCurrentValue(getCellEditorValue());
			editor.updateFromModel(editor.getModel());
					
		}
		// The live editing component, if any, gets fresh enabled and visible state, its text
		// colour by validity, and then focus.
		if (_editorComponent != null) {
	    	updateEditorState(_editorComponent);
	    	if (((StyledComboComponent)_editorComponent).getDisplayComponent() != null) {
		    	((StyledComboComponent)_editorComponent).getDisplayComponent().setForeground(param.getModelParam().isValid()?Color.black:Color.red);
	    	}
			_editorComponent.requestFocus();
		}
		SwingUtils.endBusy(model.getRootPanel());
		
	}
	
	public Object getEditorValue() {
		// Reads the selection from the renderer component, or gives null when that is not a combo
		// box.
		if (_rendererComponent instanceof JComboBox) {
			return ((JComboBox)_rendererComponent).getSelectedItem();
		}
		return null;
	}
}
