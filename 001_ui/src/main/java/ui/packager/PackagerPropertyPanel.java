/*
 * Edits the design properties of a core-gen block in a single Properties tab. buildContent
 * collects the block's Design entries and creates one editor per visible design: a check box for
 * BOOL, a combo for STRING with options, and a text field for the rest; OTHER and EXISTENCE are
 * skipped. The editors map ties each design to its component. loadObject copies the target's
 * values into the editors with updating set, so the two listeners stay quiet; later user edits
 * refresh the tab. isTabModified compares the editors with the block, applyTab writes back only
 * changed values, and revertTab reloads; buildContent must run before loadObject because it
 * creates the map.
 */
package ui.packager;

import java.awt.Color;
import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.design.dialogs.CriticalMessagesDialog;
import ui.boards.packager.properties.PropertyType;
import ui.boards.packager.properties.PropertyUtils;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ItemType;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.data.coregen.CoreGenBlock;
import ui.data.coregen.CoreGenSubBlock;
import ui.data.coregen.Design;
import ui.data.coregen.DesignCollection;
import ui.data.coregen.DesignIterator;
import ui.data.coregen.PropertyAccessor;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;
import ui.views.ToolbarModel;
import ui.views.messages.model.MessageList;
import ui.views.crossprobe.MessageSeverity;
import ui.views.properties.editors.accessors.VectorPropertyAccessor;

public class PackagerPropertyPanel extends ItemType {

	/**
	 * Index 0 is the tab this panel serves; in buildContent it and TAB_OTHER are also the first
	 * argument to the form builder, the label going in with 0 and the check box with 1 on the same
	 * row.
	 */
	private static final int TAB_PROPERTIES = 0;
	private static final int TAB_OTHER      = 1;
	
	/**
	 * Block class instantiated by buildContent when no CoreGenBlock target is loaded yet, so the
	 * form can still be laid out from that class's designs.
	 */
	private final Class modelClass;

	private DataObject propertyTarget;
	private ScrollablePanel propertyPanel = null;
	private boolean modified = false;
	/**
	 * True only while loadObject fills the editors; both listeners check it so programmatic
	 * changes don't trigger onEditorChanged.
	 */
	boolean updating;

	/**
	 * Default text-field border, read once from a throwaway field; it is restored for valid values
	 * and wrapped inside a red line for invalid ones.
	 */
	private static final Border normalBorder = new ResourceTextField((Resource) null).getBorder();
	/**
	 * Maps each shown design to its editor; the design's type and options decide which component
	 * class every later cast expects.
	 */
	private HashMap<Design, JComponent> editors;
	
	public PackagerPropertyPanel(ProjectView projectView, ToolbarModel toolbar, Class cl) {
		super(projectView, toolbar);
		this.modelClass = cl;
	}
	
	@Override
	protected boolean isScrollable() {
		return false;
	}
	
	@Override
	protected void buildContent() {
		CoreGenBlock block = null;
		// If newInstance fails, the exception is logged and block stays null, and that null is
		// then handed to PropertyAccessor.collect.
		if (this.propertyTarget != null && propertyTarget instanceof CoreGenBlock) {
			block = (CoreGenBlock) this.propertyTarget;
		} else {
			try {
				block = (CoreGenBlock) modelClass.newInstance();
			} catch (InstantiationException | IllegalAccessException e) {
				AppUtils.logException(e, true);
			}
		}

		propertyPanel = new ScrollablePanel();
		FormBuilder builder = propertyPanel.getInnerPanel();
		// Form row counter, advanced only when an editor is added, so skipped designs leave no
		// empty rows.
		int i = 0;
		
		editors = new HashMap();
		
		
		
		DesignCollection designs = new DesignCollection();
		PropertyAccessor.collect(block, designs);
		
		PropertyUtils.initialize(block);
		
		DesignIterator iterator = designs.iterator();
		while (iterator.hasNext()) {
			Design design = iterator.next();
			if(design.isHidden()) {
				continue;
			}
			
			String displayName = formatLabel(design.getDisplayName());
			PropertyType propertyType = PropertyType.fromType(design.getType());

			// readOnly sets the check box's enabled state and is passed to createTextField as
			// !readOnly; combos ignore it and only record the state they were built with.
			boolean readOnly = (!design.isEditable());
			if (propertyType == PropertyType.OTHER || propertyType == PropertyType.EXISTENCE) {
				continue;
			} else if (propertyType == PropertyType.BOOL) {
				// The label and the check box share row i; only the second add moves on to the
				// next row.
				builder.add(TAB_PROPERTIES, i, displayName, (Resource) null, false);
				ResourceCheckBox component = new ResourceCheckBox((Resource) null);
				component.setEnabled(!readOnly);
				component.addActionListener(new PropertyActionListener(this));
				component.setToolTipText(design.getDescription());
				builder.add(TAB_OTHER, i++, component, false);
				editors.put(design, component);
			} else if (design.hasOptions() && propertyType == PropertyType.STRING) {
				// comboboxes
				BlockDesignComboBoxBase component = builder.addCombo(TAB_PROPERTIES, i++, displayName, null, design.getOptions().getValues(), false, false);
				component.addActionListener(new ComboActionListener(this));
				component.setToolTipText(design.getDescription());
				// Kept as a client property so loadObject can restore this state after a subblock
				// has disabled the combo.
				component.putClientProperty("builtEnabled", component.isEnabled());
				editors.put(design, component);
			} else {
				// textfields
				ResourceTextField component = createTextField(builder, TAB_PROPERTIES, 0, i++, displayName, "", null, (Resource) null, !readOnly, false);
				component.setReserveIconSpace(false);
				// Minimum width of 80 pixels, keeping the field's own minimum height.
				component.setMinimumSize(new Dimension(80, (int) component.getMinimumSize().getHeight()));
				component.setToolTipText(design.getDescription());
				// DOUBLE fields accept digits, minus and dot; INT fields accept digits and minus;
				// other types get no mask.
				switch (propertyType) {
					case DOUBLE:
						component.applyMask("-0123456789.", true);
						break;
					case INT:
						component.applyMask("-0123456789", true);
						break;
				}
				editors.put(design, component);
			}
		}
	}
		
