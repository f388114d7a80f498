/*
 * Closes summaries of one chosen type, or all summaries when no type is given. isEnabled and run
 * branch the same way on summaryType, so the command is enabled exactly when run would have
 * something to close.
 */
package ui.actions.close;

import ui.commands.CommandHandler;
import ui.analyzer.report.SummaryType;
import ui.analyzer.config.AppContext2;
import ui.utils.UiActions;
import ui.views.ContentView;

public class CloseSummaryFilesHandler extends CommandHandler {

	/**
	 * Null, from the one-argument constructor, means every summary; COMPILE_AND_LINK_SUMMARY
	 * stands for the compile and link pair.
	 */
	private SummaryType summaryType = null;

	public CloseSummaryFilesHandler(ContentView contentView, SummaryType summaryType) {
		this(contentView);
		this.summaryType = summaryType;
	}

	public CloseSummaryFilesHandler(ContentView contentView) {
		super(contentView);
	}

	@Override
	public boolean isEnabled() {
		if (summaryType == null) {
			return hasOpenSummaries();
		} else if (summaryType == SummaryType.COMPILE_AND_LINK_SUMMARY) {
			// The pair counts as open when either half is open, so the command stays usable after
			// one half is closed.
			return AppContext2.getSummaryManager().hasSummary(SummaryType.COMPILE_SUMMARY) ||
				AppContext2.getSummaryManager().hasSummary(SummaryType.LINK_SUMMARY);
		}
		return AppContext2.getSummaryManager().hasSummary(summaryType);
	}

	@Override
	public boolean isApplicable() {
		return super.isApplicable() && UiActions.getStatusBar() != null &&
			UiActions.getCurrentProject() != null;
	}

	@Override
	public boolean isSelectionRequired() {
		return false;
	}

	@Override
	public void run() {
		if (summaryType == null) {
			AppContext2.getSummaryManager().closeAllSummaries();
		} else if (summaryType == SummaryType.COMPILE_AND_LINK_SUMMARY) {
			// The link summary closes before the compile summary; closeSummary is called for each,
			// even if only one is open.
			AppContext2.getSummaryManager().closeSummary(SummaryType.LINK_SUMMARY);
			AppContext2.getSummaryManager().closeSummary(SummaryType.COMPILE_SUMMARY);
		} else {
			AppContext2.getSummaryManager().closeSummary(summaryType);
		}
	}

	private boolean hasOpenSummaries() {
		return AppContext2.getSummaryManager().hasOpenSummaries();
	}

	@Override
	public String getName() {
		return "CloseSummaryFiles";
	}
}
