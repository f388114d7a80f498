package ui.utils;

/**
 * Helpers of threads.
 */
public class ThreadUtils {

	private ThreadUtils() {
	}

	/** Pauses the calling thread; an interrupt ends the pause early and stays set. */
	public static void sleep(long milliseconds) {
		try {
			// Callers need no InterruptedException handling; an interrupt just returns early.
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
