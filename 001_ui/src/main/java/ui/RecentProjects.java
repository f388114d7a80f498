package ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import ui.data.common.AppMode;
import ui.frmwork.Preferences;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;

/**
 * Most-recent-first project paths, persisted under RECENT_PROJECTS and capped by
 * NUM_RECENT_PROJECTS (default 10).
 */
public final class RecentProjects
  {
  private Preferences prefs = Preferences.getInstance(); // preferences store
  private ArrayList<String> projects; // list of currently recognized projects

  public RecentProjects()
    {
    loadProjects();
    }

  private void loadProjects()
    {
    projects = new ArrayList<String>();

    // read from pref store: delimited string to ArrayList
    final String session = prefs.getStringProperty("RECENT_PROJECTS", null);
    if (session != null)
      {
      String fname; // individual project name
      int count = 0; // number of tokens found
      final int max = getMaxProjects(); // maximum number of tokens
      final StringTokenizer st = new StringTokenizer(session);

      // At most max tokens are read, and empty tokens count toward the cap. Tokens are kept
      // unnormalized, unlike in addProject.
      while (st.hasMoreTokens() && count++ < max)
        {
        fname = FileUtils2.decodeSpecialChars(st.nextToken());
        if (fname.isEmpty())
          {
          continue;
          }
        projects.add(fname); // do not filter for existence
        }
      }
    else
      {
      projects.addAll(prefs.getListProperty("RECENT_PROJECTS", null));
      }

    // make sure the preferences stay in-synch with any changes in maximum recent projects
    prefs.addListener(new RecentProjectsPrefListener(this));
    }

  public int getMaxProjects()
    {
    return Preferences.getInstance().getPreference("NUM_RECENT_PROJECTS", 10);
    }

  /**
   * Works only in GUI mode. Null names, empty names, and anything added while qfs_mode is enabled
   * are ignored.
   */
  public void addProject(final String name)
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
    final int max = getMaxProjects();

    // if the project is already in the list, pull it to the front
    // if we're not at max, add it to the front
    if (StringUtils2.containsValue(projects, fname))
      {
      // Removing before inserting keeps each path once and moves a repeated one to the front.
      projects.remove(fname);
      }

    // add file to the front of the list
    projects.add(0, fname);

    // trim back to max number of preferred projects
    if (projects.size() > max)
      {
      // Each add grows the list by at most one, so dropping the last entry restores the cap. With
      // max 10, an eleventh path pushes out the oldest.
      projects.remove(projects.size() - 1);
      }

    // write to pref store
    prefs.setListPreference("RECENT_PROJECTS", projects);

    // Save the preferences
    prefs.store();
    }

  /**
   * Matches the exact string given, without normalizing it. The live list is returned, not a copy.
   */
  public Collection<String> removeProject(final String fileName)
    {
    projects.remove(fileName);

    // write to pref store
    prefs.setListPreference("RECENT_PROJECTS", projects);

    // Save the preferences
    prefs.store();

    return projects;
    }

  public void clearProjects()
    {
    projects.clear();

    // write to pref store
    prefs.setListPreference("RECENT_PROJECTS", projects);

    // Save the preferences
    prefs.store();
    }

  /**
   * Keeps the first max entries when NUM_RECENT_PROJECTS shrinks. Nothing is written to the
   * preferences here.
   */
  public void trimProjects()
    {
    final int max = getMaxProjects();
    if (projects.size() <= max)
      {
      return;
      }

    // clone the original list of projects, clear the list, and start re-adding elements
    final ArrayList<String> ptLines = new ArrayList<String>(projects);
    projects.clear();

    int count = 0;
    final Iterator it = ptLines.iterator();
    while (count++ < max)
      {
      projects.add((String) it.next());
      }
    }

  /**
   * Returns the first entry of getExistingProjects, or null when none qualify. The call can also
   * remove stale entries from projects.
   */
  public String getMostRecentProject()
    {
    final Collection existingprojects = getExistingProjects();
    if (CollectionUtils.isEmpty(existingprojects))
      {
      return null;
      }
    else
      {
      return (String) existingprojects.iterator().next();
      }
    }

  public Collection<String> getExistingProjects()
    {
    // Iterates over a copy because stale entries are removed from projects inside the loop.
    final ArrayList<String> ptLines = new ArrayList<String>(projects);
    final ArrayList<String> results = new ArrayList<String>(projects.size());

    for (final String fileName : ptLines)
      {
      final String fname = FileUtils2.normalizeString(fileName);
      final File f = new File(fname);

      // On Windows, a missing or unreadable file on the user drive is dropped from the stored list
      // as well as from the result.
      if (AppEnvironment.isWindows() && FileUtils2.isOnUserDrive(f) && (!f.exists() || !f.canRead()))
        {
        projects.remove(fname);
        continue;
        }

      boolean isOpen = false;
      for (Project2 proj : PlanAhead.getInstance().getOpenProjectList())
        {
        // A closing project does not count as open, so its path can still be returned.
        if (proj.isClosing())
          {
          continue;
          }

        String projectPath = proj.getFileName();
        if (StringUtils2.isValid(projectPath) && fname.equals(FileUtils2.normalizeString(projectPath)))
          {
          isOpen = true;
          break;
          }
        }

      if (!isOpen)
        {
        // Only .xpr and .lpr paths are returned; other entries stay in the list but are never
        // returned.
        final boolean isXpr = "xpr".equals(FileUtils2.getExtension(fname));
        final boolean isLpr = "lpr".equals(FileUtils2.getExtension(fname));
        if (isXpr || isLpr)
          {
          // skip duplicates
          if (!StringUtils2.containsValue(results, FileUtils2.normalizeString(fname)))
            {
            results.add(FileUtils2.normalizeString(fname));
            }
          }
        }
      }

    return results;
    }

  /**
   * Joins encoded entries with single spaces, the form loadProjects tokenizes.
   */
  private String serializeProjects()
    {
    final StringBuilder sb = new StringBuilder();

    final Iterator it = projects.iterator();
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
  // The same list under the names that the menus and the start use
  // ------------------------------------------------------------------

  /** The recent projects that still exist (see getExistingProjects). */
  public Collection<String> getPaths()
    {
    return getExistingProjects();
    }

  /** The project opened last (see getMostRecentProject). */
  public String getLastProjectPath()
    {
    return getMostRecentProject();
    }

  public void addRecent(final String name)
    {
    addProject(name);
    }
  }
