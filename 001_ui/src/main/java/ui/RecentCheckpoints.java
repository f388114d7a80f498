package ui;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.data.common.AppMode;
import ui.frmwork.Preferences;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;

/**
 * Most-recent-first checkpoint paths, persisted under RECENT_CHECKPOINTS and capped by
 * NUM_RECENT_CHECKPOINTS (default 10).
 */
public final class RecentCheckpoints
  {
  private Preferences prefs = Preferences.getInstance(); // preferences store
  private ArrayList<String> checkpoints; // list of currently recognized checkpoints

  public RecentCheckpoints()
    {
    loadCheckpoints();
    }

  private void loadCheckpoints()
    {
    checkpoints = new ArrayList<String>();

    // read from pref store: delimited string to ArrayList
    final String session = prefs.getStringProperty("RECENT_CHECKPOINTS", null);
    // A stored space-separated string takes priority over the list property. Each token is decoded
    // with decodeSpecialChars before use.
    if (session != null)
      {
      String fname; // individual checkpoint name
      int count = 0; // number of tokens found
      final int max = getMaxCheckpoints(); // maximum number of tokens
      final StringTokenizer st = new StringTokenizer(session);

      // count grows before each token is read, so at most max tokens are read, and empty tokens
      // still count toward the cap. With max 10, a twelve-token string yields at most 10 entries.
      while (st.hasMoreTokens() && count++ < max)
        {
        fname = FileUtils2.decodeSpecialChars(st.nextToken());
        if (fname.isEmpty())
          {
          continue;
          }
        checkpoints.add(FileUtils2.normalizeString(fname)); // do not filter for existence
        }
      }
    else
      {
      // Entries from the list property are taken as stored: not normalized and not capped here.
      checkpoints.addAll(prefs.getListProperty("RECENT_CHECKPOINTS", null));
      }

    // make sure the preferences stay in-synch with any changes in maximum recent checkpoints
    prefs.addListener(new RecentCheckpointsPrefListener(this));
    }

  public int getMaxCheckpoints()
    {
    return Preferences.getInstance().getPreference("NUM_RECENT_CHECKPOINTS", 10);
    }

  /**
   * Works only in GUI mode. Null names, empty names, and anything added while qfs_mode is enabled
   * are ignored.
   */
  public void addCheckpoint(final String name)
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
    final int max = getMaxCheckpoints();

    // if the checkpoint is already in the list, pull it to the front
    // if we're not at max, add it to the front
    if (StringUtils2.containsValue(checkpoints, fname))
      {
      // Removing before inserting keeps each path once, so re-adding an existing path moves it to
      // index 0.
      checkpoints.remove(fname);
      }

    // add file to the front of the list
    checkpoints.add(0, fname);

    // trim back to max number of preferred checkpoints
    if (checkpoints.size() > max)
      {
      // Dropping one entry is enough, since each add grows the list by at most one. With max 10
      // and ten entries, the eleventh, oldest, is removed.
      checkpoints.remove(checkpoints.size() - 1);
      }

    // write to pref store
    prefs.setListPreference("RECENT_CHECKPOINTS", checkpoints);

    // Save the preferences
    prefs.store();
    }

  /**
   * The name is normalized so it matches the stored form. The live list is returned, not a copy.
   */
  public Collection<String> removeCheckpoint(final String fileName)
    {
    final String fname = FileUtils2.normalizeString(fileName);
    checkpoints.remove(fname);

    // write to pref store
    prefs.setListPreference("RECENT_CHECKPOINTS", checkpoints);

    // Save the preferences
    prefs.store();

    return checkpoints;
    }

  public void clearCheckpoints()
    {
    checkpoints.clear();

    // write to pref store
    prefs.setListPreference("RECENT_CHECKPOINTS", checkpoints);

    // Save the preferences
    prefs.store();
    }

  /**
   * Keeps the first max entries; when max drops from 10 to 5, the five oldest go. The result is
   * not written to the preferences here.
   */
  public void trimCheckpoints()
    {
    final int max = getMaxCheckpoints();
    if (checkpoints.size() <= max)
      {
      return;
      }

    // clone the original list of checkpoints, clear the list, and start re-adding elements
    final ArrayList<String> ptLines = new ArrayList<String>(checkpoints);
    checkpoints.clear();

    int count = 0;
    final Iterator it = ptLines.iterator();
    while (count++ < max)
      {
      checkpoints.add((String) it.next());
      }
    }

  public Collection<String> getUnopenedCheckpoints()
    {
    // Iterates over a copy because entries are removed from checkpoints inside the loop.
    final ArrayList<String> ptLines = new ArrayList<String>(checkpoints);
    final ArrayList<String> results = new ArrayList<String>(checkpoints.size());

    for (final String fileName : ptLines)
      {
      final File f = new File(fileName);

      // On Windows, a missing or unreadable file on the user drive is dropped from the stored list
      // as well as from the result.
      if (AppEnvironment.isWindows() && FileUtils2.isOnUserDrive(f) && (!f.exists() || !f.canRead()))
        {
        checkpoints.remove(fileName);
        continue;
        }

      boolean isOpen = false;
      for (Project2 project : PlanAhead.getInstance().getOpenProjectList())
        {
        // A project without a holder has no source path to match, so it is skipped.
        if (project.getProjectHolder() == null)
          continue;
        String projectPath = project.getProjectHolder().getSourcePath();
        if (StringUtils2.isValid(projectPath) && fileName.equals(FileUtils2.normalizeString(projectPath)))
          {
          isOpen = true;
          break;
          }
        }

      if (!isOpen)
        {
        results.add(fileName);
        }
      }

    return results;
    }

  /**
   * Joins encoded entries with single spaces, the form loadCheckpoints tokenizes.
   */
  private String serializeCheckpoints()
    {
    final StringBuilder sb = new StringBuilder();

    final Iterator it = checkpoints.iterator();
    while (it.hasNext())
      {
      sb.append(FileUtils2.encodeSpecialChars((String) it.next()));
      if (it.hasNext())
        {
        sb.append(" ");
        }
      }

    return sb.toString();
    }

  // ------------------------------------------------------------------
  // The same list under the names that the menus and the session use
  // ------------------------------------------------------------------

  /**
   * The recent checkpoints that still exist and are not open (see getUnopenedCheckpoints).
   * Clearing the returned collection clears the list (see clearCheckpoints).
   */
  public Collection<String> getRecentCheckpoints()
    {
    final Collection<String> unopened = getUnopenedCheckpoints();
    return new AbstractCollection<String>()
      {
      @Override
      public Iterator<String> iterator()
        {
        return Collections.unmodifiableCollection(unopened).iterator();
        }

      @Override
      public int size()
        {
        return unopened.size();
        }

      @Override
      public void clear()
        {
        unopened.clear();
        clearCheckpoints();
        }
      };
    }

  /** All the recent checkpoints, as stored, whether or not they still exist. */
  public Collection<String> getCheckpoints()
    {
    return Collections.unmodifiableList(new ArrayList<String>(checkpoints));
    }

  /** The file of the design that the session opened: it becomes the most recent checkpoint. */
  public void setProjectFile(final String fileName)
    {
    addCheckpoint(fileName);
    }
  }
