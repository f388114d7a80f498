package ui.views.gadgetpane;

import ui.views.gadgetpane.drc.view.DrcView;
import ui.views.gadgetpane.power.view.PowerGadgetView;
import ui.views.runGadget.RunGadgetView;
import ui.views.timing.summary.TimingSummaryView;
import ui.views.gadgetpane.utilization.view.UtilizationView;
import ui.views.ndpa.ViewData;

/**
 * A simple factory class for gadget pane views.
 *
 */
public class ViewFactory {

	/**
	 * This method creates the GadgetPane of the given type for a view context.
	 *
	 * @param viewType the type of GadgetPane.
	 * @param viewContext the view context.
	 * @return the created GadgetPane, or null for an unsupported type.
	 */
	public static BaseGadgetPane createView(ViewType viewType,
                                            ViewContext viewContext) {
		// Types not listed here, such as CLOCK_REPORT and PRIMITIVE_STATISTICS, fall through to
		// null.
		if (viewType.equals(ViewType.PROJECT_SETTINGS)) {
			return new ProjectSettingsPanel(viewType, viewContext);
		}

        else if (viewType.equals(ViewType.TIMING)) {
            return new TimingSummaryView(viewType, viewContext);
        }

		else if (viewType.equals(ViewType.POWER)) {
			return new PowerGadgetView(viewType, viewContext);
		}
		else if (viewType.equals(ViewType.UTILIZATION)) {
			return new UtilizationView(viewType, viewContext);
		}
		else if (viewType.equals(ViewType.DRC)) {
			return new DrcView(viewType, viewContext);
		}

		else if (viewType.equals(ViewType.SYNTH_RUN)) {
			// Synthesis and implementation share one view class; the type passed in tells them
			// apart.
			return new RunGadgetView(viewType, viewContext);
		}

		else if (viewType.equals(ViewType.IMPL_RUN)) {
			return new RunGadgetView(viewType, viewContext);
		}

		else if (viewType.equals(ViewType.REPORTS)) {
			return new ReportsView(viewType, viewContext);
		}
		else if (viewType.equals(ViewType.BOARD)) {
			return new BoardView(viewType, viewContext);
		}

		else {
			// Callers must handle null for unsupported types.
			return null;
		}
	}


	/**
	 * This method creates the GadgetPane of the given type for a view model.
	 *
	 * @param viewType the type of GadgetPane.
	 * @param viewModel the view model to be used for the given type of pane.
	 * @return the created GadgetPane, or null for an unsupported type.
	 */
	public static BaseGadgetPane createView(ViewType viewType,
                                            ViewModel viewModel) {
		// Same types as the context-based factory, and unsupported ones also return null.
		if (viewType.equals(ViewType.PROJECT_SETTINGS)) {
			return new ProjectSettingsPanel(viewType, viewModel);
		}

		else if (viewType.equals(ViewType.BOARD)) {
			return new BoardView(viewType, viewModel);
		}

		else if (viewType.equals(ViewType.SYNTH_RUN)) {
			return new RunGadgetView(viewType, viewModel);
		}

		else if (viewType.equals(ViewType.IMPL_RUN)) {
			return new RunGadgetView(viewType, viewModel);
		}

		else if (viewType.equals(ViewType.TIMING)) {
			return new TimingSummaryView(viewType, viewModel);
		}

		else if (viewType.equals(ViewType.POWER)) {
			return new PowerGadgetView(viewType, viewModel);
		}
		else if (viewType.equals(ViewType.UTILIZATION)) {
			return new UtilizationView(viewType, viewModel);
		}
		else if (viewType.equals(ViewType.DRC)) {
			return new DrcView(viewType, viewModel);
		}
		else if (viewType.equals(ViewType.REPORTS)) {
			return new ReportsView(viewType, viewModel);
		}

		else {
			return null;
		}
	}


	/**
	 * Always returns null; no view is built from ViewData.
	 */
	public static BaseGadgetPane createView(ViewType viewType, ViewData viewData) {
		return null;
	}
}
