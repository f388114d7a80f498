/*
 * Starts DeviceModel.loadWorker from inside invokeAndWait, on the event dispatch thread.
 */
package ui.data.device.model;

class StartWorkerTask implements Runnable {

    final DeviceModel owner;

    StartWorkerTask(DeviceModel pOwner) {
        owner = pOwner;
    }

    public void run() {
        DeviceModel.loadWorker.start();
    }
}
