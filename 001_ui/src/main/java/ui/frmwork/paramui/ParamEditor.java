/*
 * Builds the Swing editor for one parameter, chosen by its type id: a check box, value combo box,
 * radio group, text field or file chooser field, sometimes with a separate label. This panel
 * listens to its own editor, and each commit (action, item change, lost focus or commit key) goes
 * through handleEvent. handleEvent reads the editor's text form of the value and writes it to the
 * shared row model only when it differs from the row's current value. refresh copies enabled
 * state, value and validity from the parameter back into the editor.
 */
package ui.frmwork.paramui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

import ui.boards.widgets.FileChooserField;
import ui.frmwork.HXGuiParam;
import ui.frmwork.MasterInterfaceRow;
import ui.frmwork.NetworkRow;
import ui.frmwork.tree.types.ParamType;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

public class ParamEditor extends LayoutPanel implements ActionListener, FocusListener, ItemListener, KeyListener {

	private HXGuiParam param;
	/**
	 * Set only when the label is shown and the type is neither check box nor radio group; while it
	 * is null, ParamGridPanel lays out the editor with no label beside it.
	 */
	private ResourceLabel labelComponent;
	/**
	 * Null when the type id matches none of the handled types, and then nothing is added to the
	 * panel.
	 */
	private JComponent editor;
	private MasterInterfaceRow paramModel;

	public ParamEditor(HXGuiParam param, MasterInterfaceRow paramModel) {
		super(new BorderLayout());
		this.param = param;
		this.paramModel = paramModel;
		this.initContents();
	}

	private void initContents() {
		int type = this.param.getTypeId();
		NetworkRow row = this.param.getRow();
		String labelString = "";
		if (this.param.isLabelShown()) {
			labelString = this.param.getDisplayName();
		}
		// A check box shows the label as its own text and a radio group shows it in a titled
		// border, so only the other types get a separate label, with one space appended.
		if (this.param.isLabelShown() && type != ParamType.CHECK_BOX.getID()) {
			if (type == ParamType.RADIO_GROUP.getID()) {
				this.setBorder(new TitledLineBorder(labelString));
			} else {
				this.labelComponent = new ResourceLabel(labelString + " ", 10, (Resource) null);
			}
		}

		String value = row.getValue();
		if (type == ParamType.CHECK_BOX.getID()) {
			// The row holds booleans as text: "TRUE" or "1" selects the box, while "0" or "yes"
			// clears it.
			boolean selected = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");
			ResourceCheckBox checkbox = new ResourceCheckBox("", selected, (Resource) null);
			if (this.param.isLabelShown()) {
				checkbox.setText(labelString);
			}
			checkbox.addActionListener(this);
			editor = checkbox;
		} else if (type == ParamType.COMBO_BOX.getID()) {
			ValueComboBox combobox = new ValueComboBox(this.param, null);
			combobox.addItemListener(this);
			editor = combobox;
		} else if (type == ParamType.RADIO_GROUP.getID()) {
			editor = new ParamRadioGroup(this.param, this);
		} else if (type == ParamType.TEXT_FIELD.getID()) {
	        // Text fields commit when focus leaves or a commit key is pressed, not on each
	        // keystroke, so the row is not rewritten while the user types.
	        ResourceTextField fieldText = new ResourceTextField(row.getValue(), null);
	        fieldText.addFocusListener(this);
	        fieldText.addKeyListener(this);
	        editor = fieldText;
		} else if (type == ParamType.TEXT_FIELD_HEX.getID()) {
	        ResourceTextField fieldHex = new ResourceTextField(row.getValue(), null);
	        fieldHex.addFocusListener(this);
	        fieldHex.addKeyListener(this);
	        editor = fieldHex;
		} else if (type == ParamType.FILE_BROWSER.getID()) {
			// The chooser offers only the one extension, and the text field's preferred width is
			// fixed at 200 pixels while its preferred height is kept.
			String[] extentions = { "aieprj" };
	        FileChooserField field = new FileChooserField(this,
	                 "Specify file",
	                 "AIEPRJ Files",
	                 false, ElfStrings.HXGuiParamPanel_SPECIFY_FILE, extentions);
			field.getTextField().setPreferredSize(
					new Dimension(200, field.getTextField().getPreferredSize().height));
			field.getTextField().addFocusListener(this);
			field.getTextField().addKeyListener(this);
			editor = field;
		}

		if (editor != null) {
			this.add(editor, BorderLayout.CENTER);
		}
	}