	private String formatLabel(String s) {
		// Underscores left by formatName become spaces and a colon is appended; if formatName
		// returned "Data_width", the label is "Data width:".
		return StringUtils2.formatName(s).replace('_', ' ') + ":";
	}

	@Override
	protected void loadObject(DataObject aRow) {
		propertyTarget = aRow;
		resetState();
		// Set before editors are filled because setSelectedItem on a combo fires its action
		// listeners, which skip the call while this is true; it is cleared before refreshTab.
		updating = true;
		CoreGenBlock block = null;
		// A target that is not a CoreGenBlock leaves block null, and that null goes into every
		// getPropertyValue call below.
		if (this.propertyTarget != null && propertyTarget instanceof CoreGenBlock) {
			block = (CoreGenBlock) this.propertyTarget;
		}
		
		// Both names are inverted. Editors are disabled only when the block is a CoreGenSubBlock,
		// and otherwise they get back the enabled state they were built with.
		boolean readOnly = true;
		if (block instanceof CoreGenSubBlock) {
			readOnly = false; //disables all editable fields on subblock
		}
		
		for (Design design : editors.keySet()) {
			PropertyType propertyType = PropertyType.fromType(design.getType());
			if (propertyType == PropertyType.BOOL) {
				ResourceCheckBox component = (ResourceCheckBox) editors.get(design);
				// Boolean.valueOf gives true only for the text "true" in any letter case, so any
				// other stored text leaves the box unticked.
				component.setSelected(Boolean.valueOf(getPropertyValue(design, block)));
				if(!readOnly) {
					component.setEnabled(readOnly);
				} else {
					component.setEnabled(design.isEditable());
				}
			} else if (design.hasOptions() && propertyType == PropertyType.STRING) {
				BlockDesignComboBoxBase component = (BlockDesignComboBoxBase) editors.get(design);
				// A new DisabledForegroundRenderer is set on each load, so a disabled combo draws
				// its items in black.
				component.setRenderer(new DisabledForegroundRenderer(this, component));
				// For the interface_mode design, every item other than slave, master and monitor
				// is removed before the stored value is selected.
				if(design.getName().equals("interface_mode")) {
					//Remove unnecessary Interface options
					for(Object o : component.getItems()) {
						if(!o.equals("slave") && !o.equals("master") && !o.equals("monitor"))
							component.removeItem(o);
					}
				}
				component.setSelectedItem(getPropertyValue(design, block));				
				if(!readOnly) {
					component.setEnabled(readOnly);
				} else {
					// A missing builtEnabled property counts as enabled, since only an explicit
					// FALSE keeps the combo disabled.
					component.setEnabled(!Boolean.FALSE.equals(component.getClientProperty("builtEnabled")));
				}
			} else {
				//textfields
				ResourceTextField component = (ResourceTextField) editors.get(design);
				component.setText(getPropertyValue(design, block));
				component.setBorder(normalBorder);
				if(!readOnly) {
					component.setEnabled(readOnly);
					component.setDisabledTextColor(Color.black);
				} else {
					// Text fields are re-enabled unconditionally, whatever the design's isEditable
					// returns.
					component.setEnabled(true);
				}
			}
		}
		updating = false;
		// Refreshed after updating is cleared, so the modified state is recomputed against the
		// freshly loaded values.
		refreshTab(TAB_PROPERTIES);
	}
	
