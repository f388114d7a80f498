/*
 * Builds a category block as a BorderLayout with a 4-pixel vertical gap: a header row holds the
 * bold name at the west and a separator filling the rest, the content (when given) sits in the
 * center, and a 2-pixel empty border surrounds it all.
 */
package ui.utils.swing.panels.sections;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JPanel;

import ui.utils.swing.panels.LayoutPanel;

/**
 * One category of a page of settings: its name in bold over a line, and the form of the category's
 * settings under it.
 */
public class CategoryPanel extends LayoutPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel titleLabel;
	private final Component content;

	public CategoryPanel(String category, Component content) {
		super(new BorderLayout(0, 4));
		this.content = content;
		titleLabel = new JLabel(category);
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		JPanel header = new JPanel(new BorderLayout(6, 0));
		header.setOpaque(false);
		header.add(titleLabel, BorderLayout.WEST);
		JSeparator line = new JSeparator();
		header.add(line, BorderLayout.CENTER);
		add(header, BorderLayout.NORTH);
		if (content != null) {
			add(content, BorderLayout.CENTER);
		}
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Left alignment lines the block up with its siblings when a BoxLayout parent stacks
		// categories.
		setAlignmentX(LEFT_ALIGNMENT);
	}

	/**
	 * The category is read back from the label, so it is the text given at construction.
	 */
	public String getCategory() {
		return titleLabel.getText();
	}

	public Component getContent() {
		return content;
	}
}
