package ui.views;

import java.io.File;

import ui.utils.files.FileUtils2;

/**
 * A named file with an optional workspace directory next to it.
 */
class FileEntry {

    private String m_name;
    private String mFileName;
    private String mWorkspacePath;

    public FileEntry(String i_name, String i_fileName, String i_workspacePath) {
       m_name = i_name;
       mFileName = i_fileName;

       // The workspace directory is looked up only when none is given and a file name exists; for
       // "a/b.xml" it is "a/workspace/b.xml" and is kept only if it exists.
       if (i_workspacePath == null && i_fileName != null) {
           File file = new File(i_fileName);
           // A file name with no parent directory is taken relative to the current directory.
           String dirName = file.getAbsoluteFile().getParentFile().getAbsolutePath() + FileUtils2.unixSeparator +
              "workspace" + FileUtils2.unixSeparator + file.getName();
           File dir = new File(dirName);
           if (dir.exists()) {
              i_workspacePath = dirName;
           }
       }
       mWorkspacePath = i_workspacePath;
    }

   public String getName() { return m_name; }

   public void setFileName(String i_fileName) {mFileName = i_fileName; }
   public String getFileName() { return mFileName; }

   public void setWorkspacePath(String i_workspacePath) {mWorkspacePath = i_workspacePath; }
   public String getWorkspacePath() { return mWorkspacePath; }


};
