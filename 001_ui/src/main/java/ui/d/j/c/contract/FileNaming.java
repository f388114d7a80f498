/*
 * Declares getters for a prefix, a suffix, and input and output files.
 */
package ui.d.j.c.contract;

import java.io.File;

public interface FileNaming {

  String getPrefix();

  String getSuffix();

  File getInputFile();

  File getOutputFile();

}
