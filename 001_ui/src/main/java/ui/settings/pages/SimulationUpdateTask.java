/*
 * Callback given to the constraint panel; running it marks the simulation page changed.
 */
package ui.settings.pages;

class SimulationUpdateTask implements Runnable {
   final SimulationSettingsPage owner;
   SimulationUpdateTask(SimulationSettingsPage owner) {
      this.owner = owner;
   }
   @Override
   public void run() {
      owner.notifyChanged();
   }
}