	/**
	 * Sets the enabled state first, then the value, then the colour and tooltip that come from the
	 * row's validity.
	 */
	public void refresh() {
		// handle enabled
		this.syncEnabled();
		// handle value
		this.updateValue();
		// handle status
		this.syncStatus();
	}

	/**
	 * Copies the row's value into whichever editor is present. The combo box's item listener is
	 * detached while it rebuilds and reselects, so that programmatic selection does not reach
	 * handleEvent and write back to the model.
	 */
	private void updateValue() {
		String value = this.param.getRow().getValue();
		if (editor instanceof ResourceCheckBox) {
			boolean selected = value.equalsIgnoreCase("true") || value.equalsIgnoreCase("1");
			((ResourceCheckBox) editor).setSelected(selected);
		} else if (editor instanceof ValueComboBox) {
			((ValueComboBox) editor).removeItemListener(this);
			((ValueComboBox) editor).updateValue();
			((ValueComboBox) editor).addItemListener(this);
		} else if (editor instanceof ParamRadioGroup) {
			((ParamRadioGroup) editor).updateValue();
		} else if (editor instanceof ResourceTextField) {
			((ResourceTextField) editor).setText(value);
		}
	}

	private void syncEnabled() {
		editor.setEnabled(param.getEnabled());
	}

	/**
	 * An invalid row turns the editor red and shows the row's error message as its tooltip. A
	 * valid row turns it black and shows the parameter tooltip, or removes the editor from the
	 * shared tooltip manager when that tooltip is empty, so no tooltip pops up.
	 */
	private void syncStatus() {
		NetworkRow row = this.param.getRow();
		if (!row.isValid()) {
			editor.setForeground(Color.red);
			editor.setToolTipText(row.getErrorMessage());
		} else {
			editor.setForeground(Color.black);
			if (param.getTooltip().isEmpty()) {
				ToolTipManager.sharedInstance().unregisterComponent(editor);
			} else {
				editor.setToolTipText(param.getTooltip());
			}
		}
	}

	public ResourceLabel getLabelComponent() {
		return labelComponent;
	}

	public JComponent getActualComponent() {
		return editor;
	}

	public HXGuiParam getParam() {
		return param;
	}

	/**
	 * Each editor kind is turned into the row's text form: check box "1" or "0", combo box the
	 * selected item's value, radio button its value, text field its text. For example, unticking a
	 * box whose row holds "1" gives "0", which differs, so the model is updated. Any other source
	 * leaves value null and nothing is written.
	 */
	private void handleEvent(AWTEvent e) {
		String id = param.getRow().getId();
		String currentVal = param.getRow().getValue();
		String value = null;
		Object src = e.getSource();

		if (src instanceof ResourceCheckBox) {
			value = ((ResourceCheckBox) src).isSelected() ? "1" : "0";
		} else if (src instanceof ValueComboBox) {
			// Casts the selected item to ComboItem, the only item type that ValueComboBox adds.
			value = ((ComboItem) ((ValueComboBox) src).getSelectedItem()).getValue().toString();
		} else if (src instanceof ParamRadioButton) {
			value = ((ParamRadioButton) src).getValue();
		} else if (src instanceof ResourceTextField) {
			value = ((ResourceTextField) src).getText();
		} else if (src instanceof FileChooserField) {
			value = ((FileChooserField) src).getFilePath();
		}

		// The comparison skips setValue when nothing changed, for example when focus leaves a
		// field that was not edited.
		if (value != null && !currentVal.equals(value)) {
			this.paramModel.setValue(id, value);
		}
	}

	public void actionPerformed(ActionEvent e) {
		this.handleEvent(e);
	}

	/**
	 * Fires for both the deselected and the selected item; handleEvent reads the currently
	 * selected item either way.
	 */
	public void itemStateChanged(ItemEvent e) {
		this.handleEvent(e);
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
		this.handleEvent(e);
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Only a key that SwingUtils counts as a commit key writes the value; other keys only edit the
	 * text.
	 */
	public void keyPressed(KeyEvent e) {
    if (SwingUtils.isCommitKey(e)) {
    	this.handleEvent(e);
    }
	}

	public void keyReleased(KeyEvent e) {
	}

}
