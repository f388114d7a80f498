package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module tcltasksi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class tcltasksi {

  private static final DbObject MODULE = DbObject.create("tcltasksi");

  public static boolean HTclAnyIter_hasNext(long self) {
    return DbObject.at(self, "HTclAnyIter").hasNext();
  }

  public static void HTclAnyVector_clear(long self) {
    DbObject.at(self, "HTclAnyVector").list("items").clear();
  }

  public static long HTclAnyVector_createIter(long self) {
    return DbObject.at(self, "HTclAnyVector").createIterator("items");
  }

  public static int HTclAnyVector_size(long self) {
    return DbObject.at(self, "HTclAnyVector").list("items").size();
  }

  public static String brace(String name) {
    MODULE.list("requests").add(DbObject.key("brace", name));
    return MODULE.getString(DbObject.key("brace", name));
  }

  public static String braceForListOption(String name) {
    MODULE.list("requests").add(DbObject.key("braceForListOption", name));
    return MODULE.getString(DbObject.key("braceForListOption", name));
  }

  public static void delete_HTclAnyIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_HTclAnyVector(long handle) {
    DbObject.free(handle);
  }

  public static void eval_in_tcl_dont_echo(String command) {
    MODULE.member("eval").list("requests").add(DbObject.key("in_tcl_dont_echo", command));
  }

  public static String exportAbsolutePathForTcl(String name) {
    MODULE.list("requests").add(DbObject.key("exportAbsolutePathForTcl", name));
    return MODULE.getString(DbObject.key("exportAbsolutePathForTcl", name));
  }

  public static String exportPathForTcl(String name) {
    MODULE.list("requests").add(DbObject.key("exportPathForTcl", name));
    return MODULE.getString(DbObject.key("exportPathForTcl", name));
  }

  public static String formatPathForEval(String name) {
    MODULE.list("requests").add(DbObject.key("formatPathForEval", name));
    return MODULE.getString(DbObject.key("formatPathForEval", name));
  }

  public static int get_HTCTclEventTypes_COMMAND_FINISH() {
    return DbObject.constant("HTCTclEventTypes_COMMAND_FINISH");
  }

  public static int get_HTCTclEventTypes_COMMAND_START() {
    return DbObject.constant("HTCTclEventTypes_COMMAND_START");
  }

  public static int get_HTCTclEventTypes_ENABLE_GUI_MESSAGES() {
    return DbObject.constant("HTCTclEventTypes_ENABLE_GUI_MESSAGES");
  }

  public static int get_HTCTclEventTypes_EVAL_IN_TCL() {
    return DbObject.constant("HTCTclEventTypes_EVAL_IN_TCL");
  }

  public static int get_HTCTclEventTypes_UNDO_REDO_STACK() {
    return DbObject.constant("HTCTclEventTypes_UNDO_REDO_STACK");
  }

  public static String get_task_name(long secondaryData) {
    return MODULE.getString(DbObject.key("task_name", secondaryData));
  }

  public static boolean hasVivadoSynthImplLicense() {
    return MODULE.has("vivadoSynthImplLicense") ? MODULE.getBoolean("vivadoSynthImplLicense") || !(MODULE.get("vivadoSynthImplLicense") instanceof Boolean) : !MODULE.list("vivadoSynthImplLicense").isEmpty();
  }

  public static boolean history_manager_can_redo() {
    MODULE.member("history").list("requests").add(DbObject.key("manager_can_redo"));
    return MODULE.member("history").getBoolean("manager_can_redo");
  }

  public static boolean history_manager_can_undo() {
    MODULE.member("history").list("requests").add(DbObject.key("manager_can_undo"));
    return MODULE.member("history").getBoolean("manager_can_undo");
  }

  public static boolean history_manager_is_in_group() {
    MODULE.member("history").list("requests").add(DbObject.key("manager_is_in_group"));
    return MODULE.member("history").getBoolean("manager_is_in_group");
  }

  public static int history_manager_redo_size() {
    MODULE.member("history").list("requests").add(DbObject.key("manager_redo_size"));
    return MODULE.member("history").getInt("manager_redo_size");
  }

  public static void history_manager_reset() {
    MODULE.member("history").set("manager_reset", true);
  }

  public static int history_manager_undo_size() {
    MODULE.member("history").list("requests").add(DbObject.key("manager_undo_size"));
    return MODULE.member("history").getInt("manager_undo_size");
  }

  public static boolean isLegalFilePath(String name) {
    return MODULE.getBoolean(DbObject.key("legalFilePath", name));
  }

  public static boolean isLegalFileSetName(String name) {
    return MODULE.getBoolean(DbObject.key("legalFileSetName", name));
  }

  public static long new_HTclAnyVector() {
    DbObject created = DbObject.create("HTclAnyVector");
    return created.handle();
  }

  public static void task_manager_eval_in_tcl_or_bad_alloc(String command) {
    MODULE.member("task").list("requests").add(DbObject.key("manager_eval_in_tcl_or_bad_alloc", command));
  }

  public static boolean task_manager_isTclCommandComplete(String name) {
    MODULE.member("task").list("requests").add(DbObject.key("manager_isTclCommandComplete", name));
    return MODULE.member("task").getBoolean(DbObject.key("manager_isTclCommandComplete", name));
  }

  public static boolean task_manager_is_forwarding_output_to_file() {
    MODULE.member("task").list("requests").add(DbObject.key("manager_is_forwarding_output_to_file"));
    return MODULE.member("task").getBoolean("manager_is_forwarding_output_to_file");
  }

  public static int task_manager_tcl_get_completion_code() {
    MODULE.member("task").list("requests").add(DbObject.key("manager_tcl_get_completion_code"));
    return MODULE.member("task").getInt("manager_tcl_get_completion_code");
  }

  public static String task_manager_tcl_get_result() {
    MODULE.member("task").list("requests").add(DbObject.key("manager_tcl_get_result"));
    return MODULE.member("task").getString("manager_tcl_get_result");
  }
}
