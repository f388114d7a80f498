package ui.gadget.config;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JComponent;

import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.views.ndpa.GadgetType;

/**
 * The options of one gadget type in the gadget configuration dialog (one card of its options
 * panel): the run step whose results the gadget shows, and how it shows them. The options are
 * saved with the gadget as their summary, "name=value" pairs separated by ';'.
 */
class OptionPanel
{
  private static final String[] STEPS = { "Implementation", "Synthesis" };
  private static final String[] DISPLAYS = { "Table", "Chart" };
  private static final String[] RUNS = { "All Runs", "Active Run" };

  final GadgetConfigDialog dialog;
  private final GadgetType type;
  private final FormBuilder panel = new FormBuilder(false);
  /** The combo box of each option, by the option's name. */
  private final Map<String, BlockDesignComboBoxBase> options = new LinkedHashMap<String, BlockDesignComboBoxBase>();

  OptionPanel(GadgetConfigDialog dialog, GadgetType type)
  {
    this.dialog = dialog;
    this.type = type;
    int row = 0;
    // The run gadget chooses runs; every other type chooses a run step.
    if (type == GadgetType.RUN)
    {
      row = addOption(row, "runs", "Runs:", RUNS);
    }
    else
    {
      row = addOption(row, "step", "Run step:", STEPS);
    }
    // Utilization, timing and power gadgets also choose how they are shown.
    if (type == GadgetType.UTILIZATION || type == GadgetType.TIMING || type == GadgetType.POWER)
    {
      // The last option, so the next row is not needed.
      addOption(row, "display", "Display:", DISPLAYS);
    }
  }

  private int addOption(int row, String name, String label, String[] values)
  {
    BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase(label, values, (Resource) null);
    // The label goes in column 0 and its combo in column 1 of the same row.
    panel.addField(0, row, label, (Resource) null, false);
    panel.addField(1, row, combo, true);
    // The map keeps the order options are added in, which fixes the order of the summary, e.g.
    // "step=Synthesis;display=Chart".
    options.put(name, combo);
    return row + 1;
  }

  GadgetType getType()
  {
    return type;
  }

  /** The card of the options. */
  JComponent getPanel()
  {
    return panel;
  }

  /** The options as chosen: "name=value" pairs separated by ';'. */
  String getOptionsSummary()
  {
    StringBuilder summary = new StringBuilder();
    for (Map.Entry<String, BlockDesignComboBoxBase> option : options.entrySet())
    {
      // The separator goes only between pairs, with none at either end.
      if (summary.length() > 0)
        summary.append(';');
      summary.append(option.getKey()).append('=').append(option.getValue().getSelectedItem());
    }
    return summary.toString();
  }
}