	/**
	 * An editor's value changed: the tab is refreshed, so its Apply and Revert follow whether the
	 * values now differ from the block's (isTabModified).
	 */
	void onEditorChanged() {
		refreshTab(TAB_PROPERTIES);
	}

	/**
	 * Reads the stored value as display text: numbers go through String.valueOf, so an INT 8 gives
	 * "8" and a DOUBLE 8 gives "8.0"; types without a case give the empty string.
	 */
	private String getPropertyValue(Design design, CoreGenBlock block) {
		PropertyType propertyType = PropertyType.fromType(design.getType());
		switch (propertyType) {
			case DOUBLE:
				return String.valueOf(PropertyAccessor.getDouble(block, design));
			case INT:
				return String.valueOf(PropertyAccessor.getInt(block, design));
			case BOOL:
				return String.valueOf(PropertyAccessor.getBoolean(block, design));
			case STRING:
				return PropertyAccessor.getString(block, design);
			case STRING_VECTOR:
				return VectorPropertyAccessor.getVector(block, design);
		}
		return "";
	}

	/**
	 * Parses the editor text by type and writes it to the block. A DOUBLE or INT that fails to
	 * parse, such as "1.5" for an INT, or a vector that setVector rejects, is not written and
	 * gives the field a red frame instead. Those three types always get text-field editors in
	 * buildContent, so the cast holds. Otherwise text-field designs get their normal border back.
	 */
	private void setPropertyValue(Design design, CoreGenBlock block, String value) {
		boolean invalid = false;
		PropertyType propertyType = PropertyType.fromType(design.getType());
		switch (propertyType) {
			case DOUBLE:
				try {
					PropertyAccessor.setDouble(block, design, Double.valueOf(value));
				} catch (NumberFormatException e) {
					invalid = true;
				}
				break;
			case INT:
				try {
					PropertyAccessor.setInt(block, design, Integer.valueOf(value));
				} catch (NumberFormatException e) {
					invalid = true;
				}
				break;
			case BOOL:
				PropertyAccessor.setBoolean(block, design, Boolean.valueOf(value));
				break;
			case STRING:
				PropertyAccessor.setString(block, design, value);
				break;
			case STRING_VECTOR:
				if (!VectorPropertyAccessor.setVector(block, design, value)) {
					invalid = true;
				}
				break;
		}
		if (invalid) {
			((ResourceTextField) editors.get(design)).setBorder(BorderFactory.createCompoundBorder(SwingUtils.createLineBorder(Color.RED, 1), normalBorder));
		} else if (propertyType != PropertyType.BOOL && !(design.hasOptions() && propertyType == PropertyType.STRING)) {
			((ResourceTextField) editors.get(design)).setBorder(normalBorder);
		}
	}
	
	@Override
	public boolean isTabModified(int index) {
		
		switch(index) {
			case TAB_PROPERTIES:
				updateDirtyState();
				return modified;
			default:
				return super.isTabModified(index);
		}
	}

	/**
	 * Compares each editor with the block's current value: check boxes by boolean, combos
	 * case-insensitively against the normalized stored text, and text fields after normalizing
	 * both sides. A text field that matches again loses any red frame left by a failed apply.
	 */
	private void updateDirtyState() {
		boolean dirty = false;
		
		for (Design design : editors.keySet()) {
			PropertyType propertyType = PropertyType.fromType(design.getType());
			if (propertyType == PropertyType.BOOL) {
				if (((ResourceCheckBox) editors.get(design)).isSelected() != Boolean.valueOf(getPropertyValue(design, (CoreGenBlock) propertyTarget))) {
					dirty = true;
				}
			} else if (design.hasOptions() && propertyType == PropertyType.STRING) {
				if (!((BlockDesignComboBoxBase) editors.get(design)).getSelectedItem().toString().equalsIgnoreCase(StringUtils2.normalize(getPropertyValue(design, (CoreGenBlock) propertyTarget)))) {
					dirty = true;
				}
			} else {
				if (!StringUtils2.normalize(((ResourceTextField) editors.get(design)).getText())
						.equals(StringUtils2.normalize(getPropertyValue(design, (CoreGenBlock) propertyTarget)))) {
					dirty = true;
				} else {
					editors.get(design).setBorder(normalBorder); //reset red border frame
				}
			}
		}
		modified = dirty;
	}
	
