/*
 * Reads the extracted metadata JSON into plain strings, a kernel-to-instance-count map and a list
 * of clock name and frequency pairs. load parses the file with Jackson and, only when the root is
 * an object or array, runs the readers in a fixed order. The order matters: readCommandLine can
 * set platform from a -p or --platform option, and readPlatform runs last, keeps that value and
 * otherwise falls back to feature ROM names. Fields start empty and keep any value a reader could
 * not find.
 */
package ui.binarycontainer;

import static ui.utils.StringUtils2.isValid;
import static ui.utils.files.FileUtils2.isValidFile;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.Pair;

public class TordeNexMetadata {

  /**
   * Matches " -t hw_emu " or " --target hw "; the option needs whitespace on both sides, -t may
   * touch its value, and only the first match is used (group 1 for -t, group 2 for --target).
   */
  private static final Pattern TARGET_PATTERN =
      Pattern.compile("\\s-t\\s*(\\w+)\\s|\\s--target\\s+(\\w+)\\s");
  /**
   * Same shape for -p and --platform; the value must be word characters followed by whitespace.
   */
  private static final Pattern PLATFORM_PATTERN =
      Pattern.compile("\\s-p\\s*(\\w+)\\s|\\s--platform\\s+(\\w+)\\s");

  private String version = "";
  private String platform = "";
  private String timeStamp = "";
  private String commandLine = "";
  private String target = "";
  private Map<String, Integer> kernelInstances = new HashMap<>();
  private List<Pair<String, String>> clocks = new ArrayList<>();

  public void load(File tordenexMetadata) {
    final JsonNode metadata = readJson(tordenexMetadata);

    // A missing, unreadable or scalar document leaves every field unchanged.
    if (metadata == null || !metadata.isContainerNode()) {
      return;
    }

    readVersion(metadata);
    readTimeStamp(metadata);
    readCommandLine(metadata);
    readClocks(metadata, clocks);
    readKernels(metadata);
    readPlatform(metadata);
  }

  private void readPlatform(JsonNode metadata) {
    if (isValid(platform)) {
      return;
    }

    final JsonNode romsNode = metadata.at("/build_metadata/dsa/feature_roms");

    if (romsNode == null || romsNode.isMissingNode() || !romsNode.isArray()) {
      return;
    }

    // Each valid vbnvName overwrites the previous one, so with two usable ROMs the second one's
    // name is kept.
    for (Iterator<JsonNode> nodeIter = romsNode.elements(); nodeIter.hasNext(); ) {
      JsonNode currentROM = nodeIter.next();

      if (!currentROM.isContainerNode()) {
        continue;
      }

      final JsonNode vbnvNameNode = currentROM.get("vbnvName");

      if (vbnvNameNode == null || !vbnvNameNode.isValueNode()) {
        continue;
      }

      final String vbnvName = vbnvNameNode.textValue();

      if (!isValid(vbnvName)) {
        continue;
      }

      platform = vbnvName;
    }
  }

  private void readVersion(JsonNode metadata) {
    final JsonNode versionNode = metadata.at("/build_metadata/tordenex/generated_by/name");

    if (versionNode == null || versionNode.isMissingNode() || !versionNode.isValueNode()) {
      return;
    }

    final String toolName = versionNode.textValue();
    if (!isValid(toolName)) {
      return;
    }

    final JsonNode toolVersionNode = metadata.at("/build_metadata/tordenex/generated_by/version");

    if (toolVersionNode == null || toolVersionNode.isMissingNode() || !toolVersionNode.isValueNode()) {
      return;
    }

    final String toolVersion = toolVersionNode.textValue();
    if (!isValid(toolVersion)) {
      return;
    }

    // Both parts are required: name "gen" and version "1.0" give "gen 1.0".
    version = toolName + " " + toolVersion;
  }

  private void readTimeStamp(JsonNode metadata) {
    final JsonNode timeStampNode = metadata.at("/build_metadata/tordenex/generated_by/time_stamp");

    if (timeStampNode == null || timeStampNode.isMissingNode() || !timeStampNode.isValueNode()) {
      return;
    }

    final String timestamp = timeStampNode.textValue();
    if (isValid(timestamp)) {
      timeStamp = timestamp;
    }
  }

  private void readCommandLine(JsonNode metadata) {
    final JsonNode commandLineNode = metadata.at("/build_metadata/tordenex/generated_by/options");

    if (commandLineNode == null || commandLineNode.isMissingNode() || !commandLineNode.isValueNode()) {
      return;
    }

    final String commandLine = commandLineNode.textValue();
    if (isValid(commandLine)) {
      // The matchers below read the stored command line, so target and platform come from the same
      // text.
      this.commandLine = commandLine;

      final Matcher targetMatcher = TARGET_PATTERN.matcher(getCommandLine());
      if (targetMatcher.find()) {
        String hardware = targetMatcher.group(1);

        if (!isValid(hardware)) {
          hardware = targetMatcher.group(2);
        }

        if (isValid(hardware)) {
          // Stores the display name, not the CLI value: " -t hw_emu " gives "Hardware Emulation",
          // and an unrecognized value gives parseTarget's empty result.
          target = parseTarget(hardware);
        }
      }

      final Matcher platformMatcher = PLATFORM_PATTERN.matcher(getCommandLine());

      if (platformMatcher.find()) {
        String platformValue = platformMatcher.group(1);

        if (!isValid(platformValue)) {
          platformValue = platformMatcher.group(2);
        }

        if (isValid(platformValue)) {
          platform = platformValue;
        }
      }
    }
  }

