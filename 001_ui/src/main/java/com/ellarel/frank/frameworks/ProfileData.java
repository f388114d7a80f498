package com.ellarel.frank.frameworks;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

/**
 * What a run summary records of the run: {"build_flow": "Hardware Emulation", "total_time": 2500.5,
 * "epoch_time": 1589220000000, "devices": ["board-0"]}, times in milliseconds, the epoch time
 * being when the run ended.
 */
public class ProfileData {
  private final String buildFlow;
  private final double totalTime;
  private final long epochTime;
  private final List<String> devices = new ArrayList<>();

  ProfileData(JsonNode node) {
    buildFlow = Summary.getText(node, "build_flow");
    // A missing or non-numeric total_time becomes NaN rather than 0, so an unknown time stays
    // distinct from a zero one.
    totalTime = node.path("total_time").isNumber() ? node.path("total_time").asDouble() : Double.NaN;
    // asLong gives 0 when epoch_time is missing or not a number.
    epochTime = node.path("epoch_time").asLong();
    // A missing "devices" has no elements, so the list stays empty.
    node.path("devices").forEach(device -> devices.add(device.asText()));
  }

  public String getBuildFlow() {
    return buildFlow;
  }

  /**
   * Milliseconds that the run took, NaN when unknown.
   */
  public double getTotalTime() {
    return totalTime;
  }

  public long getEpochTime() {
    return epochTime;
  }

  /**
   * This is the held list itself, so changes by a caller show in this object.
   */
  public List<String> getDevices() {
    return devices;
  }
}
