package ui.programming;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;

/**
 * Manages the most recently used hardware servers and targets.
 */
public class RecentHardwareHistory {

  /**
   * This server is never added to the recent server list.
   */
  public static final String LOCALHOST = "localhost";

  private static final Preferences preferences = Preferences.getInstance();

  /**
   * Returns all of the recent hardware servers from the preferences file. This will be used for
   * both HwServers and VxcServers
   * 
   * @return the list of names.
   */
  public static ArrayList<String> getRecentHardwareServers() {
    
    // Keeps at most 15 names.
    return loadRecentList("RECENT_HARDWARE_SERVERS", 15, 
        "NUM_RECENT_HARDWARE_SERVERS");
  }
  
  /**
   * Returns all of the recent hardware servers from the preferences file. This will be used for
   * both XvcServers and VxcServers
   * 
   * @return the list of names.
   */
  public static ArrayList<String> getRecentVxcServers() {
    
    return loadRecentList("RECENT_VXC_SERVERS", 15, 
        "NUM_RECENT_XVC_SERVERS");
  }
  
  /**
   * Reads a space-separated string property if present, keeping at most maxSize tokens. Otherwise
   * it falls back to the list property, and the count written to sizeProperty is then 0.
   */
  public static ArrayList<String> loadRecentList(String basePropertyName, int maxSize, 
      String sizeProperty) {
    
    String tokens = preferences.getStringProperty(basePropertyName, null);
    int recentCount = 0;
    ArrayList<String> items = new ArrayList<String>(maxSize);

    if (tokens != null) {
      StringTokenizer st = new StringTokenizer(tokens);
      while (st.hasMoreTokens() && recentCount++ < maxSize) {
        String name = st.nextToken();
        if (name != null)
          items.add(name);
      }
      
    } else {
      items.addAll(preferences.getListProperty(basePropertyName, null));
    }

    // Update the recent item count
    preferences.setIntPreference(sizeProperty, recentCount);

    return items;
  }

  /**
   * Adds the specified server to the recent server list. If the item is already defined in the list
   * the item is moved to the top of the list.
   * 
   * @param server
   */
  public static void addRecentServer(boolean using2021, String server, boolean storeImmediate) {
    // The comparison is case-sensitive, unlike the duplicate check below.
    if (server.equals(LOCALHOST)) {
      return;
    }
    
    // using2021 selects the VXC list and its count key. The two lists are never mixed.
    ArrayList<String> items = using2021 ? getRecentVxcServers() : getRecentHardwareServers();

    // Check to see if the server is already defined in the list
    // and remove it for now.
    Iterator<String> iterator = items.iterator();
    while (iterator.hasNext()) {
      String str = iterator.next();

      // Matching ignores case and removes only the first match. The new spelling then goes to the
      // top.
      if (str.equalsIgnoreCase(server)) {
        items.remove(str);
        break;
      }
    }

    items.add(0, server);

    // i ends as min(15, size), and that is the count stored. The whole items list is passed to the
    // list preference. E.g. 20 items gives a count of 15.
    int len = Math.min(15, items.size());
    StringBuilder sb = new StringBuilder();
    
    int i = 0;
    String str;
    iterator = items.iterator();

    // Join at most 15 items into the string
    while (iterator.hasNext()) {
      str = iterator.next();

      if (i > 0)
        sb.append(" ");

      sb.append(str);

      if (++i >= len)
        break;
    }

    if (using2021) {
      preferences.setListPreference("RECENT_VXC_SERVERS", items);
      preferences.setIntPreference("NUM_RECENT_XVC_SERVERS", i);

    } else {
      preferences.setListPreference("RECENT_HARDWARE_SERVERS", items);
      preferences.setIntPreference("NUM_RECENT_HARDWARE_SERVERS", i);
    }

    if (storeImmediate)
      preferences.store();
  }

