package ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.data.common.AppMode;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;

/**
 * Most-recent-first file paths, persisted under RECENT_FILES and capped by NUM_RECENT_FILES
 * (default 10).
 */
public final class RecentFiles
  {
  private Preferences prefs = Preferences.getInstance(); // preferences store
  private ArrayList<String> files; // list of currently recognized files

  public RecentFiles()
    {
    loadFiles();
    }

  private void loadFiles()
    {
    files = new ArrayList<String>();

    // read from pref store: delimited string to ArrayList
    final String session = prefs.getStringProperty("RECENT_FILES", null);
    if (session != null)
      {
      String fname; // individual file name
      int count = 0; // number of tokens found
      final int max = getMaxFiles(); // maximum number of tokens
      final StringTokenizer st = new StringTokenizer(session);

      // At most max tokens are read, and empty tokens count toward the cap. Tokens are kept
      // unnormalized, unlike in addFile.
      while (st.hasMoreTokens() && count++ < max)
        {
        fname = FileUtils2.decodeSpecialChars(st.nextToken());
        if (fname.isEmpty())
          {
          continue;
          }
        files.add(fname); // do not filter for existence
        }
      }
    else
      {
      files.addAll(prefs.getListProperty("RECENT_FILES", null));
      }

    // make sure the preferences stay in-synch with any changes in maximum recent files
    prefs.addListener(new RecentFilesPrefListener(this));
    }

  public int getMaxFiles()
    {
    return Preferences.getInstance().getPreference("NUM_RECENT_FILES", 10);
    }

  /**
   * Works only in GUI mode. Null names, empty names, and anything added while qfs_mode is enabled
   * are ignored.
   */
  public void addFile(final String name)
    {
    if (!AppEnvironment.isGuiMode())
      {
      return;
      }

    if ((name == null) || name.isEmpty() || AppMode.getCurrent().isEnabled("qfs_mode"))
      {
      return;
      }

    final String fname = FileUtils2.normalizeString(name);
    final int max = getMaxFiles();

    // if the file is already in the list, pull it to the front
    // if we're not at max, add it to the front
    if (StringUtils2.containsValue(files, fname))
      {
      // Removing before inserting keeps each path once and moves a repeated one to the front.
      files.remove(fname);
      }

    // add file to the front of the list
    files.add(0, fname);

    // trim back to max number of preferred files
    if (files.size() > max)
      {
      // Each add grows the list by at most one, so dropping the last entry restores the cap.
      files.remove(files.size() - 1);
      }

    // write to pref store
    final StringBuilder sb = new StringBuilder();

    Iterator it = files.iterator();
    while (it.hasNext())
      {
      sb.append(FileUtils2.encodeSpecialChars((String) it.next()));
      if (it.hasNext())
        {
        sb.append(" ");
        }
      }
    prefs.setListPreference("RECENT_FILES", files);

    // Save the preferences
    prefs.store();
    }

  public void removeFile(final String fileName)
    {
    // Matches the exact string given, without normalizing it first.
    files.remove(fileName);

    // write to pref store
    final StringBuilder sb = new StringBuilder();

    final Iterator it = files.iterator();
    while (it.hasNext())
      {
      sb.append(FileUtils2.encodeSpecialChars((String) it.next()));
      if (it.hasNext())
        {
        sb.append(" ");
        }
      }
    prefs.setListPreference("RECENT_FILES", files);

    // Save the preferences
    prefs.store();
    }

  public void clearFiles()
    {
    files.clear();

    // write to pref store
    prefs.setListPreference("RECENT_FILES", files);

    // Save the preferences
    prefs.store();
    }

  /**
   * Keeps the first max entries when NUM_RECENT_FILES shrinks. Nothing is written to the
   * preferences here.
   */
  public void trimFiles()
    {
    final int max = getMaxFiles();
    if (files.size() <= max)
      {
      return;
      }

    // clone the original list of files, clear the list, and start re-adding elements
    final ArrayList<String> ptLines = new ArrayList<String>(files);
    files.clear();

    int count = 0;
    final Iterator it = ptLines.iterator();
    while (count++ < max)
      {
      files.add((String) it.next());
      }
    }

  /**
   * Entries are normalized before checking. On any platform, missing or unreadable files on the
   * user drive are removed from files. A path that repeats after normalizing is returned once.
   */
  public Collection<String> getExistingFiles()
    {
    final ArrayList<String> ptLines = new ArrayList<String>(files);
    final ArrayList<String> results = new ArrayList<String>(files.size());

    for (final String fileName : ptLines)
      {
      final String fname = FileUtils2.normalizeString(fileName);
      final File f = new File(fname);

      if (FileUtils2.isOnUserDrive(f) && (!f.exists() || !f.canRead()))
        {
        files.remove(fname);
        }
      else
        {
        // skip duplicates
        if (!StringUtils2.containsValue(results, fname))
          {
          results.add(fname);
          }
        }
      }

    return results;
    }

  // ------------------------------------------------------------------
  // The same list under the names that the menus and the tasks use
  // ------------------------------------------------------------------

  /** The recent files that still exist (see getExistingFiles). */
  public Collection<String> getRecentFiles()
    {
    return getExistingFiles();
    }

  public void recordFile(final String name)
    {
    addFile(name);
    }

  public void clearRecentFiles()
    {
    clearFiles();
    }

  public void clearErrors()
    {
    clearFiles();
    }
  }
