/*
 * Holds a background task open on a latch so the environment reports one as active, then runs an
 * always-throwing task through a TaskStarter and records the last status passed to its
 * setProgress. The latch is released in a finally block, so the background thread ends even when
 * the run or the check inside the try throws. The status is checked only after that release.
 */
package ui.actions3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;

/**
 * While a background task runs, a task started from the popup menu runs inline: when it fails, it
 * must be told FAILED, not DONE (DONE makes it apply its results as after a complete run).
 */
class TaskStarterTest {

    @Test
    void inlineFailureIsNotReportedDone() throws Exception {
        // Count of one: the background task blocks until the single countDown in the finally
        // block.
        CountDownLatch release = new CountDownLatch(1);
        BackgroundTask busy = new BackgroundTask(null) {
            @Override
            public Object construct() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        };
        busy.start();
        // One-element array so the anonymous task can write to it; -1 marks that setProgress was
        // never called.
        int[] told = { -1 };
        Task failing = new Task() {
            @Override
            public String getTitle() {
                return "Highlight Leaf Cells";
            }

            @Override
            public boolean isIndeterminate() {
                return false;
            }

            @Override
            public boolean isFinished() {
                return false;
            }

            @Override
            public void execute() {
                throw new CommandFailedException("highlight failed");
            }

            @Override
            public void setProgress(int status) {
                told[0] = status;
            }
        };
        try {
            // Precondition of the test: the inline path only applies while a background task runs.
            assertTrue(AppEnvironment.isBackgroundTaskActive());
            new TaskStarter(null, failing).run();
        } finally {
            release.countDown();
        }
        assertEquals(TaskStatus.FAILED, told[0]);
    }
}
