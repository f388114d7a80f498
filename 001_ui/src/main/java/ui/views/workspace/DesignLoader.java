package ui.views.workspace;

import javax.swing.Timer;

import ui.frmwork.ActionHandler;

/**
 * Opens the design of a stage of a window (the elaborated, synthesized or implemented design) with
 * the stage's command, then runs a task in it once the stage is open. When the stage is open
 * already, it is brought to the front and the task runs at once. Made to start the load.
 */
public class DesignLoader {

  /** How often the loader looks whether the stage is open, and for how long at most. */
  private static final int POLL_MS = 500;
  /**
   * 30 × 60 × 1000 = 1,800,000 ms; polled every 500 ms, that is up to 3,600 looks.
   */
  private static final long MAX_WAIT_MS = 30L * 60L * 1000L;

  private final DialogOwner owner;
  private final DesignStage stage;
  private final Runnable onLoaded;

  public DesignLoader(DialogOwner owner, DesignStage stage, Runnable onLoaded) {
    this.owner = owner;
    this.stage = stage;
    this.onLoaded = onLoaded;
    // The constructor starts the load, so every field must be set above this call.
    load();
  }

  private void load() {
    if (owner == null || stage == null) {
      return;
    }
    if (owner.isStageOpen(stage)) {
      owner.showStage(stage);
      runTask();
      return;
    }
    ActionHandler handler = (stage.getCommand() != null) ? owner.getAction(stage.getCommand()) : null;
    // Without the stage's command, or without a handler for it, the task never runs.
    if (handler == null) {
      return;
    }
    handler.execute();
    // The wait is counted from when the command's execute returns.
    final long start = System.currentTimeMillis();
    Timer timer = new Timer(POLL_MS, null);
    // A Swing timer fires on the event thread, so the stage is checked and shown there.
    timer.addActionListener(e -> {
      if (owner.isStageOpen(stage)) {
        timer.stop();
        owner.showStage(stage);
        runTask();
      } else if (System.currentTimeMillis() - start > MAX_WAIT_MS || owner.isDead()) {
        // The task is dropped, not run, when the wait runs out or the window is gone.
        timer.stop();
      }
    });
    timer.start();
  }

  private void runTask() {
    if (onLoaded != null) {
      onLoaded.run();
    }
  }

  public DesignStage getStage() {
    return stage;
  }
}
