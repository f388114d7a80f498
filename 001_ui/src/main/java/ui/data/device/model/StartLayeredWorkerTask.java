/*
 * Starts the shared DeviceModel.loadWorker when run on the event dispatch thread.
 */
package ui.data.device.model;

class StartLayeredWorkerTask implements Runnable {

    DeviceModel owner;

    StartLayeredWorkerTask(DeviceModel pOwner) {
        owner = pOwner;
    }

    public void run() {
        DeviceModel.loadWorker.start();
    }
}
