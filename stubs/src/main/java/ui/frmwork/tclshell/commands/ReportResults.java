package ui.frmwork.tclshell.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.containers.Projects;
import ui.data.containers.containersi;
import ui.data.experiment.Runs;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.ReportOutput;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the results of the report commands of the host's Tcl
 * shell (report_timing_summary, report_utilization, report_drc, ...). A report is made of sections,
 * each a title and its text, computed by its command from what the database holds. A report run
 * with -name is kept in the current design under that name as a result (a DbObject of kind
 * "ResultsHandle" in the design's list "reportResults": its "name", its "type", the "command" that
 * made it, its "text" and its list "sections", each with a "title" and a "text"), and the program
 * hears of it through the report's event about the design (the handle of the result twice and a
 * string list of its name); a result of the same name and type replaces the older one. Without
 * -name, or with -file or -return_string, the report's text goes where ReportOutput puts it.
 */
final class ReportResults {

  /** The event that tells the program of a new result, unless the report has its own (ConfigEventType's code). */
  static final int REPORT_CREATED = 1103;
  /** The event that tells the program that a result was deleted, unless the report has its own. */
  static final int REPORT_DELETE = 1104;

  /** The options of the output of a report that can be named. */
  static final String[] NAMED_OUTPUT = {"-name=", "-file=", "-append", "-return_string"};

  /** The sections of a report being made. */
  static final class Report {
    private final List<String[]> sections = new ArrayList<>();

    /** Adds a section of the title and text. */
    Report section(String title, String text) {
      sections.add(new String[] {title, text.endsWith("\n") ? text : text + "\n"});
      return this;
    }

    /** Adds a section of a table: its header row, then its rows. */
    Report table(String title, String[] header, List<String[]> rows) {
      return section(title, formatTable(header, rows));
    }

    List<String[]> sections() {
      return sections;
    }
  }

  private ReportResults() {
  }

  //======================================================================
  // The design that a report is about
  //======================================================================
  /** The current design, or the error of a report made with none open. */
  static DbObject design() throws TclException {
    DbObject design = DesignCommands.design();
    if (design == null) {
      throw new TclException("No open design. Please open an elaborated, synthesized or implemented design before executing this command.");
    }
    return design;
  }

  /** The name of the part of the current project ("" when it has none). */
  static String partName() {
    DbObject project = Projects.current();
    return (project == null) ? "" : Runs.partNameOf(project);
  }

  /** The part of the current project, or null. */
  static DbObject part() {
    DbObject project = Projects.current();
    long part = (project == null) ? 0L : project.getLong("part");
    return DbObject.isObject(part) ? DbObject.of(part) : null;
  }

  //======================================================================
  // Delivering a report
  //======================================================================
  /**
   * Delivers the report that the command made: kept as a result of the type with -name (the
   * program hears of it through the event), and its text where the output options say; its text
   * in the shell's output when it is neither named nor sent elsewhere. The command's result.
   */
  static String deliver(TclShell shell, List<String> words, Options options, String type, String title, Report report,
      int event) throws TclException {
    return deliver(shell, words, options, type, title, report, event, result -> { });
  }

  /** Delivers the report as deliver does; a named result is completed by complete before the program hears of it. */
  static String deliver(TclShell shell, List<String> words, Options options, String type, String title, Report report,
      int event, Consumer<DbObject> complete) throws TclException {
    DbObject design = design();
    String command = String.join(" ", words);
    String text = text(design, title, command, report);
    if (options.has("-name")) {
      DbObject result = keep(design, options.value("-name"), type, command, text, report);
      complete.accept(result);
      announce(design, result, event);
      if (!options.has("-file") && !options.has("-return_string")) {
        return "";
      }
    }
    return ReportOutput.deliver(shell, options, text);
  }

  /** The text of the report: its header (the design, the device, the command), then its sections. */
  static String text(DbObject design, String title, String command, Report report) {
    StringBuilder text = new StringBuilder();
    String rule = "-".repeat(Math.max(40, title.length() + 4));
    text.append(rule).append('\n');
    text.append("| ").append(title).append('\n');
    text.append("| Design       : ").append(design.member("netlist").getString("name")).append('\n');
    text.append("| Device       : ").append(partName()).append('\n');
    text.append("| Command      : ").append(command).append('\n');
    text.append(rule).append('\n');
    int number = 1;
    for (String[] section : report.sections()) {
      String heading = number++ + ". " + section[0];
      text.append('\n').append(heading).append('\n').append("-".repeat(heading.length())).append("\n\n");
      text.append(section[1]);
    }
    return text.toString();
  }

