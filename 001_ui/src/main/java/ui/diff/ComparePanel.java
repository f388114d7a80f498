/*
 * Base panel for a two-sided comparison: diff() computes the differences and getTitle() supplies
 * the window title.
 */
package ui.diff;

import com.jidesoft.diff.Difference;

import java.util.List;

import javax.swing.JPanel;

public abstract class ComparePanel extends JPanel {

  public abstract List<Difference> diff();

  public abstract String getTitle();

}
