package ui.views.commands;

import java.util.List;

import ui.views.ProjectView;

/**
 * Implements the design in one step with its debug cores: the nets marked for debug are probed
 * by the debug cores that synthesis inserts, and the run goes through to the bitstream.
 */
public class LiteImplementWithDebugAction extends LiteImplementAction {

  public LiteImplementWithDebugAction(ProjectView view) {
    super(view);
  }

  @Override
  protected List<String> getPreparation() {
    List<String> commands = super.getPreparation();
    // The option is set on the synthesis run that is the parent of the current implementation run.
    // It replaces any extra options that run had.
    commands.add("set_property STEPS.SYNTH_DESIGN.ARGS.MORE_OPTIONS {-insert_debug_cores} [get_runs [get_property PARENT [current_run -implementation]]]");
    return commands;
  }

  @Override
  protected String getCommandName() {
    return "LiteImplementWithDebug";
  }
}
