package ui.views.schematic;

public class RetryConnectRunnable {
}
