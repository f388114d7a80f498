/*
 * Command-line monitor that drives a rule-check service through a shared JRCClient. main parses
 * options, configures the static client, then either starts a server or connects with growing
 * retry delays, reads the service version and upserts one rule spec. It then starts worker threads
 * that each run runSession, and polls session results on the main thread, printing a result
 * whenever its violation count changes. The main thread and the workers share the
 * ConcurrentHashMap of sessions and the static s_client. myExit stops the server only if this
 * process started it, closes the client and ends the JVM.
 */
package com.ellarel.drcv_ex;

import com.ellarel.drcv.JRCClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ui.sdx.rulecheck.pb.RuleService;

public class JRCClientExample {
    // ---------------- isWindows ---------------------------
    public static boolean isWindows() {
	// Substring match, so any os.name containing it, such as "Windows 10" or "Windows Server",
	// returns true.
	return System.getProperty("os.name").contains("Windows");	
    }

    // ---------------- isDebug ---------------------------
    public static String value_ELLAREL_JRC_DEBUG = System.getenv("ELLAREL_JRC_DEBUG");

    /**
     * Debug mode is on whenever the variable is set at all, whatever its value, because only null
     * is tested; the environment is read once, when the class is initialized.
     */
    public static boolean isDebug() {
	if ( value_ELLAREL_JRC_DEBUG != null) {
	    return true;
	}
	return false;
    }
    
    public JRCClientExample() {
	if (isDebug()) {
	    System.out.println("DEBUG: isDebug.");
	}
    }


    /**
     * Default for -port; the help text says 0 together with -start_server asks for any free port.
     */
    static int PORT = 8001;
    static String EXEC_NAME = "xrcserver";
    /**
     * The poll loop sleeps 1000*PERIOD ms and adds PERIOD to its elapsed count, so quit_after is
     * checked in 2-second steps: -quit_after 5 stops after 6 seconds of sleep.
     */
    static int PERIOD = 2; // seconds per poll
    /**
     * Each attempt waits (n+1)*RETRY_PERIOD ms first, so five attempts wait 100, 200, 300, 400 and
     * 500 ms, 1.5 s in all.
     */
    static int RETRIES = 5; // number of times to try to connect
    static int RETRY_PERIOD = 100; // milliseconds
    
    static String getResourceAsString(RuleService.Resource resource) {
	StringBuilder b = new StringBuilder();
	switch(resource.getScheme()) {
	case FILE: b.append("file://"); break;
	case HTTP: b.append("http://"); break;
	case HTTPS: b.append("https://"); break;
	default:
	    b.append("//");
	}
	if(resource.hasPath()) {
	    b.append(resource.getPath());
	}
	if(resource.hasQuery()) {
	    b.append("?");
	    b.append(resource.getQuery());
	}
	if(resource.hasFragment()) {
	    b.append("#");
	    b.append(resource.getFragment());
	}
	return b.toString();
    }

    static String getLinkAsString(RuleService.Link link) {
	StringBuilder b = new StringBuilder("{");
	if(link.hasLinkText()) {
	    b.append("'link_text': '");
	    b.append(link.getLinkText());
	    b.append("', ");
	}
	b.append("'url' :'");
	b.append(getResourceAsString(link.getUrl()));
	b.append("'}");
	return b.toString();
    }

    /**
     * Unset or unlisted severities fall through to "NONE".
     */
    static String getSeverityAsString(RuleService.Violation.Severity severity) {
	switch (severity) {
	case SEV_FATAL:
	    return "FATAL";
	case SEV_ERROR:
	    return "ERROR";
	case SEV_CRITICAL_WARNING:
	    return "CRITICAL WARNING";
	case SEV_WARNING:
	    return "WARNING";
	case SEV_ADVISORY:
	    return "ADVISORY";
	default:
	    return "NONE";
	}
    }

    static void printHeader(String s) {
	System.out.println("--------------------------------");
	System.out.println(s);
	System.out.println("--------------------------------");
    }
    
