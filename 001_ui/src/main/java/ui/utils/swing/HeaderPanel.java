/*
 * Builds a horizontal header bar made of a bold title label, a leading flow panel for extra
 * components, flexible glue and a trailing flow panel, and draws a line along its bottom edge.
 * Callers place components through addLeft and addRight, while addButton wraps an Action in a tool
 * button that goes to the right panel. The button icon comes from getButtonIcon, which subclasses
 * can override.
 */
package ui.utils.swing;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.ViewConstants;

public class HeaderPanel extends JPanel {

	private final JPanel leftPanel;
	private final JPanel rightPanel;

	public HeaderPanel(String title, Resource resource) {
		setOpaque(true);

		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		// Fixed horizontal gap before the title.
		add(Box.createHorizontalStrut(5));
		final ResourceLabel header = new ResourceLabel(title, resource);
		final Font headerFont = header.getFont();
		header.setFont(headerFont.deriveFont(Font.BOLD));
		header.setBorder(SwingUtils.createEmptyBorder(11, 9, 11, 3));
		add(header);
		leftPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		leftPanel.setOpaque(false);
		this.add(leftPanel);
		// The glue takes the spare width and pushes the right panel to the trailing edge.
		add(Box.createHorizontalGlue());

		rightPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		rightPanel.setOpaque(false);
		add(rightPanel);

	}

	public void addLeft(JComponent component) {
		leftPanel.add(component);
	}

	public void addRight(JComponent component) {
		rightPanel.add(component);
	}

	public void addButton(Action action, Resource resources) {
		final ResourceJideButton btCollapseFiles = new ResourceJideButton(action, resources);
		btCollapseFiles.setEnabled2(false);

		btCollapseFiles.setIcon(getButtonIcon());
		// Synthetica gets a fixed preferred button size; other looks instead get margins of 5 on
		// each side except 4 on the left.
		if (LookAndFeelManager.isSynthetica()) {
			btCollapseFiles.setPreferredSize(ViewConstants.toolButtonSize);
		} else {
			Insets m = btCollapseFiles.getMargin();
			m.left = 4;
			m.right = 5;
			m.top = 5;
			m.bottom = 5;
			btCollapseFiles.setMargin(m);
		}
		addRight(btCollapseFiles);
	}

	protected Icon getButtonIcon() {
		return LookAndFeelManager.autohideIcon;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		int x = 0;
		int y = 0;
		int width = getWidth();
		int height = getHeight();

		// The line runs across the full width one pixel above the bottom edge, so it stays inside
		// the painted area.
		AntialiasingHelper.drawLine(g, x, y + height - 1, x + width, y + height - 1);
	}

}
