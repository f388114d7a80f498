package ui.dialogs.options;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.Preferences;

/**
 * The launch options of runs: how many jobs run at once. The number is kept in the preferences,
 * apart for a launch of one run and of several runs.
 */
public class PreferencesPanel extends JPanel {

  private static final long serialVersionUID = 1L;

  /** The most jobs offered. */
  static final int MAX_JOBS = 32;

  /** The launch options the panel shows. */
  public static final class Options {
    private final boolean multipleRuns;
    private int jobs;

    public Options(boolean multipleRuns, int jobs) {
      this.multipleRuns = multipleRuns;
      // Kept within 1..MAX_JOBS, e.g. 0 becomes 1 and 100 becomes 32.
      this.jobs = Math.max(1, Math.min(MAX_JOBS, jobs));
    }

    public boolean isMultipleRuns() {
      return multipleRuns;
    }

    public int getJobs() {
      return jobs;
    }

    public void setJobs(int jobs) {
      this.jobs = Math.max(1, Math.min(MAX_JOBS, jobs));
    }

    /** The preference key of the number of jobs. */
    String getKey() {
      // One run and several runs keep their job counts under separate keys.
      return multipleRuns ? Preferences.LAUNCH_NUM_JOBS_MULTIPLE_RUNS_KEY : Preferences.LAUNCH_NUM_JOBS_KEY;
    }
  }

  /** The options as the preferences hold them (one job when none is kept). */
  public static Options defaultOptions(boolean multipleRuns) {
    Options options = new Options(multipleRuns, 1);
    // A stored value out of range is clamped by setJobs.
    options.setJobs(Preferences.getInstance().getPreference(options.getKey(), 1));
    return options;
  }

  private final JComboBox<Integer> jobsCombo = new JComboBox<Integer>();
  private Options options;

  public PreferencesPanel(boolean multipleRuns) {
    super(new FlowLayout(FlowLayout.LEADING, 6, 2));
    // The items cover exactly the range setJobs allows, so setSelectedItem always finds the value.
    for (int jobs = 1; jobs <= MAX_JOBS; jobs++) {
      jobsCombo.addItem(jobs);
    }
    JLabel label = new JLabel("Number of jobs:");
    label.setLabelFor(jobsCombo);
    add(label);
    add(jobsCombo);
    setOptions(defaultOptions(multipleRuns));
  }

  /** Shows the options. */
  public void setOptions(Options options) {
    this.options = options;
    jobsCombo.setSelectedItem(options.getJobs());
  }

  /** The options as shown. */
  public Options getOptions() {
    Object jobs = jobsCombo.getSelectedItem();
    // With no selected item the options keep the jobs they had.
    if (jobs instanceof Integer) {
      // This changes the Options object given to setOptions rather than a copy.
      options.setJobs((Integer) jobs);
    }
    return options;
  }

  /** Keeps the options shown in the preferences. */
  public void savePreferences() {
    Options shown = getOptions();
    Preferences.getInstance().setInt(shown.getKey(), shown.getJobs());
  }
}
