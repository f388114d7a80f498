package ui.views.statemonitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.boards.table.IpStatusPanel;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.ProgressListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.views.ProjectView;
import ui.views.commands.SetTopModuleCommand;

/**
 * Launches synthesis for the project.
 */
public class RunSynthesisAction extends Step implements ClusterEventListener {

  private Map<String, String> fileNameCache = new HashMap<String, String>();

  public RunSynthesisAction(ProjectView target) {
    super(target);
  }

  @Override
  public boolean isEnabled() {
    return project.isOpen() && !project.isLocked() && project.getSynthesisRun() != null && super.isEnabled();
  }

  @Override
  public boolean isAvailable() {
    return project.isOpen() && !project.isImported() && !project.isLocked()
        && !ui.utils.AppEnvironment.isSystemView() && !ui.utils.AppEnvironment.isLabtools();
  }

  @Override
  public ActionKey getActionKey() {
    return ui.frmwork.CommandId.RUN_SYNTHESIS;
  }

  /**
   * Hands the given runs over first and continues with the base run once they are done.
   */
  private void runWithTargets(ArrayList<Run> ipAndOocRuns, Run synthesisRun) {
    // called once the handed-over runs are done
    ProgressListener callback = new ProgressListener() {
      @Override
      public void progressChanged(int exitValue) {
        // launch the synthesis run
        RunSynthesisAction.super.run();
      }
    };
    // A null list is replaced so the base run can still be appended; a non-null list is modified
    // in place.
    if (ipAndOocRuns == null) {
      ipAndOocRuns = new ArrayList<>();
    }
    if (synthesisRun != null) {
      ipAndOocRuns.add(synthesisRun);
    }
    // hand over the collected runs, if any
    if (ipAndOocRuns.size() > 0) {
      IpStatusPanel.resetRuns(window, project, ipAndOocRuns,
          true, callback);
    } else {
      // nothing to hand over, continue right away
      super.run();
    }
  }

  @Override
  public void run() {
    // Clear any earlier cancel before the checks, so an early return leaves the flag reset.
    cancelled = false;
    getHost().selectTask("Synthesis");    
    // Check if the run Synthesis can be performed or not
    if (!getHost().checkCanRun("Run Synthesis")) {
      return;
    }
    // Set the Top Module
    if (!SetTopModuleCommand.ensureTopModule(view))
      return;

    // in addition to a callback, listen for run events as well.
    RunManager.getInstance()
        .addListener(getHost().getProjectRef(), this);

    Run synthesisRun = project.getSynthesisRun();
    // 2 aborts the launch; any other value but -1 marks the settings as changed
    int projParamSettingsChanged = project.getRunSet().checkSettings(getHost(), synthesisRun);
    if (projParamSettingsChanged == 2) {
      return;
    }
    if (projParamSettingsChanged != -1) {
      settingsChanged = true;
    }
    // create the list of runs that need to be handled first
    ArrayList<Run> oocRuns = project
        .getRunSet().collectRuns(null,
            synthesisRun.getDependencies(),
            projParamSettingsChanged == 0 ? synthesisRun.getOocRuns() : null);

    // The synthesis run itself is not appended here; the base run is started after the collected
    // runs finish.
    runWithTargets(oocRuns, null);
  }


  @Override
  public String getCommandName() {
    return "RunSynthesis";
  }

  // ClusterEventListener callback so we can clear our listener
  @Override
  public void accepts(FrameworkEvent event) {
    // Either of these event types ends the listening started in run().
    if (event.getType() == 157 || event.getType() == 156) {
      RunManager.getInstance()
          .removeListener(getHost().getProjectRef(), this);
    }
  }

  @Override
  protected Run getRun() {
    return project.getSynthesisRun();
  }

  @Override
  protected String getRunName() {
    return "Synthesis";
  }

  @Deprecated
  private void rewriteMessageFiles() {
    fileNameCache.clear();
    File file = new File(getRun().getDirectory(), "/_xmsgs/xst.xmsgs");
    RandomAccessFile raFile = null;
    FileChannel channel = null;
    try {
      raFile = new RandomAccessFile(file, "rw");
      channel = raFile.getChannel();
      // The whole file is read into one buffer, so its size must fit in an int.
      assert channel.size() < 0x7FFFFFFF;
      ByteBuffer bb = ByteBuffer.allocate((int) channel.size());
      channel.read(bb);
      // Decoded with the platform charset but written back as UTF-8 below, so non-ASCII content
      // can change length on rewrite.
      String content = new String(bb.array());

      Pair<Integer, StringBuilder> p =
          replaceFileNames(content, Pattern.compile("<arg.*>(.*)</arg>.*[Ll]ine"));
      // A first offset of 0 means the first pattern matched nothing, so the quoted-name pattern is
      // tried instead.
      if (p.getFirst() == 0) {
        p = replaceFileNames(content, Pattern.compile("\"([^\"]*)\"\\s*[Ll]ine"));
      }
      if (p.getFirst() != 0) {
        p.getSecond().append(content.subSequence(p.getFirst(), content.length()));
        // A smaller result keeps the buffer and cuts the file to the new length; a larger one
        // needs a new buffer and no truncation. The size compared is in chars, not encoded bytes.
        if (bb.capacity() < p.getSecond().length()) {
          bb = ByteBuffer.allocate(p.getSecond().length());
        } else {
          channel.truncate(p.getSecond().length());
        }
        bb.rewind();
        bb.put(p.getSecond().toString().getBytes(Charset.forName("UTF-8")));
        bb.rewind();
        channel.position(0);
        channel.write(bb);
        AppEnvironment.logIfDebug("replace file " + file);
        AppEnvironment.logIfDebug(p.getSecond().toString());
      }
      // The timestamp is bumped even when nothing was rewritten.
      if (!file.setLastModified(Clock.now())) {
        assert false;
      }
    } catch (FileNotFoundException ex) {
      return; // quietly
    } catch (IOException ex) {
      return; // quietly
    } finally {
      if (channel != null) {
        FileUtils2.closeChannel(channel);
      }
      if (raFile != null) {
        FileUtils2.closeRandomAccess(raFile);
      }
    }
  }

  /**
   * Returns the offset just past the last replaced group together with the rewritten prefix; an
   * offset of 0 means no match. Example: with one match whose group ends at 40, the caller appends
   * content from 40 onward.
   */
  private Pair<Integer, StringBuilder> replaceFileNames(String str, Pattern p) {
    Matcher m = p.matcher(str);
    StringBuilder sb = new StringBuilder();
    int start = 0;
    while (m.find()) {
      sb.append(str.subSequence(start, m.start(1)));
      // look the file up by its name
      String filePath = new File(m.group(1)).getName();
      // A name with no matching block appends the text "null".
      sb.append(lookupSourcePath(filePath));
      start = m.end(1);
    }
    return new Pair<Integer, StringBuilder>(start, sb);
  }

  /**
   * use an in memory cache to lookup the path of a file given its name. If the search fails, a null
   * value will be returned
   * 
   * @param filePath the filename
   * @return the file path or null
   */
  private String lookupSourcePath(String filePath) {
    String str = fileNameCache.get(filePath);
    // Only hits are cached, so a missing name is searched again across all blocks on every call.
    if (str == null) {
      // not cached, look inside every block
      for (ConstraintSet csdesign : project.getDesign().getConstraintSets()) {
        for (BlockDesign block : csdesign.getBlocks()) {
          if (block.getName().equals(filePath)) {
            String path = block.getPath();
            fileNameCache.put(filePath, path);
            return path;
          }
        }
      }
    }
    return str;
  }
}
