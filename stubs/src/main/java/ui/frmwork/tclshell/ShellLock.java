package ui.frmwork.tclshell;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the native design database: the host's Tcl shell runs one command at a time. A
 * thread that evaluates holds the shell; another thread waits for it. While the holder sends an
 * event of the database to the program (see JavaSide), it waits for the program's listeners on the
 * event thread, and those may evaluate commands of their own: the event thread then evaluates in
 * the holder's stead, as a nested evaluation of the shell, since the holder waits for it.
 */
public final class ShellLock {

  private static final class Lock extends ReentrantLock {
    private static final long serialVersionUID = 1L;

    Thread owner() {
      return getOwner();
    }
  }

  private static final Lock LOCK = new Lock();
  /** The holder of the shell while it sends an event, or null. */
  private static volatile Thread lender;

  private ShellLock() {
  }

  /**
   * Takes the shell for the current thread, waiting while another thread holds it. True when the
   * shell was taken (release it with exit(true)); false when the event thread evaluates in the
   * stead of a holder that sends an event.
   */
  public static boolean enter() {
    boolean interrupted = false;
    try {
      while (true) {
        try {
          if (LOCK.tryLock(20, TimeUnit.MILLISECONDS)) {
            return true;
          }
        } catch (InterruptedException e) {
          interrupted = true;
        }
        Thread owner = LOCK.owner();
        if (owner != null && owner == lender && SwingUtilities.isEventDispatchThread()) {
          return false;
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  public static void exit(boolean entered) {
    if (entered) {
      LOCK.unlock();
    }
  }

  /** Runs the delivery of an event; while it runs, the event thread may evaluate in the holder's stead. */
  public static void lend(Runnable delivery) {
    if (!LOCK.isHeldByCurrentThread()) {
      delivery.run();
      return;
    }
    Thread previous = lender;
    lender = Thread.currentThread();
    try {
      delivery.run();
    } finally {
      lender = previous;
    }
  }
}