  /**
   * Returns the most recently used targets from the users preference file.
   * 
   * @return the list or recent targets. If no recent targets have been defined an empty list is
   *         returned.
   */
  public static ArrayList<String> getRecentTargets() {
    // Same parsing as loadRecentList with a limit of 15, but each name has its server prefix
    // stripped.
    String tokens = preferences.getStringProperty("RECENT_HARDWARE_TARGETS", null);

    int recentCount = 0;
    ArrayList<String> items = new ArrayList<String>(15);

    if (tokens != null) {
      StringTokenizer st = new StringTokenizer(tokens);
      while (st.hasMoreTokens() && recentCount++ < 15) {
        String name = st.nextToken();
        if (name != null)
          items.add(stripPrefix(name));
      }
    } else {
      items.addAll(preferences.getListProperty("RECENT_HARDWARE_TARGETS", null));
    }

    // Update the recent target count
    preferences.setIntPreference("NUM_RECENT_HARDWARE_TARGETS", recentCount);

    return items;
  }
  
  /**
   * Only when extended names are off. E.g. "a:1,b:2" becomes "b:2", while "a:1,XVC:2" and "a,b:2"
   * stay whole.
   */
  private static String stripPrefix(String target) {
    if (!AppEnvironment.useExtendedTargetNames()) {
      // Drop the leading server token
      String[] strs = target.split(",");
      if (strs.length >= 2 && strs[0].contains(":") && !strs[1].contains("XVC") && strs[1].contains(":")) {
        return target.substring(target.indexOf(',') + 1, target.length());
      }
    }
    return target;
  }

  /**
   * Clears the recent targets list.
   */
  public static void clearRecentTargets() {
    // Stores immediately, whereas the add methods store only when asked.
    preferences.removeProperty("NUM_RECENT_HARDWARE_TARGETS");
    preferences.setListPreference("RECENT_HARDWARE_TARGETS", new ArrayList(0));
    preferences.store();
  }
  
  /**
   * Compares the first 2 comma fields after stripping, or 3 with extended names. A stored target that
   * stripping leaves too short is compared unstripped, since it may be stripped already. Both targets need
   * at least that many fields, or indexing throws ArrayIndexOutOfBoundsException.
   */
  private static boolean sameTarget(String target1, String target2) {
    String tokens1 [] = stripPrefix(target1).split(",");
    String tokens2 [] = stripPrefix(target2).split(",");
    int count = AppEnvironment.useExtendedTargetNames() ? 3 : 2;
    if (tokens1.length < count)
      tokens1 = target1.split(",");
    for (int i=0; i<count; i++) {
      if (!tokens1[i].equals(tokens2[i])) {
        return false;
      }
    }
    
    return true;
  }

  /**
   * Adds the specified target to the top of the recent target list.
   * 
   * @param target the target name.
   * @param storeImmediate if <code> true </code> the history is immediately stored in the
   *        preferences file.
   */
  @SuppressWarnings("unused")
  public static void addRecentTarget(String target, boolean storeImmediate) {
    ArrayList<String> items = getRecentTargets();

    // Check to see if the target is already defined in the list
    // and remove it for now.
    if (items != null) {
      // Removes only the first matching target. The loop breaks right after removing, before the
      // iterator is used again.
      for (String item : items) {
        if (sameTarget(item, target)) {
          items.remove(item);
          break;
        }
      }
  
      items.add(0, target);
    }

    int len = Math.min(15, items != null ? items.size() : 0);
    StringBuilder sb = new StringBuilder();

    int i = 0;
    if (items != null) {
      for (String str : items) {
        if (i > 0)
          sb.append(" ");
        sb.append(str);

        if (++i >= len)
          break;
      }
    }

    preferences.setListPreference("RECENT_HARDWARE_TARGETS", items);
    preferences.setIntPreference("NUM_RECENT_HARDWARE_TARGETS", i);

    if (storeImmediate)
      preferences.store();
  }
}
