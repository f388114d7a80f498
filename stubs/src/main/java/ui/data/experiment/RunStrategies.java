package ui.data.experiment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.AutomationRule;
import ui.data.common.collections.ItemIterator;
import ui.data.containers.DbObject;
import ui.data.containers.Projects;

/**
 * Stand-in for the native design database: the strategy of a run, its flow and the options of
 * each step of the flow (synth_design for a synthesis run; opt_design, place_design, route_design
 * and write_bitstream for an implementation run). An option keeps its value in the project as the
 * run's property STEPS.STEP.ARGS.OPTION (under the key "run.RUN.STEPS.STEP.ARGS.OPTION"), so
 * that the project file holds it and a project opened again shows it; an option never set has its
 * default.
 */
public final class RunStrategies {

  /** The options of the steps: step, option, type (enum, bool, int), default, choices (|), description. */
  private static final String[][] OPTIONS = {
    {"synth_design", "-flatten_hierarchy", "enum", "rebuilt", "rebuilt|full|none", "Flatten the hierarchy of the design: rebuilt, full or none"},
    {"synth_design", "-gated_clock_conversion", "enum", "off", "off|on|auto", "Convert clock gating logic to flop enables"},
    {"synth_design", "-bufg", "int", "12", "", "The most global clock buffers that synthesis infers"},
    {"synth_design", "-fanout_limit", "int", "10000", "", "The fanout limit of a net before synthesis replicates its driver"},
    {"synth_design", "-directive", "enum", "Default", "Default|RuntimeOptimized|AreaOptimized_high|AreaOptimized_medium|AlternateRoutability|PerformanceOptimized",
        "The strategy that synthesis follows"},
    {"synth_design", "-fsm_extraction", "enum", "auto", "auto|one_hot|sequential|johnson|gray|user_encoding|off", "The encoding of the state machines"},
    {"synth_design", "-keep_equivalent_registers", "bool", "false", "", "Keep registers that have the same input logic"},
    {"synth_design", "-resource_sharing", "enum", "auto", "auto|on|off", "Share arithmetic operators"},
    {"synth_design", "-shreg_min_size", "int", "3", "", "The least number of registers that make a shift register"},
    {"opt_design", "-directive", "enum", "Default", "Default|Explore|ExploreArea|ExploreSequentialArea|RuntimeOptimized", "The strategy of the logic optimization"},
    {"place_design", "-directive", "enum", "Default", "Default|Explore|ExtraNetDelay_high|ExtraNetDelay_low|SpreadLogic_high|SpreadLogic_low|RuntimeOptimized",
        "The strategy of the placement"},
    {"route_design", "-directive", "enum", "Default", "Default|Explore|NoTimingRelaxation|MoreGlobalIterations|RuntimeOptimized", "The strategy of the routing"},
    {"write_bitstream", "-bin_file", "bool", "false", "", "Write a binary file (.bin) beside the bitstream"},
    {"write_bitstream", "-raw_bitfile", "bool", "false", "", "Write a raw bit file (.rbt) beside the bitstream"},
  };

  private RunStrategies() {
  }

  /**
   * Gives the run of the project its strategy (the defaults of its kind: synthesis when the run is
   * a synthesis run, else implementation) with the options of the steps of its flow.
   */
  public static void attach(DbObject project, DbObject run, List<String> steps) {
    boolean synthesis = run.getBoolean("synthesis");
    String kind = synthesis ? "Synthesis" : "Implementation";
    DbObject flow = DbObject.create("Flow", run);
    flow.set("flowId", kind + " 2026");
    DbObject strategy = DbObject.create("ExpStrategy", run);
    strategy.set("name", kind + " Defaults");
    strategy.set("description", kind + " Defaults");
    strategy.set("enabled", true);
    strategy.set("flow", flow.handle());
    strategy.set("stepCount", steps.size());
    for (String step : steps) {
      DbObject options = DbObject.create("FlowStepOptions", strategy);
      options.set("flowStepName", step);
      options.set("primaryRule", new StepRule(project, run, step));
      strategy.list("flowStepOptions").add(options.handle());
    }
    run.set("strategy", strategy.handle());
    run.set("flow", flow.handle());
    run.set("strategyName", strategy.getString("name"));
  }