  /** Keeps the report as a result of the design, in place of one of the same name and type. */
  static DbObject keep(DbObject design, String name, String type, String command, String text, Report report) {
    DbObject old = find(design, name, type);
    if (old != null) {
      design.list("reportResults").remove((Object) old.handle());
    }
    DbObject result = DbObject.create("ResultsHandle", design);
    result.set("name", name);
    result.set("type", type);
    result.set("command", command);
    result.set("text", text);
    result.set("design", design.handle());
    for (String[] section : report.sections()) {
      DbObject part = DbObject.create("ReportSection", result);
      part.set("name", section[0]);
      part.set("title", section[0]);
      part.set("text", section[1]);
      result.addObject("sections", part);
    }
    design.addObject("reportResults", result);
    return result;
  }

  /** Tells the program of the result: the event about the design, with the result twice and its name. */
  static void announce(DbObject design, DbObject result, int event) {
    long names = containersi.newVector(new ArrayList<>(List.of(result.getString("name"))));
    JavaSide.fire(event, design.handle(), true, result.handle(), result.handle(), names);
  }

  /** The result of the name and type in the design, or null. */
  static DbObject find(DbObject design, String name, String type) {
    for (DbObject result : design.objects("reportResults")) {
      if (result.getString("name").equals(name) && result.getString("type").equals(type)) {
        return result;
      }
    }
    return null;
  }

  /** The results of the type (all of them for null) in the design, in the order they were made. */
  static List<DbObject> results(DbObject design, String type) {
    List<DbObject> found = new ArrayList<>();
    for (DbObject result : design.objects("reportResults")) {
      if (type == null || result.getString("type").equals(type)) {
        found.add(result);
      }
    }
    return found;
  }

  /**
   * Deletes the results of the type whose names match the glob pattern; the program hears of each
   * through the event about the design (a string list of its name as the event's object). Answers
   * how many were deleted.
   */
  static int delete(DbObject design, String pattern, String type, int event) {
    int deleted = 0;
    for (DbObject result : results(design, type)) {
      if (ui.frmwork.tclshell.TclGlob.matches(pattern, result.getString("name"), false)) {
        design.list("reportResults").remove((Object) result.handle());
        long names = containersi.newVector(new ArrayList<>(List.of(result.getString("name"))));
        JavaSide.fire(event, design.handle(), true, names, result.handle());
        deleted++;
      }
    }
    return deleted;
  }

  //======================================================================
  // Formatting
  //======================================================================
  /** A table of text: a ruled header and rows, each column as wide as its widest cell. */
  static String formatTable(String[] header, List<String[]> rows) {
    int[] widths = new int[header.length];
    for (int i = 0; i < header.length; i++) {
      widths[i] = header[i].length();
    }
    for (String[] row : rows) {
      for (int i = 0; i < header.length && i < row.length; i++) {
        widths[i] = Math.max(widths[i], row[i].length());
      }
    }
    StringBuilder rule = new StringBuilder("+");
    for (int width : widths) {
      rule.append("-".repeat(width + 2)).append('+');
    }
    StringBuilder text = new StringBuilder();
    text.append(rule).append('\n').append(row(header, widths)).append(rule).append('\n');
    for (String[] row : rows) {
      text.append(row(row, widths));
    }
    text.append(rule).append('\n');
    if (rows.isEmpty()) {
      text.append("(none)\n");
    }
    return text.toString();
  }

  private static String row(String[] cells, int[] widths) {
    StringBuilder line = new StringBuilder("|");
    for (int i = 0; i < widths.length; i++) {
      String cell = (i < cells.length) ? cells[i] : "";
      line.append(' ').append(cell).append(" ".repeat(widths[i] - cell.length())).append(" |");
    }
    return line.append('\n').toString();
  }

  /** A number of nanoseconds (or another unit) with three decimals. */
  static String number(double value) {
    return String.format(Locale.ROOT, "%.3f", value);
  }
}
