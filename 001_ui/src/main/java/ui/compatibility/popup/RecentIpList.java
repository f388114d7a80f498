/*
 * Keeps the most recently used IP locations, newest first, mirrored in the RECENT_IP preference.
 * The list is loaded once at construction and capped by NUM_RECENT_IP, and a
 * RecentIpPreferenceListener trims it when that limit changes. addRecentIp and removeRecentIp
 * write the list back as a string list and store preferences. getExistingRecentIps filters out
 * user-drive entries that are missing or unreadable.
 */
package ui.compatibility.popup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.frmwork.Preferences;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;

public final class RecentIpList
{
  private final Preferences preferences = Preferences.getInstance();

  private ArrayList<String> recentIps;

  public RecentIpList()
  {
    loadRecentIps();
  }

  private void loadRecentIps()
  {
    recentIps = new ArrayList<String>();

    // The whitespace-separated string form is read first; only when it is absent does the
    // string-list form supply the entries.
    String ipsStr = preferences.getString("RECENT_IP", null);

    if (ipsStr != null)
    {
      int nr = 0;
      int max = getMaxRecentIps();

      StringTokenizer st = new StringTokenizer(ipsStr);
      // nr counts every token, empty ones included, so at most max tokens are examined; with max 5
      // the sixth token is never read.
      while (st.hasMoreTokens() && ++nr <= max)
      {
        String ip = st.nextToken();
        ip = FileUtils2.decodeSpecialChars(ip);
        if (ip.isEmpty())
          continue;

        recentIps.add(ip);
      }
    }
    else
    {
      recentIps.addAll(preferences.getStringList("RECENT_IP", null));
    }

    // Registered once per load; this listener is what calls trimRecentIps.
    preferences.addListener(new RecentIpPreferenceListener(this));
  }

  /**
   * Keeps the first getMaxRecentIps entries, which are the newest, and drops the rest; a list
   * already within the limit is left alone, and only memory changes here.
   */
  final void trimRecentIps()
  {
    int numIps = getMaxRecentIps();

    if (recentIps.size() <= numIps)
      return;

    ArrayList<String> initialList = new ArrayList<String>(recentIps);
    recentIps.clear();
    
    int i = 0;
    for (String aStr : initialList)
    {
      if (i ++ < numIps)
        recentIps.add(aStr);
    }
  }

  int getMaxRecentIps()
  {
    // Falls back to 5 when NUM_RECENT_IP is unset.
    return Preferences.getInstance().getPreference(
        "NUM_RECENT_IP",
        5);
  }

  /**
   * Moves the given IP directory to the top of the recent list and stores the list.
   * 
   * @param dirName
   */
  public void addRecentIp(String dirName)
  {
    if (!AppUtils.isGuiMode())
      return;

    if (dirName == null || dirName.isEmpty())
      return;

    int max = getMaxRecentIps();

    // Removing an existing copy before inserting at index 0 moves it to the top instead of
    // duplicating it.
    if (StringUtils2.contains(recentIps, dirName))
      recentIps.remove(dirName);

    recentIps.add(0, dirName);

    // Drops the single last entry when the insert pushed the size over the limit; with max 5, five
    // entries plus a new location make six, and the oldest is removed.
    if (recentIps.size() > max)
      recentIps.remove(recentIps.size() - 1);

    StringBuilder sb = new StringBuilder();
    Iterator<String> iter = recentIps.iterator();
    while (iter.hasNext())
    {
      String ip = iter.next();
      sb.append(FileUtils2.encodeSpecialChars(ip));
      if (iter.hasNext())
        sb.append(" ");
    }

    preferences.setStringList("RECENT_IP", recentIps);
    preferences.store();
  }

  public void removeRecentIp(String filePath)
  {
    recentIps.remove(filePath);
    StringBuilder sb = new StringBuilder();
    Iterator<String> iter = recentIps.iterator();
    while (iter.hasNext())
    {
      String ip = iter.next();
      sb.append(FileUtils2.encodeSpecialChars(ip));
      if (iter.hasNext())
        sb.append(" ");
    }

    preferences.setStringList("RECENT_IP", recentIps);

    preferences.store();
  }

  public void clearRecentIps()
  {
    recentIps.clear();
    preferences.setStringList("RECENT_IP", recentIps);
    preferences.store();
  }

  public Collection<String> getExistingRecentIps()
  {
    // Iterates a copy because entries are removed from recentIps inside the loop, which would
    // break iteration over the list itself.
    ArrayList<String> ipsCopy = new ArrayList<String>(recentIps);

    ArrayList<String> ips = new ArrayList<String>(recentIps.size());

    for (String aIp : ipsCopy)
    {
      File ipFile = new File(aIp);

      // Only entries on a user drive are checked, and others are returned as they are; removed
      // entries leave the in-memory list only, as nothing here stores preferences.
      if (FileUtils2.isOnUserDrive(ipFile))
          if (!ipFile.exists() || !ipFile.canRead())
          // User drive? If not exist or not read access, remove!
          {
            recentIps.remove(aIp);
            continue;
          }
      ips.add(aIp);
    }
    return ips;
  }
}
