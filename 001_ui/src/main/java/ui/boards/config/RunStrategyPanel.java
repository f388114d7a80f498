package ui.boards.config;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.experiment.Strategy;
import ui.design.dialogs.options.OptionsPanel;

/**
 * The run strategies of a flow: a strategy's details are the options of its steps, which can be
 * edited for a user-defined strategy.
 */
public class RunStrategyPanel extends StrategyPanelBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds the panel of the strategy shown last; it is null until a strategy is shown.
	 */
	private OptionsPanel optionsPanel;

	public RunStrategyPanel(Object page) {
		super(page);
	}

	@Override
	protected JPanel createDetails(Strategy strategy, boolean editable) {
		optionsPanel = new OptionsPanel(null, null, strategy, true, editable, true, true);
		JPanel details = new JPanel(new BorderLayout());
		details.add(optionsPanel, BorderLayout.CENTER);
		return details;
	}

	/** Checks the options edited before the description is kept. */
	@Override
	public boolean applyChanges() {
		if (optionsPanel != null && !optionsPanel.validateOptions()) {
			return false;
		}
		return super.applyChanges();
	}
}