  /** The key of the option of the run's step in the project: run.RUN.STEPS.STEP.ARGS.OPTION. */
  static String keyOf(DbObject run, String step, String option) {
    return "run." + run.getString("name") + ".STEPS." + step.toUpperCase() + ".ARGS." + option.substring(1).toUpperCase();
  }

  /**
   * The options of the run's step that differ from their defaults, as the step's command takes
   * them (for instance "-flatten_hierarchy none").
   */
  public static String argumentsOf(DbObject run, String step) {
    DbObject project = DbObject.of(run.getLong("project"));
    StringBuilder arguments = new StringBuilder();
    for (String[] option : OPTIONS) {
      String value = project.getString(keyOf(run, option[0], option[1]));
      if (option[0].equals(step) && !value.isEmpty() && !value.equals(option[3])) {
        arguments.append(' ').append(option[1]);
        if (!option[2].equals("bool")) {
          arguments.append(' ').append(value);
        }
      }
    }
    return arguments.toString();
  }

  /** The options of one step of a run: a rule of the database whose values the project keeps. */
  static final class StepRule extends AutomationRule {
    private final DbObject project;
    private final DbObject run;
    private final String step;
    private final List<StepOption> options = new ArrayList<>();

    StepRule(DbObject project, DbObject run, String step) {
      super(DbObject.create("AutomationRule", run).handle());
      this.project = project;
      this.run = run;
      this.step = step;
      for (String[] option : OPTIONS) {
        if (option[0].equals(step)) {
          options.add(new StepOption(option));
        }
      }
    }

    @Override
    public List<AttrSpec> getAttributes() {
      return new ArrayList<>(options);
    }

    @Override
    public String getTitle() {
      return step;
    }

    @Override
    public String getCategory() {
      return step;
    }

    @Override
    public String getDescription() {
      return "The options of " + step;
    }

    @Override
    public String getValueString(AttrSpec spec) {
      String value = project.getString(keyOf(run, step, spec.getName()));
      return value.isEmpty() ? spec.getDefaultValue() : value;
    }

    @Override
    public String getValue(AttrSpec spec) {
      return getValueString(spec);
    }

    @Override
    public boolean getBoolean(AttrSpec spec) {
      return Boolean.parseBoolean(getValueString(spec));
    }

    /** The value goes to the project, whose file is written anew. */
    @Override
    public void setValue(AttrSpec spec, String value) {
      project.set(keyOf(run, step, spec.getName()), value);
      Projects.write(project);
    }

    @Override
    public void setValue(AttrSpec spec, boolean value) {
      setValue(spec, String.valueOf(value));
    }

    @Override
    public void setValue(AttrSpec spec, int value) {
      setValue(spec, String.valueOf(value));
    }
  }

  /** One option of a step: its name, type, default, choices and description. */
  static final class StepOption extends AttrSpec {
    private final String[] option;

    StepOption(String[] option) {
      super(DbObject.create("AttrSpec").handle());
      this.option = option;
    }

    @Override
    public String getName() {
      return option[1];
    }

    @Override
    public int getType() {
      return option[2].equals("bool") ? AttrType.BOOLEAN : option[2].equals("int") ? AttrType.INTEGER : AttrType.ENUM;
    }

    @Override
    public String getDefaultValue() {
      return option[3];
    }

    @Override
    public ItemIterator getRangeValues() {
      List<String> choices = option[4].isEmpty() ? new ArrayList<>() : Arrays.asList(option[4].split("\\|"));
      return new ItemIterator(DbObject.iteratorOver(choices));
    }

    @Override
    public String getDescription() {
      return option[5];
    }

    @Override
    public boolean isVisible() {
      return true;
    }

    @Override
    public boolean isReadOnly() {
      return false;
    }
  }
}