	@Override
	public void applyTab(int index) {
		switch(index) {
			case TAB_PROPERTIES:
				applyChanges();
				break;
			default:
				super.applyTab(index);
		}
	}
	
	/**
	 * Runs with the owner toolbar marked busy. The first loop records every stored value as text
	 * before anything is written, so each comparison in the second loop is against the values as
	 * they were when Apply started. The second loop writes only editors that differ: combos are
	 * compared case-insensitively and text fields exactly, without normalizing.
	 */
	void applyChanges() {
		((ToolbarModel) ownerComponent).setBusy(true);
		HashMap compareProperties = new HashMap();
		for (Design design : editors.keySet()) {
			PropertyType propertyType = PropertyType.fromType(design.getType());
			if (propertyType == PropertyType.BOOL) {
				compareProperties.put(design, Boolean.valueOf(getPropertyValue(design, (CoreGenBlock) propertyTarget)).toString());
			} else if (design.hasOptions() && propertyType == PropertyType.STRING) {
				compareProperties.put(design, StringUtils2.normalize(getPropertyValue(design, (CoreGenBlock) propertyTarget)).toString());
			} else {
				compareProperties.put(design, getPropertyValue(design, (CoreGenBlock) propertyTarget).toString());
			}
		}
		for (Design design : editors.keySet()) {
			try {
			PropertyType propertyType = PropertyType.fromType(design.getType());
			if (propertyType == PropertyType.BOOL) {
				Boolean selected = ((ResourceCheckBox) editors.get(design)).isSelected();
				if (!selected.toString().equals(compareProperties.get(design))) {
					setPropertyValue(design, (CoreGenBlock) propertyTarget, selected.toString());
				}
			} else if (design.hasOptions() && propertyType == PropertyType.STRING) {
				String selected = ((BlockDesignComboBoxBase) editors.get(design)).getSelectedItem().toString();
				if (!selected.equalsIgnoreCase((String) compareProperties.get(design))) {
					setPropertyValue(design, (CoreGenBlock) propertyTarget, selected);
				}
			} else {
				String value = ((ResourceTextField) editors.get(design)).getText();
				if (!value.equals(compareProperties.get(design))) {
					setPropertyValue(design, (CoreGenBlock) propertyTarget, value);
				}
			}
			} catch(Exception e) {
				// A failure on one design is reported in its own message dialog, shown later on
				// the event thread, and the loop goes on with the next design.
				String errormsg = e.getMessage();
				MessageList messages = new MessageList(true);
				messages.addMessage(errormsg + "Error occurred while setting the property " + design.getName() + " on " + propertyTarget.getName(), MessageSeverity.error);
				CriticalMessagesDialog dialog = new PackagerMessageDialog(this, ownerComponent, UiActions.getWindowManager(), "SHOW_CW_MSG_DIALOG_PACKAGER", messages);
				dialog.build();
				javax.swing.SwingUtilities.invokeLater(() -> dialog.showDialog());
			}
		}
		
		((ToolbarModel) ownerComponent).setBusy(false);
		// Posted after all designs are handled, with the panel as source and the target as
		// payload.
		eventBus.post(new FrameworkEvent(287, this, propertyTarget));
	}
	
	@Override
	public void revertTab(int index) {
		// Ignores index and reloads every editor from the block, dropping edits that were not
		// applied.
		loadObject(propertyTarget);
	}
	

	/**
	 * Leaves editors null, so buildContent must run again before loadObject or isTabModified can
	 * be used.
	 */
	@Override public void cleanup() {
		editors.clear();
		editors = null;
		super.cleanup();
	}

	@Override
	public int getTabCount() {
		return 1;
	}

	@Override
	public JPanel getTabPanel(int tabIndex) {
		JPanel panel = null;
		
		switch(tabIndex) {
			case TAB_PROPERTIES:
				panel = propertyPanel;
				break;
			default:
				panel = super.getTabPanel(tabIndex);
		}
		return panel;
	}
	
	@Override
	public String getTabTitle(int index) {
		switch(index) {
			case TAB_PROPERTIES:
				return "Properties";
			default:
				return super.getTabTitle(index);
		}
	}

	@Override
	public Resource getTabTitleResource(int index) {
		Resource resource = null;
		String name = null;
		
		switch(index) {
			case TAB_PROPERTIES:
				name = "Properties";
				resource = UiStrings.PackagerPropertyPanel_PROPERTIES;
				break;
			default:
				resource = super.getTabTitleResource(index);
		}
		return resource;
	}
	
}
