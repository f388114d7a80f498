package ui.utils.setup.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;

/**
 * The last page of a wizard, which sums up what the wizard will do when Finish is pressed: a
 * title, paragraphs and a footer, one under the other. The subclass writes them in fillSummary,
 * which runs each time the page is shown, so the summary follows the choices made on the pages
 * before.
 */
public abstract class SummaryPage extends WizardPage2 {

	/** The width that paragraphs wrap at, before scaling. */
	private static final int TEXT_WIDTH = 420;

	private final JPanel summaryPanel = new JPanel();

	public SummaryPage(String title) {
		super(title);
		// Stacks the parts of the summary one under the other.
		summaryPanel.setLayout(new BoxLayout(summaryPanel, BoxLayout.Y_AXIS));
		// Lets the page's background show through.
		summaryPanel.setOpaque(false);
	}

	/** Writes the summary, with the add methods, after resetSummary. */
	protected abstract void fillSummary();

	@Override
	protected void initContentPane() {
		JComponent content = getWizardContent();
		content.add(summaryPanel, BorderLayout.NORTH);
		// The first fill, made when the content pane is built.
		refreshSummary();
	}

	/** Writes the summary again, from the choices as they are now. */
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Refilled here so the summary matches the choices made on the earlier pages.
		refreshSummary();
	}

	private void refreshSummary() {
		// fillSummary must call resetSummary first, or each refresh adds a second copy of the
		// summary below the first.
		fillSummary();
		// The panel's children change on each fill, so it is laid out and painted again.
		summaryPanel.revalidate();
		summaryPanel.repaint();
	}

	/** Takes away all that the summary holds. */
	protected void resetSummary() {
		summaryPanel.removeAll();
	}

	/** The heading of the summary, in bold. */
	protected void addTitle(String text, Resource resource) {
		JLabel label = createLabel(text, resource);
		// Two points larger than the label's font.
		label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() + 2));
		add(label);
	}

	/** A paragraph, wrapped at the width of the page. */
	protected void addParagraph(String text, Resource resource) {
		// The body width makes the label wrap: 420px at scale 1, 840px at scale 2. The text goes
		// in as HTML, so any markup in it takes effect; null gives an empty paragraph.
		add(createLabel("<html><body style='width: " + SwingUtils.scale(TEXT_WIDTH) + "px'>"
				+ (text == null ? "" : text.replace("\n", "<br>")) + "</body></html>", resource));
	}

	/** The last line of the summary, telling what to do next. */
	protected void addFooter(String text, Resource resource) {
		JLabel label = createLabel(text, resource);
		label.setFont(label.getFont().deriveFont(Font.ITALIC));
		add(label);
	}

	/** An empty line. */
	protected void addLineBreak() {
		add(Box.createVerticalStrut(SwingUtils.scale(8)));
	}

	/** A larger gap that parts the footer from the rest. */
	protected void addSpace() {
		add(Box.createVerticalStrut(SwingUtils.scale(20)));
	}

	private static JLabel createLabel(String text, Resource resource) {
		JLabel label = new JLabel(text);
		if (resource != null) {
			// The label's name comes from the resource's enum name, so the label can be found by
			// it.
			label.setName(resource.getEnumName());
			label.setToolTipText(resource.getDescription());
		}
		return label;
	}

	private void add(JComponent component) {
		// BoxLayout lines children up by their alignmentX, so all of them share one value to keep
		// them flush left.
		component.setAlignmentX(Component.LEFT_ALIGNMENT);
		summaryPanel.add(component);
	}
}
