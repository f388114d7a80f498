/*
 * Builds a dialog form from the attributes of an AutomationRule, with one editor per visible
 * attribute chosen by its type, and records each editor in a map keyed by its AttrSpec. Each
 * editor is named from the group prefix and the attribute name. When changes are applied, integer
 * fields are validated first, and nothing is written back unless every one passes. Then the values
 * from combo boxes, check boxes and integer fields are written back to the rule.
 */
package ui.boards;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.AutomationRule;
import ui.data.common.collections.ItemIterator;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LabeledList;

public class OptionsPanel extends BaseDialog {
	public AutomationRule model;
	private FormBuilder panel;
	private FormBuilder form;
	/**
	 * Filled by createForm and read by validateInputs and applyChanges; it holds only the
	 * attributes that got an editor.
	 */
	private HashMap<AttrSpec,JComponent> editors = new HashMap<AttrSpec,JComponent>();
	private String groupPrefix;
	public OptionsPanel(Component parent, String groupPrefix, String title, AutomationRule model) {
		super(parent, title);
		// Both fields are assigned before buildDialog, because createForm reads them.
		this.model = model;
		this.groupPrefix = groupPrefix;
		buildDialog();
	}
	
	@Override
	protected String getDialogTitle() {
		return model.getTitle();
	}

	@Override
	protected Resource getHelp() {
		return null;
	}

	@Override
	protected Component createContent() {
		panel = createLabeledList();
		return panel;
	}

	@Override
	protected Component createForm() {
		form = new FormBuilder(false);
		int col = 0;
		int row = 0;
		
		// Each kind of editor advances row by one, so the attributes appear one per row in the
		// order the rule returns them.
		for (AttrSpec spec : model.getAttributes()) {
			if (!spec.isVisible())
				continue;
	
			int type = spec.getType();
			
			String label= spec.getDescription()+":";
			// For example, prefix "net" and attribute "port" give the name "pa.OptGroup_net_port".
			String name_id = new OptionGroup(groupPrefix+"_"+spec.getName()).getEnumName();
                    
			ArrayList range_values = new ArrayList();
			
			if (type == AttrType.STRING) {
				ItemIterator it = spec.getRangeValues();
				while(it.hasNext()) {
					range_values.add(it.next());
				}

				// A combo is used only when there are at least two choices and the attribute is
				// writable. Otherwise a text field is used, and it is editable only when the
				// attribute is writable and has no range values, so a single allowed value shows
				// as read-only text.
				if (range_values.size() > 1 && !spec.isReadOnly()) {
					BlockDesignComboBoxBase combo = form.addComboBox(col, row,label, null, range_values.iterator(),false,false);
					combo.setName(name_id);
					// An empty label in column 2 closes the row.
					form.addLabel(2, row++, "", null, true);
					combo.setSelectedItem(model.getSelectedValue(spec));
					editors.put(spec, combo);
					continue;
				} else {
					ResourceTextField text = form.addTextField(col, row++, label, model.getStringValue(spec), null, !spec.isReadOnly() && range_values.size()==0, true);
					text.setName(name_id);
					editors.put(spec,text);
					continue;
				}
			} 
						
			if (type == AttrType.BOOLEAN) {
				// The label and the check box sit side by side in columns col and col+1.
				form.addLabel(col, row, label, null, false);
				ResourceCheckBox cbox = form.addCheckBox(col+1, row, "",model.getBooleanValue(spec),null, !spec.isReadOnly(), false);
				cbox.setName(name_id);
				form.addLabel(2, row++, "", null, true);
				editors.put(spec, cbox);	
				continue;
			}
			
			if (type == AttrType.INTEGER) {
				ResourceTextField text = form.addTextField(col, row++, label, model.getStringValue(spec), null, !spec.isReadOnly(), true);
				text.setName(name_id);
				editors.put(spec, text);	
				continue;
			}
			
			if (type == AttrType.HEX) {
				ResourceTextField text = form.addTextField(col, row++, label, model.getHexValue(spec), null, !spec.isReadOnly(), true);
				text.setName(name_id);
				editors.put(spec, text);	
				continue;
			}
		}
		
		return form;
	}

	/**
	 * Checks only INTEGER editors: empty text, text that is not a number, or a value outside the
	 * spec's range when it has one. The first failure shows a warning, focuses the field and
	 * returns false. HashMap order decides which bad field is reported first.
	 */
	protected boolean validateInputs(){
		for (AttrSpec spec : editors.keySet()) {
			if (spec.getType() == AttrType.INTEGER) {
				ResourceTextField text = (ResourceTextField) editors.get(spec);
				String valueString = text.getText().trim();
				String message = "";
				if (valueString.isEmpty())
					message = "Value for '"+spec.getDescription()+"' cannot be empty.";
				else {
					try {
					int value = Integer.parseInt(valueString);
					    // For example, with a range of 1 to 10, the text "12" parses but fails
					    // here with the range message.
					    if (spec.hasRange() && (value < spec.getMinValue() || value > spec.getMaxValue()))
					    	message = "Invalid value '"+valueString+"' for '"+spec.getDescription()+"'. Valid range is between "+spec.getMinValue()+" and "+spec.getMaxValue()+".";
					
					} catch (NumberFormatException e) {
						message = "Invalid number '"+ valueString+"' for '"+spec.getDescription()+"'.";
					}
				}
				if (message.length()>0) {
					CustomOptionPane.showMessage(this, message, "Invalid option", JOptionPane.WARNING_MESSAGE);
					text.requestFocus();
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void applyChanges(){
		// If any check fails, the method returns before super.applyChanges, so nothing is written
		// to the model.
		if (!validateInputs()) return;
		
		super.applyChanges();
		
		for (AttrSpec spec : editors.keySet()) {
			int type = spec.getType();
			if (type == AttrType.STRING) {
				JComponent combo = editors.get(spec);
				// String attributes shown as text fields are not written back; only the combo
				// selection is.
				if (combo instanceof BlockDesignComboBoxBase) {
					BlockDesignComboBoxBase combob = (BlockDesignComboBoxBase) combo;
					model.setStringValue(spec, (String) combob.getSelectedItem());
				}
			}
			if (type == AttrType.BOOLEAN) {
				ResourceCheckBox chk = (ResourceCheckBox) editors.get(spec);
				model.setBooleanValue(spec, chk.isSelected());
			}
			if (type == AttrType.INTEGER) {
				ResourceTextField text = (ResourceTextField) editors.get(spec);
				// The parse cannot fail here because validateInputs accepted this text.
				model.setIntValue(spec, Integer.parseInt(text.getText().trim()));
			}
		}
	}
}
