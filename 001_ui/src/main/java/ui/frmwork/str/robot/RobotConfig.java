/*
 * Shared constants for the GUI robot tests: retry counts, delays and timeouts, file and directory
 * names, text separators, and button and skip labels.
 */
package ui.frmwork.str.robot;

import ui.utils.AppEnvironment;

public class RobotConfig {
  
  /**
   * Not final, unlike the rest, so code may change it at runtime.
   */
  public static int maxRetries = 65;

  public final static String STATEMENT_SEPARATOR = " ; ";


  public final static String SENTENCE_END = ". ";

  public final static String GUI_TEST_PATH = "regression/gui";
  public final static String INTERNAL_GUI_WORK_DIR = "TEST_WORK_internal_gui_lnx64";
  public final static String WORK_DIR = "TEST_WORK_lnx64";

   
  public final static int LINE_LIMIT = 40;

  
  public static final String OPEN_SYNTHESIZED_LABEL = "Open Synthesized Design";

  public static final String OPEN_ELABORATED_LABEL = "Open Elaborated Design";

  public static final String OPEN_IMPLEMENTED_LABEL = "Open Implemented Design";

  public static final String[] BUTTON_LABELS;

  /**
   * 60 on Linux as reported by AppEnvironment, 50 on any other platform.
   */
  public static final int CLICK_DELAY = AppEnvironment.isLinux() ? 60 : 50;
  
  public static final long SHORT_TIMEOUT = 45000L;

  public static final long LONG_TIMEOUT = 180000L;

  public static final int WAIT_TIMEOUT = 10000;
  

  public static final int DEFAULT_DELAY = 1000;

 
  public static final int RETRY_COUNT = 3;
  public static final int MAX_ATTEMPTS = 10;
  public static final String COMMENT_SEPARATOR = " // ";

 
  public static final int DIALOG_DELAY = 750;

  public static final int KEY_DELAY = 50;

  public static final String ROBOT_SOURCE_FILE = "ROBOT.java";
  public static final String ROBOT_FILE_NAME = "ROBOT.java";
  public static final String TEST_CLASS_NAME = "SDXRobotTest";
  public static final String TEST_FILE_NAME = "SDXRobotTest.java";
  

  
  
  /**
   * All thirteen entries are lower case; the array reference is final but its elements can still
   * be reassigned.
   */
  protected final static String[] SKIP_LABELS = {
    "ok", "yes", "no", "cancel", "continue", "apply", "background",
    "debug", "open recent project", "open recent checkpoint", "open recent file",
    "save project as", "open design",
  };
  

  static {
    // Filled in the static initializer, which runs during class initialization, so the eight
    // labels are set before any code can read them.
    BUTTON_LABELS = new String[] {"Apply", "OK", "Yes", "No", "Cancel", "Close", "Open", "Continue"};
    
  }

}
