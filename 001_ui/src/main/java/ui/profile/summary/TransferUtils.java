/*
 * Holds shared helpers for the profile summary tables. It maps a rule spec's key to the report
 * section it belongs in, builds table names from a report type, and turns HTML column titles into
 * plain labels for the column enums. It also keeps placeholder tags, a note suffix, and light and
 * dark four-colour palettes.
 */
package ui.profile.summary;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.utils.StringUtils2;

/**
   Data utilities.
*/
public class TransferUtils {
  /**
   * Keys with no case here leave the result as ProfileSection.NONE, and a null key makes the
   * string switch throw NullPointerException.
   */
  public static ProfileSection toCategory(RuleSpec spec) {
    ProfileSection section = ProfileSection.NONE;
    String key = spec.getKey();
    switch (key) {
    case "HOST_READ_TRANSFER_SIZE":
    case "HOST_WRITE_TRANSFER_SIZE":
    case "HOST_READ_TRANSFER_UTIL":
    case "HOST_WRITE_TRANSFER_UTIL": section = ProfileSection.HOST_DATA_TRANSFER; break;
    case "KERNEL_READ_TRANSFER_SIZE":
    case "KERNEL_WRITE_TRANSFER_SIZE":
    case "KERNEL_READ_TRANSFER_UTIL":
    case "KERNEL_WRITE_TRANSFER_UTIL":
    case "MEMORY_READ_TRANSFER_UTIL":
    case "MEMORY_WRITE_TRANSFER_UTIL": section = ProfileSection.KERNEL_DATA_TRANSFER; break;
    case "CU_UTIL":
    case "UNUSED_CUS":
    case "OVERUSED_CUS":
    case "DATAFLOW_ACCELERATION":
    case "KERNEL_PARALLEL_EXECUTION":
    case "KERNEL_COUNT": section = ProfileSection.CU_UTIL; break;
    case "KERNEL_STREAM_STALL":
    case "KERNEL_STREAM_STARVE":
    case "KERNEL_STREAM_TRANSFER_RATE": section = ProfileSection.STREAM_DATA_TRANSFER; break;
    case "KERNEL_STALL": section = ProfileSection.CU_STALL_EXEC; break;
    case "HOST_MIGRATE_MEM": section = ProfileSection.API_CALLS; break;      
    }
    return section;
  }

  /** creates table name */
  public static String tableName(ReportType type) {
    // Appends TABLE straight after the type name, so HOST_TRANSFER gives VITIS_HOST_TRANSFERTABLE.
    return "VITIS_" + type.name() + "TABLE";
  }

  /** create column label from column title */
  public static String toLabel(String title) {
    if (title == null) {
      return "";
    }
    // Units are cut at the first " (" only when it is past index 0, so "<html>Total<br>Time (ms)"
    // becomes "<html>Total<br>Time".
    int unitsAt = title.indexOf(" (");
    if (unitsAt > 0) {
      title = title.substring(0, unitsAt);
    }
    // Lowercasing runs before the tags are removed, and the break becomes a space, so the example
    // becomes "total time" and then "total time:" before StringUtils2.capitalize.
    title = title.toLowerCase()
      .replace("<html>", "")
      .replace("<br>", " ")
      .replace("</html>", "");
    title = StringUtils2.capitalize(title + ":");
    return title;
  }

  public final static String DIR_TAG = "!DIR!";
  public static final String DIR_GERUND_TAG = "!DIR_GERUND!";
  /**
   * Non-breaking spaces keep the note from wrapping between its words.
   */
  public final static String ESTIMATED_NOTE_SUFFIX = " (includes\u00a0estimated\u00a0device\u00a0times)";
  
  /**
   * Both palettes are mutable ArrayList copies of four fixed colours, and the light and dark lists
   * pair up by index.
   */
  public final static List<Color> LIGHT_PALETTE = new ArrayList<Color>(List.of(
    new Color(114, 147, 203)
    ,new Color(225, 151, 76)
    ,new Color(132, 186, 91)
    ,new Color(211, 94, 96)
    ));
  
  public final static List<Color> DARK_PALETTE = new ArrayList<Color>(List.of(
    new Color(57, 106, 177)
    ,new Color(218, 124, 48)
    ,new Color(62, 150, 81)
    ,new Color(204, 37, 41)
    ));
}
