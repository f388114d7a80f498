/*
 * BufferedReader whose readLine returns only lines containing a fixed substring and skips the
 * rest. containsLine uses it to test whether any line of a file contains that substring.
 */
package ui.utils.files;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FilteredLineReader extends BufferedReader {

  private String lineFilter;

  public FilteredLineReader(Reader in, String lineFilter) {
    super(in);
    this.lineFilter = lineFilter;
  }

  /**
   * Loops until a line matches or the stream ends, then returns null. The test is case-sensitive,
   * an empty filter matches every line, and a null filter makes contains throw
   * NullPointerException.
   */
  @Override
  public final String readLine() throws IOException {
    while (true) {
      String tmpLine = super.readLine();

      if (tmpLine == null) {
        return null;
      }

      if (tmpLine.contains(lineFilter)) {
        return tmpLine;
      }
    }
  }

  /**
   * Any exception, such as a missing file, yields false. The finally block closes the reader on
   * every path, including the early return of true.
   */
  public static boolean containsLine(File file, String filter) {
    FilteredLineReader fileReader = null;
    try {
      fileReader = new FilteredLineReader(new FileReader(file), filter);
      if (fileReader.readLine() != null) {
        return true;
      }
      fileReader.close();
    } catch (Exception err) {
    } finally {
      try {
        if (fileReader != null) {
          fileReader.close();
        }
      } catch (Exception err) {
      }
    }
    return false;
  }
}
