/*
 * Background task that copies each platform returned by PlatformRegistry.listPlatforms into its
 * owning FileIndex and notifies the index's listeners. When it finishes it clears the owner's
 * worker reference, so FileIndex sees it as stopped.
 */
package ui.platform.index;

import ui.frmwork.BackgroundTask;
import ui.frmwork.event.FrameworkEvent;

class IndexWorker extends BackgroundTask {

    final FileIndex owner;

    IndexWorker(FileIndex owner) {
        this.owner = owner;
    }

    @Override
    public Object construct() {
        PlatformRegistry.listPlatforms()
                .stream()
                .forEach((x) -> {
                    owner.addFileByPath(x.getFirst(), x.getSecond());
                });

        // tell the index's listeners that the platforms have been read
        owner.removeTask(new FrameworkEvent(527, this));

        return null;
    }

    @Override
    public void finished() {
        owner.worker = null;
    }
}
