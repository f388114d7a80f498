package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

/**
 * A report that a summary names: its kind, the form of its file and the file, or its content held
 * in the summary itself. In the summary it is an object such as
 * {"type": "GLOBAL_SYSTEM_ESTIMATE", "file_type": "TEXT", "file": "reports/link/estimate.xtxt",
 * "name": "System Estimate", "timestamp": "2020-05-11T18:03:02Z"}, with "content" (text, or JSON)
 * in place of "file" for a report held in the summary.
 */
public class Report {
  public enum ReportType {
    APPLICATION_TIMELINE, PROFILE_SUMMARY, KERNEL_PROFILE, KERNEL_TRACE, XRT_POWER_PROFILE, VP_TRACE,
    OPERATION_TRACE, WAVEFORM_DATABASE, GLOBAL_RULECHECK_GUIDANCE, GLOBAL_SYSTEM_ESTIMATE,
    GLOBAL_REPORT_UTILIZATION, GLOBAL_UTILIZATION_SYNTHESIS, GLOBAL_UTILIZATION_PLACEMENT,
    GLOBAL_UTILIZATION_ROUTE, GLOBAL_REPORT_TIMING_SUMMARY, KERNEL_HLS_CSYNTH, KERNEL_HLS_DRC_SYNTHESIS,
    KERNEL_HLS_REPORT, SYSTEM_DIAGRAM, SYSTEM_DIAGRAM_PLUS, TORDENEX_INFO, AIE_MAPPING_ANALYSIS,
    AIE_PACKET_SWITCHING, AIE_DMA_ANALYSIS, AIE_DMA_LOCK, AIE_COMPILER_WORKDIR, AIE_GRAPH_MAPPED,
    AIE_GRAPH_PARTITION, AIE_CONTRAINTS, AIE_ROUTER_SOLUTION, AIE_INSTR_PROFILE, AIE_FUNCT_PROFILE,
    AIE_EVENT_TRACE, AIE_EVENT_DYNAMIC_CONFIG, STATE_SNAPSHOT, VARIABLE_CHANGE_DUMP
  }

  /**
   * FT_UNKNOWN, when asked for, matches a report of any file type.
   */
  public enum FileType {
    FT_UNKNOWN, TEXT, XML, JSON, BINARY, BINARY_PROTOBUF, DIR
  }

  private final ReportType reportType;
  private final FileType fileType;
  private final Path reportFile;
  private final String displayName;
  private final Date logTimestamp;
  private final byte[] content;

  private Report(ReportType reportType, FileType fileType, Path reportFile, String displayName, Date logTimestamp,
      byte[] content) {
    this.reportType = reportType;
    this.fileType = fileType;
    this.reportFile = reportFile;
    this.displayName = displayName;
    this.logTimestamp = logTimestamp;
    this.content = content;
  }

  /**
   * The report that NODE describes in SUMMARY; null when its type is none that is known here.
   */
  static Report read(JsonNode node, Summary summary) {
    ReportType type;
    FileType fileType = FileType.FT_UNKNOWN;
    try {
      // An unknown type or file_type name makes valueOf throw. The entry is then dropped rather
      // than failing the whole summary.
      type = ReportType.valueOf(node.path("type").asText());
      // Without file_type the report stays FT_UNKNOWN, which a request for any file type matches.
      if (node.has("file_type")) {
        fileType = FileType.valueOf(node.path("file_type").asText());
      }
    } catch (IllegalArgumentException exc) {
      return null;
    }
    // A missing or empty "file" resolves to null, which marks a report held in the summary.
    Path file = summary.resolve(node.path("file"));
    JsonNode text = node.get("content");
    // Textual content is kept as its string, and any other JSON as its serialized text, both
    // encoded as UTF-8.
    byte[] content = (text == null) ? null
        : (text.isTextual() ? text.asText() : text.toString()).getBytes(StandardCharsets.UTF_8);

    String name = Summary.getText(node, "name");
    if (name == null) {
      // The display name falls back to the file's name, else the type's enum name.
      name = (file != null) ? file.getFileName().toString() : type.toString();
    }
    // An entry without a time counts as logged when its file was last written.
    Date timestamp = Summary.getDate(node, "timestamp");
    if (timestamp == null) {
      // File.lastModified is 0 for a missing file, so a missing file and a report without a file
      // both fall back to the epoch.
      timestamp = new Date((file != null) ? file.toFile().lastModified() : 0L);
    }
    return new Report(type, fileType, file, name, timestamp, content);
  }

  public ReportType getReportType() {
    return reportType;
  }

  public FileType getFileType() {
    return fileType;
  }

  /**
   * Null for a report held in the summary.
   */
  public Path getReportFile() {
    return reportFile;
  }

  public String getDisplayName() {
    return displayName;
  }

  /**
   * When the summary logged the report.
   */
  public Date getLogTimestamp() {
    return logTimestamp;
  }

  public boolean supportsFileAsByteArray() {
    return content != null;
  }

  /**
   * Returns the held array itself, or null for a report read from a file.
   */
  public byte[] getFileAsByteArray() {
    return content;
  }

  /**
   * Reports are the same when they are of the same type and file, or content.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Report that = (Report) o;
    // The display name and timestamp are left out, so entries that differ only in those are equal.
    // hashCode uses the same fields.
    return reportType == that.reportType && fileType == that.fileType && Objects.equals(reportFile, that.reportFile)
        && Arrays.equals(content, that.content);
  }

  @Override
  public int hashCode() {
    // Arrays.hashCode hashes the array's bytes to match Arrays.equals, whereas hashing the array
    // object would go by identity.
    return Objects.hash(reportType, fileType, reportFile, Arrays.hashCode(content));
  }

  /**
   * Opens the report in the analyzer, from its file; a report held in the summary itself (no
   * file) is not opened.
   */
  public void open() {
    if (reportFile != null) {
      ui.analyzer.config.AppContext2.openSingleFile(reportFile.toString());
    }
  }
}