  private void readKernels(JsonNode metadata) {
    final JsonNode userRegionsNode = metadata.at("/build_metadata/tordenex/user_regions");

    if (userRegionsNode == null || userRegionsNode.isMissingNode() || !userRegionsNode.isArray()) {
      return;
    }

    for (Iterator<JsonNode> userRegionIter = userRegionsNode.elements(); userRegionIter.hasNext(); ) {
      final JsonNode currentRegion = userRegionIter.next();

      if (!currentRegion.isContainerNode()) {
        continue;
      }

      final JsonNode kernelNode = currentRegion.get("kernels");

      if (kernelNode == null || !kernelNode.isArray()) {
        continue;
      }

      for (Iterator<JsonNode> kernelIter = kernelNode.elements(); kernelIter.hasNext(); ) {
        final JsonNode currentKernel = kernelIter.next();

        if (!currentRegion.isContainerNode()) {
          continue;
        }

        final JsonNode nameNode = currentKernel.get("name");

        if (nameNode == null || !nameNode.isValueNode()) {
          continue;
        }

        final String name = nameNode.textValue();
        // A new name starts at zero; an instances array then sets the count to its size, for
        // example 2 for two entries, and a later region naming the same kernel overwrites it.
        if (isValid(name)) {
          kernelInstances.putIfAbsent(name, 0);
        }

        final JsonNode instancesNode = currentKernel.get("instances");
        if (instancesNode != null && instancesNode.isArray()) {
          kernelInstances.put(name, instancesNode.size());
        }
      }
    }
  }

  /**
   * Appends to the caller's list, so a second load adds more pairs; the path starts at the
   * document root, outside build_metadata.
   */
  public static void readClocks(JsonNode metadata, List<Pair<String, String>> clocks) {
    final JsonNode clocksNode = metadata.at("/clock_freq_topology/m_clock_freq");

    if (clocksNode == null || !clocksNode.isArray()) {
      return;
    }

    for (Iterator<JsonNode> clocksIter = clocksNode.elements(); clocksIter.hasNext(); ) {
      final JsonNode clocksNode1 = clocksIter.next();

      if (!clocksNode1.isContainerNode()) {
        continue;
      }

      final JsonNode nameNode = clocksNode1.get("m_name");

      if (nameNode == null || !nameNode.isValueNode()) {
        continue;
      }

      final String name = nameNode.textValue();

      if (!isValid(name)) {
        continue;
      }

      final JsonNode freqNode = clocksNode1.get("m_freq_Mhz");
      if (freqNode == null || !freqNode.isValueNode()) {
        continue;
      }

      // textValue gives text only for JSON string nodes; {"m_name":"clk0","m_freq_Mhz":"300"}
      // becomes (clk0, 300 Mhz).
      final String freq = freqNode.textValue();
      if (!isValid(freq)) {
        continue;
      }

      clocks.add(new Pair<>(name, freq + " Mhz"));
    }
  }

  public static JsonNode readJson(File tordeNexMetadata) {
    // Returns null when FileUtils2 rejects the file or Jackson fails to read it; the IOException
    // is logged, not thrown.
    if (!isValidFile(tordeNexMetadata)) {
      return null;
    }

    try {
      final ObjectMapper objectMapper = new ObjectMapper();
      return objectMapper.readTree(tordeNexMetadata);
    } catch (IOException e) {
      AppEnvironment.logError(e);
      return null;
    }
  }

  public String getVersion() {
    return version;
  }

  public String getPlatform() {
    return platform;
  }

  public String getBuildTime() {
    return timeStamp;
  }

  public String getCommandLine() {
    return commandLine;
  }

  public String getTarget() {
    return target;
  }

  public Map<String, Integer> getKernelInstances() {
    // Returns the map itself, not a copy, as getClocks does with its list.
    return kernelInstances;
  }

  public List<Pair<String, String>> getClocks() {
    return clocks;
  }

  static String parseTarget(String target) {
    // Compares exact CLI values in enum order and is case-sensitive: "hw" gives "Hardware" but
    // "HW" falls through.
    if (TargetType.UNKNOWN.getCliValue().equals(target)) {
      return TargetType.UNKNOWN.getDisplayName();
    } else if (TargetType.SW_EMU.getCliValue().equals(target)) {
      return TargetType.SW_EMU.getDisplayName();
    } else if (TargetType.HW_EMU.getCliValue().equals(target)) {
      return TargetType.HW_EMU.getDisplayName();
    } else if (TargetType.HW.getCliValue().equals(target)) {
      return TargetType.HW.getDisplayName();
    }

    return "";
  }

}
