/*
 * Classifies summary files by their file-name extension and provides the message printing and
 * process exit used by the command. Each check compares the extension exactly with one of five
 * fixed names.
 */
package privelio;

import java.nio.file.Path;
import java.util.Arrays;

import org.apache.commons.io.FilenameUtils;

public class Utils {
  private static final String LINK_SUMMARY = "link_summary";
  private static final String COMPILE_SUMMARY = "compile_summary";
  private static final String RUN_SUMMARY = "run_summary";
  private static final String AIE_COMPILE_SUMMARY = "aiecompile_summary";
  private static final String AIE_RUN_SUMMARY = "aierun_summary";

  /**
   * The extension is the text after the last dot, so "x.link_summary" matches but
   * "x.link_summary.bak" does not; matching is case-sensitive.
   */
  static boolean isLinkSummary(Path path) {
    return FilenameUtils.getExtension(path.toString()).equals(LINK_SUMMARY);
  }

  static boolean isCompileSummary(Path path) {
    return FilenameUtils.getExtension(path.toString()).equals(COMPILE_SUMMARY);
  }

  static boolean isRunSummary(Path path) {
    return FilenameUtils.getExtension(path.toString()).equals(RUN_SUMMARY);
  }

  static boolean isAieCompileSummary(Path path) {
    return FilenameUtils.getExtension(path.toString()).equals(AIE_COMPILE_SUMMARY);
  }

  static boolean isAieRunSummary(Path path) {
    return FilenameUtils.getExtension(path.toString()).equals(AIE_RUN_SUMMARY);
  }

  static boolean isValidSummary(Path path) {
    String extension = FilenameUtils.getExtension(path.toString());

    return Arrays.asList(getSupportedSummaryExtensions()).contains(extension);
  }

  /**
   * Builds a new array on each call; its order sets the order shown in the error message.
   */
  static String[] getSupportedSummaryExtensions() {
    return new String[] {LINK_SUMMARY, COMPILE_SUMMARY, RUN_SUMMARY, AIE_COMPILE_SUMMARY, AIE_RUN_SUMMARY};
  }

  static String getSupportedSummaryExtensionsAsString() {
    return String.join(", ", getSupportedSummaryExtensions());
  }

  static void printErrorMessage(String message) {
    System.err.println(String.format("ERROR: %s", message));
  }

  static void printInfoMessage(String message) {
    System.out.println(String.format("INFO: %s", message));
  }

  /**
   * Ends the JVM immediately; callers rely on it never returning.
   */
  static void abnormalTermination() {
    System.exit(1);
  }
}
