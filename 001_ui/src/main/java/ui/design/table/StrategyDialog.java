package ui.design.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ui.boards.widgets.BaseDialog;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.Strategy;
import ui.data.experiment.StrategyIterator;

/**
 * Chooses a strategy for a run: a combo box of the strategies of the run's flow (the run's own
 * strategy selected first) with the description of the chosen one. After OK,
 * {@link #getSelectedStrategy()} gives the strategy chosen; it is null when the dialog was
 * cancelled.
 */
public class StrategyDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  protected final Run run;

  private final JComboBox<Strategy> strategyCombo = new JComboBox<Strategy>();
  private final JTextArea descriptionArea = new JTextArea(3, 40);

  public StrategyDialog(Component owner, Run run) {
    this(owner, run, "Choose Strategy");
  }

  protected StrategyDialog(Component owner, Run run, String title) {
    super(owner, title);
    this.run = run;
  }

  /** The strategies offered: those of the run's flow. */
  protected List<Strategy> listStrategies() {
    List<Strategy> strategies = new ArrayList<Strategy>();
    // Without a run, nothing is offered and the combo stays empty.
    if (run == null) {
      return strategies;
    }
    StrategyIterator it = RunManager.getInstance().getStrategies(run.getFlow());
    while (it.hasNext()) {
      Strategy strategy = it.nextStrategy();
      // Null entries and strategies that accepts rejects are left out.
      if (strategy != null && accepts(strategy)) {
        strategies.add(strategy);
      }
    }
    return strategies;
  }

  /** Whether the strategy is offered; all are by default. */
  protected boolean accepts(Strategy strategy) {
    return true;
  }

  /** The strategy selected first: the run's own. */
  protected Strategy getInitialStrategy() {
    return run == null ? null : run.getStrategy();
  }

  @Override
  protected Component createContent() {
    for (Strategy strategy : listStrategies()) {
      strategyCombo.addItem(strategy);
    }
    strategyCombo.setRenderer(new DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
          boolean cellHasFocus) {
        // Strategies show their display name. Anything else is passed through as it is.
        Object text = value instanceof Strategy ? ((Strategy) value).getDisplayName(true) : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
      }
    });
    // The listener is added after the initial selection, so setup fires no description update.
    // Instead, showDescription runs once below.
    selectByName(getInitialStrategy());
    strategyCombo.addActionListener(event -> showDescription());
    descriptionArea.setEditable(false);
    descriptionArea.setLineWrap(true);
    descriptionArea.setWrapStyleWord(true);
    descriptionArea.setOpaque(false);
    showDescription();

    JPanel panel = new JPanel(new BorderLayout(6, 6));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    JPanel row = new JPanel(new BorderLayout(6, 0));
    row.add(new JLabel("Strategy:"), BorderLayout.WEST);
    row.add(strategyCombo, BorderLayout.CENTER);
    panel.add(row, BorderLayout.NORTH);
    panel.add(descriptionArea, BorderLayout.CENTER);
    return panel;
  }

  private void selectByName(Strategy strategy) {
    // With no initial strategy, or none of that name in the list, the combo keeps its first item,
    // which adding it selected.
    if (strategy == null) {
      return;
    }
    for (int i = 0; i < strategyCombo.getItemCount(); i++) {
      Strategy candidate = strategyCombo.getItemAt(i);
      // Strategies are matched by name, because the initial strategy need not be the same object
      // as the listed one.
      if (candidate.getName() != null && candidate.getName().equals(strategy.getName())) {
        strategyCombo.setSelectedIndex(i);
        return;
      }
    }
  }

  private void showDescription() {
    Strategy strategy = (Strategy) strategyCombo.getSelectedItem();
    String description = strategy == null ? null : strategy.getDescription();
    // A strategy with no description clears the text.
    descriptionArea.setText(description == null ? "" : description);
  }

  /** The strategy chosen; null when the dialog was cancelled or offered none. */
  public Strategy getSelectedStrategy() {
    // This is also null when the combo is empty.
    return isOK() ? (Strategy) strategyCombo.getSelectedItem() : null;
  }
}
