package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A step of a build, such as the v++ run: in the summary an object such as
 * {"name": "v++", "args": ["-t", "hw_emu", "-l"], "build_dir": "/work/project", "status": "PASSED",
 * "start": "2020-05-11T18:03:02Z", "end": "2020-05-11T18:10:40Z", "ini_files": ["link.ini"]}.
 */
public class BuildStep {
  public enum BuildStatus {
    UNKNOWN, RUNNING, PASSED, FAILED, PARTIALLY_DONE
  }

  /**
   * A configuration file that the step read, with its text.
   */
  public static class IniFile {
    public final Path m_file;
    public final String m_content;

    IniFile(Path file, String content) {
      m_file = file;
      m_content = content;
    }
  }

  private final String name;
  private final List<String> args = new ArrayList<>();
  private final Path buildDir;
  private final BuildStatus status;
  private final Date startTimestamp;
  private final Date endTimestamp;
  private final List<IniFile> iniFiles = new ArrayList<>();

  BuildStep(JsonNode node, Summary summary) {
    name = Summary.getText(node, "name");
    // A missing "args" gives an empty list; each arg is kept as text.
    node.path("args").forEach(arg -> args.add(arg.asText()));
    buildDir = summary.resolve(node.path("build_dir"));
    // A missing or unrecognized status becomes UNKNOWN.
    status = BuildTarget.getStatus(node);
    startTimestamp = Summary.getDate(node, "start");
    endTimestamp = Summary.getDate(node, "end");
    // Each configuration file's text is read here, once, when the summary is loaded.
    summary.resolveAll(node.path("ini_files")).forEach(file -> iniFiles.add(new IniFile(file, summary.readText(file))));
  }

  public String getName() {
    return name;
  }

  public List<String> getArgs() {
    return args;
  }

  public Path getBuildDir() {
    return buildDir;
  }

  BuildStatus getStatus() {
    return status;
  }

  public Date getStartTimestamp() {
    return startTimestamp;
  }

  public Date getEndTimestamp() {
    return endTimestamp;
  }

  /**
   * Milliseconds from start to end, or -1 when either is unknown.
   */
  public long getDuration() {
    // For example, a start of 18:03:02 and an end of 18:10:40 give 458000.
    return (startTimestamp != null && endTimestamp != null) ? endTimestamp.getTime() - startTimestamp.getTime() : -1L;
  }

  public List<IniFile> getIniFiles() {
    return iniFiles;
  }
}
