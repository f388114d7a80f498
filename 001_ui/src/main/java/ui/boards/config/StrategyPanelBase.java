package ui.boards.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

import ui.data.experiment.Flow;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.RunManager;
import ui.data.experiment.Strategy;
import ui.data.experiment.StrategyIterator;

/**
 * The strategies of a flow: their list at the left, and at the right the description and details
 * of the one chosen. A user-defined strategy can be edited; any strategy can be saved under a new
 * name, which makes a user-defined copy.
 */
public abstract class StrategyPanelBase extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The settings page the panel is on. */
	protected final Object page;
	protected Flow flow;

	private final DefaultListModel<Strategy> listModel = new DefaultListModel<Strategy>();
	protected final JList<Strategy> strategyList = new JList<Strategy>(listModel);
	protected final JTextArea descriptionArea = new JTextArea(3, 30);
	private final JButton saveAsButton = new JButton("Save As...");
	private final JPanel detailsHolder = new JPanel(new BorderLayout(0, 4));
	private boolean descriptionEdited;

	protected StrategyPanelBase(Object page) {
		super(new BorderLayout());
		this.page = page;
		strategyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Reacts only to the final selection event, so a strategy is shown once per change.
		strategyList.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				showStrategy(getSelectedStrategy());
			}
		});
		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		// Any inserted or removed text marks the description edited, including text set by
		// showStrategy.
		descriptionArea.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
			@Override
			public void insertUpdate(javax.swing.event.DocumentEvent e) {
				descriptionEdited = true;
			}

			@Override
			public void removeUpdate(javax.swing.event.DocumentEvent e) {
				descriptionEdited = true;
			}

			// Attribute changes do not touch the text of a plain text area.
			@Override
			public void changedUpdate(javax.swing.event.DocumentEvent e) {
			}
		});
		saveAsButton.addActionListener(e -> saveAs());

		JPanel left = new JPanel(new BorderLayout(0, 4));
		left.add(new JLabel("Strategies:"), BorderLayout.NORTH);
		left.add(new JScrollPane(strategyList), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		buttons.add(saveAsButton);
		left.add(buttons, BorderLayout.SOUTH);

		JPanel right = new JPanel(new BorderLayout(0, 6));
		JPanel description = new JPanel(new BorderLayout(0, 2));
		description.add(new JLabel("Description:"), BorderLayout.NORTH);
		description.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
		right.add(description, BorderLayout.NORTH);
		right.add(detailsHolder, BorderLayout.CENTER);

		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right);
		split.setResizeWeight(0.3);
		split.setBorder(BorderFactory.createEmptyBorder());
		add(split, BorderLayout.CENTER);
	}

	/** The strategies of the flow. */
	protected List<Strategy> listStrategies(Flow flow) {
		List<Strategy> strategies = new ArrayList<Strategy>();
		if (flow == null) {
			return strategies;
		}
		StrategyIterator it = RunManager.getInstance().getStrategies(flow);
		while (it.hasNext()) {
			strategies.add(it.nextStrategy());
		}
		return strategies;
	}

	/** The part at the right, under the description, that shows the details of a strategy. */
	protected abstract JPanel createDetails(Strategy strategy, boolean editable);

	/** Shows the strategies of the flow. */
	public void load(Flow flow) {
		Strategy keep = getSelectedStrategy();
		this.flow = flow;
		listModel.clear();
		for (Strategy strategy : listStrategies(flow)) {
			listModel.addElement(strategy);
		}
		if (keep != null && listModel.contains(keep)) {
			strategyList.setSelectedValue(keep, true);
		} else if (!listModel.isEmpty()) {
			strategyList.setSelectedIndex(0);
		} else {
			showStrategy(null);
		}
	}

	/** Shows the strategies of the flow with that strategy chosen. */
	public void setStrategy(Flow flow, Strategy strategy) {
		if (this.flow == null || flow == null || !this.flow.isSameFlow(flow)) {
			load(flow);
		}
		if (strategy != null) {
			if (!listModel.contains(strategy)) {
				listModel.addElement(strategy);
			}
			strategyList.setSelectedValue(strategy, true);
		}
	}

	public Strategy getSelectedStrategy() {
		return strategyList.getSelectedValue();
	}

	private void showStrategy(Strategy strategy) {
		// Only user-defined strategies can be edited.
		boolean editable = strategy != null && strategy.isUserDefined();
		descriptionArea.setText(strategy != null && strategy.getDescription() != null ? strategy.getDescription() : "");
		descriptionArea.setEditable(editable);
		// Cleared after setText, whose document events set the flag; a flag left set would make
		// applyChanges keep an unchanged text.
		descriptionEdited = false;
		// Save As is only enabled for report strategies, which are the only ones saveAs copies.
		saveAsButton.setEnabled(strategy instanceof ReportStrategy);
		detailsHolder.removeAll();
		if (strategy != null) {
			detailsHolder.add(createDetails(strategy, editable), BorderLayout.CENTER);
		}
		detailsHolder.revalidate();
		detailsHolder.repaint();
	}

	/** Makes a user-defined copy of the chosen strategy under a new name. */
	private void saveAs() {
		Strategy strategy = getSelectedStrategy();
		if (!(strategy instanceof ReportStrategy)) {
			return;
		}
		String name = JOptionPane.showInputDialog(this, "Name of the new strategy:", strategy.getName() + "_copy");
		if (name == null || name.trim().isEmpty()) {
			return;
		}
		Strategy copy = RunManager.getInstance().copyStrategy((ReportStrategy) strategy, name.trim());
		load(flow);
		if (copy != null) {
			setStrategy(flow, copy);
		}
	}

	/** Shows the strategies as they are kept, dropping an unsaved description. */
	public void reset() {
		load(flow);
		showStrategy(getSelectedStrategy());
	}

	/** Keeps the edited description of a user-defined strategy. */
	public boolean applyChanges() {
		Strategy strategy = getSelectedStrategy();
		if (strategy != null && strategy.isUserDefined() && descriptionEdited) {
			strategy.setDescription(descriptionArea.getText().trim());
			descriptionEdited = false;
		}
		return true;
	}
}
