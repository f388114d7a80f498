/*
 * Pairs a radio button with a clickable label inside a transparent panel, using one of two layouts
 * depending on the platform. Both constructors hand off to build, which creates the button, label
 * and click forwarding, then adds the button to the optional group. Selection state and the
 * resource are read from the button, and text is read from the label.
 */
package ui.utils.swing.radio;

import java.awt.BorderLayout;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

public class RadioPanel extends JPanel implements ResourceHolder {
	
	ResourceRadioButton radioButton;
	private ResourceLabel label;
	
	// SET A ICON SET
	public RadioPanel(String name, IconSet iconSet, ButtonGroup radioGroup, boolean selected, Resource resource) {
		// A null iconSet fails here before anything is built.
		Icon icon = iconSet.getIcon();		
		build(name, icon, radioGroup, selected, resource);
	}


	// SET AN ICON DIRECTLY
	public RadioPanel(String name, Icon icon, ButtonGroup radioGroup, boolean selected, Resource resource) {
		build(name, icon, radioGroup, selected, resource);
	}


	/**
	 * On Linux, label is the text label, so this icon sits next to the separate icon label that
	 * build creates; elsewhere it replaces the label's own icon.
	 */
	public void setItemIcon(IconSet iconSet) {
		label.setIcon(iconSet.getIcon());
	}

	
	public void setIcon(ImageIcon icon) {
		label.setIcon(icon);
	}
	
	
	public boolean isSelected() {
		return radioButton.isSelected();
	}
	
	
	public String getText() {
		return label.getText();
	}
	
	
	public ResourceLabel getLabel() {
		return label;
	}
	
	
	public ResourceRadioButton getRadioButton() {
		return radioButton;
	}
	

	public void setSelected(boolean b) {
		radioButton.setSelected(b);
	}

	
	@Override
	public Resource getResource() {
		return radioButton.getResource();
	}

	
	/**
	 * The panel takes its name from the resource only when it has no valid name yet, so an
	 * explicit name is kept.
	 */
	@Override
	public void setResource(Resource r) {
		radioButton.setResource(r);
		label.setResource(r);
		if (r != null && !StringUtils2.isValid(getName())) {
			setName(r.getEnumName());
		}
	}


	private void build(String name, Icon icon, ButtonGroup radioGroup, boolean selected, Resource resource) {
		this.setOpaque(false);
		
		radioButton = new NoTooltipRadioButton(this, selected, resource);
		
		// On Linux the icon gets its own label to the left of the text label; elsewhere one label
		// carries both, with the text under the icon.
		if (AppEnvironment.isLinux()) {
			label = new ResourceLabel(name, resource);
			label.addMouseListener(new LinuxLabelClickListener(this));
			setLayout(new BorderLayout(0, 0));
			add(radioButton, BorderLayout.LINE_START);

			LayoutPanel labpan = new LayoutPanel(new BorderLayout(5, 0));
			labpan.setOpaque(false);
			labpan.add(new ResourceLabel(icon, (Resource) null), BorderLayout.WEST);
			labpan.add(label, BorderLayout.CENTER);
			add(labpan, BorderLayout.CENTER);
		}
		else {
			label = new ResourceLabel(name, icon, resource);
			label.addMouseListener(new LabelClickListener(this));
			label.setVerticalTextPosition(SwingConstants.BOTTOM);
			setLayout(new BorderLayout());
			add(radioButton, BorderLayout.WEST);
			add(label, BorderLayout.CENTER);
			
			if (icon != null)
				label.setIcon(icon);
		}

		// A null group leaves the button ungrouped, so it toggles independently.
		if (radioGroup != null)
			radioGroup.add(radioButton);
	}
	
}
