package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the main entry of the host when the Java program
 * starts it. It keeps the kind of application that the program runs as (the names that
 * PlanAhead passes: the default, the lab edition, the analyzer, xpp).
 */
public class rdimaini {

  private static final DbObject MAIN = DbObject.create("rdimaini");

  public static void initWhenStartingFromJava(String appKind) {
    MAIN.set("appKind", appKind);
    MAIN.set("startedFromJava", true);
  }
}