    // ------------------- printSessionResult --------------------------
    // This is just an example of printing the results to the console.
    // A real client would feed the data into its own GUI.
    static void printSessionResult(RuleService.SessionResult r) {

	// Counts print as 0 when unset; the spec count is the size of the specs-violated hashmap.
	printHeader("Updated Result");

	// ---------- counts --------------
	System.out.printf("  violation count: %d%n", (r.hasViolationCount()?r.getViolationCount():0));
	System.out.printf("  affirmation count: %d%n", (r.hasAffirmationCount()?r.getAffirmationCount():0));
	System.out.printf("  rule specs violated: %d%n", (r.hasSpecsViolated()?r.getSpecsViolated().getHashmap().size() : 0 ));
	// ---------- violations --------------
	if(r.hasViolations()) {
	    // Keys are the issue numbers printed after "Issue #"; records print in the map's iteration
	    // order.
	    Map<Integer, RuleService.Violation> violations = r.getViolations().getHashmapMap();
	    violations.forEach( (i,v) -> {
		    System.out.printf("Issue #%d\tConclusion: Not Met\t",i);
		    // TODO: update to use entity to get description from RuleSpec
		    if (v.hasRuleKey()) {
			System.out.printf("%s\t", v.getRuleKey());
		    }

		    // severity may be unset, it is printed anyway
		    System.out.printf("%s\t", getSeverityAsString(v.getSeverity()));

		    if (v.hasDetails()) {
			System.out.printf("%s\t", v.getDetails().getText());
		    }
		    if (v.hasResolution()) {
			System.out.printf("%s\t", v.getResolution().getText());
		    }
		    // Each example link goes on its own line, which breaks the tab-separated record, and
		    // the final println ends the record.
		    if(v.hasExamples()) {
			RuleService.Links l = v.getExamples();
			for(int ii = 0; ii < l.getUriCount(); ii++) {
			    System.out.println(getLinkAsString(l.getUri(ii)));
			}
		    }
		    System.out.println();
		});
	}
	// ---------- affirmations --------------
	if(r.hasAffirmations()) {
	    // Affirmations use the same layout as violations but have no severity column.
	    Map<Integer, RuleService.Affirmation> affirmations = r.getAffirmations().getHashmapMap();
	    affirmations.forEach( (i,a) -> {
		    System.out.printf("Issue #%d\tConclusion: Met\t",i);
		    if (a.hasRuleKey()) {
			System.out.printf("%s\t", a.getRuleKey());
		    }
		    if (a.hasDetails()) {
			System.out.printf("%s\t", a.getDetails().getText());
		    }
		    if (a.hasResolution()) {
			System.out.printf("%s\t", a.getResolution().getText());
		    }
		    if(a.hasExamples()) {
			RuleService.Links l = a.getExamples();
			for(int ii = 0; ii < l.getUriCount(); ii++) {
			    System.out.println(getLinkAsString(l.getUri(ii)));
			}
		    }
		    System.out.println();
		});
	} 
    }

