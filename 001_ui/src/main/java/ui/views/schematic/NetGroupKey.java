package ui.views.schematic;

import java.util.HashSet;

import ui.data.addr.BlockObject;

/**
 * Used in the hashmap to create the netGroups (The NetBundler).
 */
public class NetGroupKey {
  private HashSet<BlockObject> pinSet;
  private Object bundleType;// type of the nets or buses
  private Object netKey;// direction block of the nets or buses
  private boolean hardened;
  /**
   * Stored but not used by equals or hashCode.
   */
  final NetBundler owner;

  public NetGroupKey(NetBundler net, HashSet ps, Object nb, Object nk, boolean b) {
    owner = net;
    pinSet = ps;
    bundleType = nb;
    netKey = nk;
    hardened = b;
  }

  public boolean isHardened() {
    return hardened;
  }

  // the pin set only takes part through the hash code
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof NetGroupKey)) {
      // For a non-NetGroupKey this falls back to identity, so it is always false.
      return super.equals(obj);
    }
    NetGroupKey nc = (NetGroupKey) obj;
    boolean large;
    boolean half = (bundleType == null && nc.bundleType == null) ||
                   (bundleType != null && nc.bundleType != null && bundleType.equals(nc.bundleType));
    large = (netKey == null && nc.netKey == null) ||
            (netKey != null && nc.netKey != null && netKey.equals(nc.netKey));
    large &= hardened == nc.hardened;
    large &= half;
    return large;
  }

  @Override
  public int hashCode() {
    return pinSet.hashCode();
  }
}
