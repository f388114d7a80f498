/*
 * Runs on the database's cached pool, one instance per summary file: it opens its own WatchService
 * on the file's parent directory, registers for modify and delete, and blocks on take. Events for
 * other names in that directory are ignored; a modify calls reloadFile and a delete calls
 * removeFile on the database. The stop flag, set from another thread, ends the loop after the
 * current wait returns.
 */
package ui.report.manager;

import static java.nio.file.StandardWatchEventKinds.ENTRY_DELETE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.concurrent.atomic.AtomicBoolean;

import ui.binarycontainer.FileInfo;
import ui.utils.debug.ErrorLogger;
import ui.utils.files.FileUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.views.crossprobe.MessageSeverity;

//Watches the directory of a summary file and reloads or removes the file when it changes.
class SummaryFileWatcher implements Runnable {
    private final SummaryFileDatabase database;
    private final FileInfo summaryFile;
    /**
     * Atomic because stop is called from the database's thread while run reads the flag on the
     * watcher's thread.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);

    SummaryFileWatcher(SummaryFileDatabase database, FileInfo summaryFile) {
        this.database = database;
        this.summaryFile = summaryFile;
    }

    @Override
    public void run() {
        // try-with-resources closes the service when run ends, which cancels the registration.
        try (WatchService service = FileSystems.getDefault().newWatchService()) {
            Path dir = summaryFile.getFile().getParentFile().toPath();
            // A missing directory ends the watcher at once, so the file goes unmonitored.
            if(!FileUtils2.exists(dir)) return;

            dir.register(service, ENTRY_MODIFY, ENTRY_DELETE);

            WatchKey key;
            while(!isStopped() && (key = service.take()) != null) {
                for(WatchEvent<?> event : key.pollEvents()) {
                    Path fileName = (Path)event.context();

                    if(summaryFile.getName().equals(fileName.toString())) {
                        if(event.kind() == ENTRY_MODIFY) {
                            database.reloadFile(this.summaryFile);
                        } else if(event.kind() == ENTRY_DELETE) {
                            database.removeFile(this.summaryFile);
                        }
                    }
                }
                // reset returns false once the key is invalid, for example when the directory is
                // deleted or no longer accessible, and the watcher then stops.
                if(!key.reset()) {
                    stop();
                }
            }
        } catch (IOException e) {
            // Only an IOException whose message holds the inotify limit text is shown to the user;
            // other IOExceptions end the watcher without a message.
            if(e.getMessage().contains("User limit of inotify watches reached")) {
                EnvironmentUtils.getInstance().showMessage(summaryFile.getFile(),
                        "Open Summary File",
                        "User limit of inotify instances reached, summary file will not be monitored for changes. Reduce the number of open summary files or increase the max number of inotify watches in your operating system.",
                        MessageSeverity.error);
            }
        } catch (InterruptedException e) {
            ErrorLogger.logException(e);
        }
    }

    public FileInfo getSummaryFile() {
        return summaryFile;
    }

    public boolean isStopped() {
        return stopped.get();
    }

    void stop() {
        stopped.set(true);
    }
}
