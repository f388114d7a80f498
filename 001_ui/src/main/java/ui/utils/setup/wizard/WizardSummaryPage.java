package ui.utils.setup.wizard;

import ui.frmwork.resources.Resource;

/**
 * A summary page (see {@link SummaryPage}) whose subclass builds the content in buildPageContent,
 * out of labels.
 */
public abstract class WizardSummaryPage extends SummaryPage {

	public WizardSummaryPage(String title) {
		super(title);
	}

	/** Builds the content, with the add methods, after clearContent. */
	protected abstract void buildPageContent();

	@Override
	protected void fillSummary() {
		// The summary is filled wholly by the subclass's buildPageContent.
		buildPageContent();
	}

	/** Takes away all the content. */
	protected void clearContent() {
		resetSummary();
	}

	protected void addTitleLabel(String text, Resource resource) {
		addTitle(text, resource);
	}

	/**
	 * Same as addLabel: both add a paragraph.
	 */
	protected void addInfoLabel(String text, Resource resource) {
		addParagraph(text, resource);
	}

	protected void addLabel(String text, Resource resource) {
		addParagraph(text, resource);
	}
}