    // ----------------------- runSession ------------------------
    static void runSession(String name, Map<Thread, RuleService.Session> jobs) {
	// Runs on a worker thread: starts a named session, registers it in jobs so the main loop polls
	// it, logs five violations 750 ms apart (about 3.75 s), unregisters it and stops the session.
	printHeader("Start session "+name+ " on thread " + Long.toString(Thread.currentThread().getId()));
	RuleService.Session session = null;

	RuleService.Resource.Builder pbResource = RuleService.Resource.newBuilder()
	    .setScheme(RuleService.Resource.Scheme.FILE)
	    .setPath("java_mon.pb");

	// Every session gets a fresh random UUID, and the violations below are tied to it through
	// setSessionUuid.
	RuleService.StartSession msg = RuleService.StartSession.newBuilder()
	    .setName(name)
	    .setUuid(UUID.randomUUID().toString())
	    .setDescription("A session created by the Java monitor on a thread.")
	    .setProtoFile(pbResource)
	    .build();
	// A failure here ends the whole process, not just this thread, because myExit calls
	// System.exit.
	try {
	    session = s_client.startSession(msg);
	} catch (Exception e) {
	    System.err.printf("ERROR: Java monitor starting session caught exception: %s%n", e);
	    myExit(0);
	}
	// The entry is added only after startSession returns, so the main loop never polls a session
	// the server has not yet created.
	jobs.put(Thread.currentThread(), session);
	for (int n=0; n<5; ++n) {

	    // log a violation to push our session client result updating now and again
	    RuleService.CreateViolation msg2 = RuleService.CreateViolation.newBuilder()
		.setRuleKey("JAVA_EXAMPLE-1") // from the upsert done in the main thread
		.setSessionUuid(session.getUuid())
		.build();
	    try {
		s_client.createViolation(msg2);
		// The sleep shares the try, so an interrupt is reported like a failed violation and the
		// loop goes on.
		Thread.sleep(750);
	    } catch (Exception e) {
		System.err.printf("ERROR: Java monitor creating violation caught exception: %s%n", e);
	    }
	}
	// The entry is removed before stopSession so the main loop stops polling this session before
	// it is closed.
	jobs.remove(Thread.currentThread());
	try {
	    System.out.printf("JAVA MONITOR: Closing session: %s%n", name);
	    s_client.stopSession(session);
	} catch (Exception e) {
	    System.err.printf("JAVA MONITOR Exception in stopSession: %s%n", e);
	    myExit(0);
	}
    }
    

 
   /**
    * Workers always use this client, even when -second_client makes main poll through a different
    * one.
    */
   private static JRCClient s_client = new JRCClient();
    private static boolean s_startServer = false;
    // ---------------------- myExit ------------------------------------
    private static void myExit(int code) {
	// stop the server if asked
	if (s_startServer) {
	    System.out.println("JAVA MONITOR: Attempting to end server process...");
	    s_client.stopServer();
	}
	// The client is closed in every case, then the JVM exits with the given code.
	s_client.close();

	// exit
	System.out.printf("JAVA MONITOR: Exiting with code %d%n", code);
	System.exit(code);
    }

    // ---------------------------------------------------------------
    //      M A I N
    // ---------------------------------------------------------------

