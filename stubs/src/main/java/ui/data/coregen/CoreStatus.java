package ui.data.coregen;

import java.util.List;

/**
 * Stand-in for the native design database: the status of a core instance, as the database reports
 * it: the problems it lists for the core (the core's list "status": locked, out of date, ...) and
 * whether the core may be customized. It answers from the core instance it is made for.
 */
public class CoreStatus {

  private final CoreInstance core;

  public CoreStatus(CoreInstance core) {
    this.core = core;
  }

  /** The problems listed for the core, one a line; empty when it has none. */
  public List<String> getMessages() {
    return CoreInstance.statusOf(core);
  }

  /** Whether the core is fine as it stands: no problem is listed for it and it is not stale. */
  public boolean isOk() {
    return getMessages().isEmpty() && !core.isStale();
  }

  /** Whether the core may be customized: neither it nor its IP is locked, and it may be written. */
  public boolean isCustomizable() {
    return !core.isLocked() && !core.isIpLocked() && !core.isUpgradeLocked() && !core.isReadOnly();
  }

  @Override
  public String toString() {
    return String.join("\n", getMessages());
  }
}
