/*
 * Read-only comparison of two fixed files. The constructor loads the left file as the "from" side
 * and the right file as the "to" side, and diff() and getTitle() work from those same files, with
 * no selectors to change them.
 */
package ui.diff;

import com.jidesoft.diff.Difference;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import ui.analyzer.config.AppContext2;
import ui.views.codeview.FileDiffPane;

public class FileDiffPanel extends ComparePanel {
  private final File rightFile;
  private final File leftFile;
  private final FileDiffPane diffView;

  public FileDiffPanel(File left, File right) {
    leftFile = left;
    rightFile = right;
    diffView = new FileDiffPane(AppContext2.getContext());
    init();
  }

  private void init() {
    diffView.openFromFile( leftFile );
    diffView.openToFile( rightFile );
    diffView.setReadOnly(true);
    setLayout(new BorderLayout());
    add(diffView);
  }

  @Override
  public List<Difference> diff() {
    return diffView.diff();
  }

  @Override
  public String getTitle() {
    return String.format("File Compare: %s - %s", leftFile.getName(), rightFile.getName());
  }
}
