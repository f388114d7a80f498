package ui.frmwork.tracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ui.utils.AppEnvironment;

/**
 * Reads the latest Perforce changes of the client in the working folder ("p4 changes -t -l"):
 * each becomes a row of the changes table (the changelist, its date, its user and its
 * description).
 */
class PerforceThread extends Thread {

	/** How many of the latest changes are read. */
	private static final int CHANGE_COUNT = 200;

	// The application framework.
	final TestTracker tracker;

	PerforceThread(TestTracker ptracker, String name) {
		super(name);
		tracker = ptracker;
	}

	@Override
	public void run() {
		// Sized for CHANGE_COUNT; fewer rows when the client has fewer changes or the command
		// fails.
		List<List<String>> changes = new ArrayList<List<String>>(CHANGE_COUNT);
		try {
			// -m limits the output to the latest 200 changes; -t adds the time to the date; -l
			// gives whole descriptions.
			ProcessBuilder builder = new ProcessBuilder("p4", "changes", "-t", "-l", "-m", Integer.toString(CHANGE_COUNT));
			builder.directory(new File(AppEnvironment.getWorkingDirectoryPath()));
			// Error output is merged in; its lines before the first "Change " header are dropped,
			// since no change is open yet.
			builder.redirectErrorStream(true);
			Process process = builder.start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
				List<String> change = null;
				StringBuilder description = null;
				String line;
				while ((line = reader.readLine()) != null) {
					// "Change 123 on 2021/04/12 10:11:12 by user@client" starts a change; its
					// description follows on indented lines.
					if (line.startsWith("Change ")) {
						// The next header closes the change before it and adds its description as
						// the fourth field.
						if (change != null) {
							change.add(description.toString().trim());
							changes.add(change);
						}
						// Split on spaces: 0 "Change", 1 number, 2 "on", 3 date, 4 time, 5 "by", 6
						// user@client.
						String[] words = line.split("\\s+");
						// A header with fewer than 7 words drops its change, and its description
						// lines are then ignored.
						if (words.length < 7) {
							change = null;
							continue;
						}
						change = new ArrayList<String>(4);
						change.add(words[1]);
						change.add(words[3] + " " + words[4]);
						String user = words[6];
						int at = user.indexOf('@');
						// Only the part before '@' is kept; a word starting with '@' (index 0) is
						// kept whole.
						change.add(at > 0 ? user.substring(0, at) : user);
						description = new StringBuilder();
					} else if (change != null && !line.trim().isEmpty()) {
						if (description.length() > 0) {
							description.append('\n');
						}
						description.append(line.trim());
					}
				}
				// The last change has no next header, so it is closed here.
				if (change != null) {
					change.add(description.toString().trim());
					changes.add(change);
				}
			}
			// Waits only after all output is read, so the process cannot block on a full pipe.
			process.waitFor();
		} catch (Exception e) {
			AppEnvironment.printLine("Tracker Warning: can't read the Perforce changes: " + e.getMessage());
		}
		// Assigned even after a failure, so a partial or empty list replaces the earlier one.
		tracker.changeLists = changes;
	}
}
