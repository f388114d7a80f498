package ui.data.experiment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native design database: the flows that runs can use. A flow is supported
 * unless it was marked unsupported (see setSupported).
 */
public class FlowManager {

  private final List<String> unsupported = new ArrayList<>();

  public boolean isSupported(Flow flow) {
    return flow != null && !unsupported.contains(flow.toString());
  }

  public void setSupported(Flow flow, boolean supported) {
    unsupported.remove(flow.toString());
    if (!supported) {
      unsupported.add(flow.toString());
    }
  }
}
