package ui.utils.setup.wizard;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonNames;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.MultilineResourceLabel;

/**
 * The first page of a wizard, telling what the wizard does: no Back and no Finish, only Next.
 * Its content is a column of labels, paragraphs and components, top to bottom, in the order the
 * subclass adds them (from initContentPane).
 */
public class WizardIntroPage extends WizardPage2 {

	/** The space below a paragraph, before scaling. */
	private static final int PARAGRAPH_GAP = 10;

	/**
	 * Made on first use by getColumn; reach it only through that method.
	 */
	private JPanel column;

	public WizardIntroPage(String title, Resource resource) {
		super(title, resource);
	}

	public WizardIntroPage(String title, String description, Resource resource) {
		super(title, description, resource);
	}

	/** Adds a line of text (wrapped to the page's width) below what the page shows. */
	public void addLabel(String text, Resource resource) {
		addComponent(new MultilineResourceLabel(text, resource));
	}

	/** Adds a paragraph of text, with a gap below it. */
	public void addParagraph(String text, Resource resource) {
		addComponent(new MultilineResourceLabel(text, resource));
		// The strut is a row of its own in the column, so the gap scales with the UI and sits
		// below the paragraph.
		addComponent(Box.createVerticalStrut(SwingUtils.scale(PARAGRAPH_GAP)));
	}

	/** Adds the instructions of the wizard: a paragraph (see addParagraph). */
	public void addInstructions(String text, Resource resource) {
		addParagraph(text, resource);
	}

	/** Adds the component below what the page shows, as wide as the page. */
	public void addComponent(Component component) {
		// Only Swing components carry an X alignment. BoxLayout offsets rows whose alignments
		// differ, so every row is set left.
		if (component instanceof JComponent) {
			((JComponent) component).setAlignmentX(Component.LEFT_ALIGNMENT);
		}
		getColumn().add(component);
		// Lets rows added after the page shows be laid out.
		getColumn().revalidate();
	}

	/** The column of the page's content, put at the top of the wizard content on first use. */
	private JPanel getColumn() {
		// Made once; later calls return the same column.
		if (column == null) {
			column = new JPanel();
			column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));
			column.setOpaque(false);
			column.setBorder(BorderFactory.createEmptyBorder());
			JComponent content = getWizardContent();
			if (content != null) {
				content.add(column, BorderLayout.NORTH);
			} else {
				// With no wizard content yet, the column goes on the page itself, and this
				// replaces the page's layout.
				setLayout(new BorderLayout());
				add(column, BorderLayout.NORTH);
			}
		}
		return column;
	}

	@Override
	public void setupWizardButtons() {
		// Super first: it enables Finish, which this then disables.
		super.setupWizardButtons();
		fireButtonEvent(ButtonEvent.DISABLE_BUTTON, ButtonNames.BACK);
		fireButtonEvent(ButtonEvent.DISABLE_BUTTON, ButtonNames.FINISH);
		fireButtonEvent(ButtonEvent.ENABLE_BUTTON, ButtonNames.NEXT);
	}
}