    public static void main(String[] argv) {

	printHeader("Starting Java monitor program.");
	System.out.println("Simulates a rule check client like a GUI, checking for DRC reporting.");
 
	// parse args
	boolean verbose = false;
	int port = PORT;
	// -1 means no time limit; the loop then runs until the main thread is interrupted.
	int quit_after = -1;
	// With 0 threads, only the placeholder session created below is polled.
	int threads = 0;
	boolean noSockets = false;
	int secondClient = 0; // by default, don't run a second client
	// Options that take a value advance n so the value is not read as an option; a non-integer
	// value makes parseInt throw NumberFormatException, which main does not catch. Each usage
	// error has its own exit code, 1 to 4.
	for (int n=0; n<argv.length;n++) {
	    if (argv[n].equals("-port")) {
		++n;
		if (n <  argv.length) {
		    port = Integer.parseInt(argv[n]);
		} else {
		    System.err.println("ERROR: -port requires an integer value i.e. -port 2045");
		    System.exit(1);
		}
	    } else if (argv[n].equals("-start_server")) {
		s_startServer = true;
	    } else if (argv[n].equals("-second_client")) {
		secondClient = 1;
	    } else if (argv[n].equals("-verbose") || argv[n].equals("-v")) {
		verbose = true;
	    } else if (argv[n].equals("-help") || argv[n].equals("-h")) {
		System.out.println("Usage: jrcclientex [-port <number>] [-start_server] [-verbose] [-quit_after <seconds>] [-threads <n>] [-no_sockets] [-second_client]");
		System.out.println("\tSetting the port to 0 with -start_server will attempt to use a");
		System.out.println("\t    free available port.");
		System.out.println("\t-threads <n> will create n sessions on n threads");
		System.out.println("\t-no_sockets will not use sockets to connect, for testing fifos");
		System.out.println("\t-second_client creates another client connection, to test that");
		System.out.println("\t    other clients can connect independently of the one we used");
		System.out.println("\t    to start the server.");
		
		System.exit(0);
	    } else if (argv[n].equals("-quit_after")) {
		++n;
		if (n <  argv.length) {
		    quit_after = Integer.parseInt(argv[n]);
		} else {
		    System.err.println("ERROR: -quit_after requires an integer value for the seconds to monitor before quitting, i.e. -quit_after 30");
		    System.exit(2);
		}
	    } else if (argv[n].equals("-threads")) {
		++n;
		if (n <  argv.length) {
		    threads = Integer.parseInt(argv[n]);
		} else {
		    System.err.println("ERROR: -threads requires an integer value for the number of threads to use");
		    System.exit(3);
		}
	    } else if (argv[n].equals("-no_sockets")) {
		noSockets = true;
	    } else {
		System.err.printf("ERROR: Unrecognized option \'%s\'.%n",argv[n]);
		System.exit(4);
	    }
	}
	// These settings must be applied before startServerAndConnect or connect, which are the steps
	// that use them.
	s_client.setPort(port);
	s_client.setVerbose(verbose);
	s_client.setNoSockets(noSockets);
	
	// start server if requested
	if (s_startServer) {
	    try {
		System.out.println("JAVA MONITOR: Starting server...");
		// An empty result counts as failure; otherwise it is the server's own report, printed as
		// is.
		String result = s_client.startServerAndConnect();
		if (result.isEmpty()) {
		    System.err.println("ERROR: JAVA MONITOR: Failed to startServerAndConnect.");
		    System.exit(10);
		} else {
		    System.out.printf("JAVA MONITOR: Connnected! Server reports using : %s%n", result);
		}
	    } catch (Exception e) {
		System.err.printf("ERROR: JAVA MONITOR: Caught exception trying to start server: %s%n",e);
		System.exit(11);
	    }
	}

	// start a second client, to test that other clients can connect independently
	JRCClient client = null; // the one we actually use, can swap between two clients
	// The second client reuses the first client's port and token, read after any server start, so
	// it reaches the same server.
	if (secondClient != 0) {
	    System.out.println("JAVA MONITOR: Configuring second client.");
	    client = new JRCClient(s_client.getPort()); // get port from first client
	    client.setVerbose(verbose);
	    client.setNoSockets(noSockets);
	    client.setToken(s_client.getToken());
	} else {
	    client = s_client;
	}

	// connect to server, unless the client already connected when starting it
	if( (secondClient != 0) || (!s_startServer)) {

            // attempt to wait for server to start up, just a simple example
	    boolean connected = false;
	    for (int n=0; n<RETRIES;n++) {
		try {
		    // The delay comes before every attempt, the first included.
		    Thread.sleep((n+1)*RETRY_PERIOD);
		} catch (InterruptedException e) {
		    System.out.println("JAVA MONITOR: Interrupted!");
		    myExit(0);
		}
		System.out.printf("JAVA MONITOR: connect attempt %d%n", n);
		if (client.connect()) {
		    connected = true;
		    System.out.println("JAVA MONITOR: Connected to rule service");
		    break;
		} 
	    }
	    if(!connected) {
		System.err.println("ERROR: JAVA MONITOR: Failed to connect.");
		System.exit(12);
	    }
	}
	
	// request version
	printHeader("Request service version");
	RuleService.Version v;
	try {
	    v =  client.getVersion();
	    printHeader("Got VERSION response");
	    System.out.printf("Got version major = %d%n", v.getMajor());
	    System.out.printf("Got version minor = %d%n", v.getMinor());
	    System.out.printf("Got version patch = %d%n", v.getPatch());
	} catch (Exception e) {
	    System.err.printf("ERROR: JAVA MONITOR requesting version caught exception: %s%n",e);
	    myExit(13);
	}
	

	// Upsert a Rule Spec
	// We need a RuleSpec to exist before issuing a Violation for it.
	RuleService.RuleSpec spec = RuleService.RuleSpec.newBuilder()
	    .setKey("JAVA_EXAMPLE-1")
	    .setFullName("Non-sequential Memory Access")
	    .setOwner("java_example")
	    .setSeverity(RuleService.Violation.Severity.SEV_ERROR) 
	    .setRawMsg("Non-sequential memory access, this may limit performance.")
	    .setResolutionMsg("Add a pragma to the variable if the data is in fact accessed in a sequential manner.")
	    .build();
	// A false result and an exception exit with different codes, 14 and 15.
	try {
	    boolean success = client.upsertRuleSpec(spec);
	    System.out.printf("UpsertRuleSpec result: %s%n", Boolean.toString(success));
	    if (!success) {
		System.err.println("ERROR: JAVA MONITOR failed to upsertRuleSpec.");
		myExit(14);
	    }
	} catch (Exception e){
	    System.err.printf("ERROR: JAVA MONITOR upsertRuleSpec caught exception: %s%n",e);
	    myExit(15);
	}
	


	
	// Create a bunch of sessions

	Map<Thread, RuleService.Session>
	    jobs = new ConcurrentHashMap<Thread, RuleService.Session>();
	// The placeholder session is stored under the main thread's key and is never removed, so it is
	// polled with the workers' sessions and the main thread appears in the join loop below.
	RuleService.Session four_tab = RuleService.Session.newBuilder()
	    .setName("") // empty name as the first thing called from the session map is ok
	    .build();
	jobs.put(Thread.currentThread(), four_tab);
	// Each thread adds its session only after startSession returns, so the first polls may not see
	// it yet.
	for (int n=0; n<threads; ++n) {
	    final String name = "JAVA session " + Integer.toString(n);

	    System.out.printf("Creating thread for: %s%n", name);
	    
	    // put this call to runSession in a thread
	    Thread tmp_thread = new Thread(new Runnable() {
		    public void run() {
			runSession(name, jobs);
		    }
		});
	    tmp_thread.start();
	}

	// Loop until interrupted or for a specified amount of time.
	
	/* Map to keep track of previous result counts to know the change for updates and printing */
	boolean interrupted = false;
	// Keyed by Session message; protobuf messages compare by value, so the same session is found
	// again on later polls.
	Map<RuleService.Session, Integer> previous_count = new HashMap<>();
	int total_elapsed_seconds = 0;
	while (true) {
	    int previous_violation_count;
	    if (Thread.currentThread().isInterrupted()) {
		break;  // terminate thread
	    }
	    // Checked before sleeping, so -quit_after 0 leaves the loop without polling.
	    if (quit_after != -1 && total_elapsed_seconds >= quit_after) {
		break;	    
	    }
	    // poll at the specified rate
	    try {
		Thread.sleep(1000*PERIOD);
		total_elapsed_seconds += PERIOD;
	    } catch (InterruptedException e) {
		System.out.println("JAVA MONITOR: Interrupted while polling for results.");
		interrupted = true;
		break;
	    }

	    // To show how to call getSessionResult, we just do it at the specified poll rate
	    try {
		// Iterating a ConcurrentHashMap view does not throw while workers add or remove entries,
		// but it may or may not see those changes.
		for( RuleService.Session session: jobs.values() ) {
		    RuleService.SessionResult result = client.getSessionResult(session);

		    if(result == null) {
			System.out.printf("No result obtained for session: %s%n", session.getName());
			continue;
		    }
		
		    // TODO: handle the case when aborted session (valid SessionResult but no violation_count set or useful result)
		    if (result.hasViolationCount()) {

			System.out.printf("Monitor Session Results for: %s%n", session.getName());
			// if the violation count has changed, show our results now
			previous_violation_count = previous_count.getOrDefault(session, 0);
			System.out.printf("previous count = %d%n", previous_violation_count);
			int current_violation_count = result.getViolationCount();
			System.out.printf("violation count = %d%n", current_violation_count);
			if (current_violation_count != previous_violation_count) {
			    printSessionResult(result);
			    // update the saved count
			    previous_count.put(session, current_violation_count);
			}
		    }
		}
	    } catch (Exception e) {
		System.err.printf("JAVA MONITOR Exception in getSessionResult: %s%n",e);
		myExit(16);
	    }
	    System.out.println(".");
	}
	
	if (interrupted) {
	    System.out.println("JAVA MONITOR: Exiting due to interrupt.");
	}
	if (quit_after != -1 && total_elapsed_seconds >= quit_after) {
	    System.out.printf("JAVA MONITOR: Exiting based on command line specified quit_after of %d.%n", quit_after);
	}

	// lets wait for our worker threads to finish
	Set<Thread> threadSet = jobs.keySet();
	for (final Thread thread: threadSet) {
	    try {
		// Don't join our own thread.
		if (thread != Thread.currentThread()) {
		    // The main thread is a key because of the placeholder session, and joining the current
		    // thread would block forever.
		    thread.join();
		}
	    } catch (InterruptedException e) {
		System.out.println("JAVA MONITOR: Interrupted while polling waiting for session threads to finish.");
	    }
	}

	// Reached after the time limit or an interrupt, once the session threads have been joined.
	myExit(0);
    }

}
