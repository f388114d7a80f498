package com.ellarel.xrcserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import ui.sdx.rulecheck.pb.RuleService;

/**
 * Stands in for the rule-check server xrcserver, which can't be had here: a small working server
 * on this machine. It listens on a loopback socket of its port and on named pipes in
 * {tmp}/xrcserver-{port}: a client announces itself by writing a line with its name to the pipe
 * "connect" there, after it has made the pipes {name}.request and {name}.response beside it. Over
 * either, every request and response is one length-delimited RuleService message, and
 * RuleCheckService answers them. The environment variable XRCSERVER_TOKEN, when set, is the token
 * that every request must carry. Started as "xrcserver -port N" (port 0 takes a free port), it writes
 * the line "port N" to its output once it listens, and ends on a STOP_SERVER request.
 */
public class XrcServer {
    public static final int DEFAULT_PORT = 8001;
    public static final String TOKEN_VARIABLE = "XRCSERVER_TOKEN";
    static final String CONNECT_PIPE = "connect";

    private final RuleCheckService service;
    private final ServerSocket serverSocket;
    private final File pipeDirectory;
    private RandomAccessFile connectPipe;
    private final Set<Closeable> connections = ConcurrentHashMap.newKeySet();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private volatile boolean stopping = false;

    public XrcServer(int port, String token) throws IOException {
	serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
	pipeDirectory = new File(System.getProperty("java.io.tmpdir"), "xrcserver-" + serverSocket.getLocalPort());
	service = new RuleCheckService(token);
    }

    public int getPort() {
	return serverSocket.getLocalPort();
    }

    // ---------------- start and stop ---------------------------
    public void start() throws IOException {
	// A directory left by a server of this port that did not stop is stale: this one holds the port.
	deletePipeDirectory();
	if (!pipeDirectory.mkdirs()) {
	    throw new IOException("cannot make " + pipeDirectory);
	}
	File connect = new File(pipeDirectory, CONNECT_PIPE);
	makeFifo(connect);
	// Opened for reading and writing, so it never blocks and never reads an end while clients
	// come and go.
	connectPipe = new RandomAccessFile(connect, "rw");
	startThread("xrcserver-socket", this::acceptSockets);
	startThread("xrcserver-pipes", this::acceptPipes);
    }

    public synchronized void stop() {
	if (stopping) {
	    return;
	}
	stopping = true;
	closeQuietly(serverSocket);
	try {
	    // wakes the thread that reads the connect pipe
	    connectPipe.write("\n".getBytes(StandardCharsets.UTF_8));
	} catch (IOException e) {
	    // the pipe is closed below anyway
	}
	closeQuietly(connectPipe);
	for (Closeable connection : connections) {
	    closeQuietly(connection);
	}
	deletePipeDirectory();
	stopped.countDown();
    }

    public void awaitStop() throws InterruptedException {
	stopped.await();
    }

    // ---------------- connections ---------------------------
    private void acceptSockets() {
	while (!stopping) {
	    try {
		Socket socket = serverSocket.accept();
		connections.add(socket);
		startThread("xrcserver-client", () -> serve(socket, socket.getInputStream(), socket.getOutputStream()));
	    } catch (IOException e) {
		if (!stopping) {
		    System.err.printf("xrcserver: accept failed: %s%n", e);
		}
	    }
	}
    }

    private void acceptPipes() {
	try {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(
		new FileInputStream(connectPipe.getFD()), StandardCharsets.UTF_8));
	    while (!stopping) {
		String name = reader.readLine();
		if (name == null || stopping) {
		    break;
		}
		if (name.isEmpty() || name.contains("/")) {
		    continue;
		}
		startThread("xrcserver-client", () -> servePipes(name));
	    }
	} catch (IOException e) {
	    if (!stopping) {
		System.err.printf("xrcserver: reading %s failed: %s%n", CONNECT_PIPE, e);
	    }
	}
    }

    private void servePipes(String name) throws IOException {
	File requestPipe = new File(pipeDirectory, name + ".request");
	File responsePipe = new File(pipeDirectory, name + ".response");
	// Opened in the order the client opens them, request first, so neither side waits for the other.
	InputStream in = new FileInputStream(requestPipe);
	connections.add(in);
	OutputStream out = new FileOutputStream(responsePipe);
	connections.add(out);
	requestPipe.delete();
	responsePipe.delete();
	serve(null, in, out);
    }

    /**
     * Answers the requests of one connection until the client closes it.
     */
    private void serve(Closeable connection, InputStream in, OutputStream out) throws IOException {
	InputStream input = new BufferedInputStream(in);
	OutputStream output = new BufferedOutputStream(out);
	try {
	    while (!stopping) {
		RuleService.Request request = RuleService.Request.parseDelimitedFrom(input);
		if (request == null) {
		    break;
		}
		RuleService.Response response = service.answer(request);
		response.writeDelimitedTo(output);
		output.flush();
		if (request.getType() == RuleService.Request.RequestType.STOP_SERVER
		    && response.getType() == RuleService.Response.ResponseType.OK) {
		    stop();
		}
	    }
	} catch (IOException e) {
	    if (!stopping) {
		throw e;
	    }
	} finally {
	    closeQuietly(in);
	    closeQuietly(out);
	    connections.remove(in);
	    connections.remove(out);
	    if (connection != null) {
		closeQuietly(connection);
		connections.remove(connection);
	    }
	}
    }

    // ---------------- helpers ---------------------------
    private interface Job {
	void run() throws IOException;
    }

    private static void startThread(String name, Job job) {
	Thread thread = new Thread(() -> {
		try {
		    job.run();
		} catch (IOException e) {
		    System.err.printf("xrcserver: %s: %s%n", name, e);
		}
	    }, name);
	thread.setDaemon(true);
	thread.start();
    }

    static void makeFifo(File file) throws IOException {
	try {
	    Process mkfifo = new ProcessBuilder("mkfifo", "-m", "600", file.getPath()).inheritIO().start();
	    if (mkfifo.waitFor() != 0) {
		throw new IOException("mkfifo " + file + " failed");
	    }
	} catch (InterruptedException e) {
	    Thread.currentThread().interrupt();
	    throw new IOException("interrupted making " + file, e);
	}
    }

    private void deletePipeDirectory() {
	File[] files = pipeDirectory.listFiles();
	if (files != null) {
	    for (File file : files) {
		file.delete();
	    }
	}
	pipeDirectory.delete();
    }

    private static void closeQuietly(Closeable closeable) {
	if (closeable == null) {
	    return;
	}
	try {
	    closeable.close();
	} catch (IOException e) {
	    // closing on the way out
	}
    }

    // ---------------------------------------------------------------
    //      M A I N
    // ---------------------------------------------------------------
    public static void main(String[] argv) throws Exception {
	int port = DEFAULT_PORT;
	for (int n = 0; n < argv.length; n++) {
	    if (argv[n].equals("-port") && n + 1 < argv.length) {
		port = Integer.parseInt(argv[++n]);
	    } else {
		System.err.printf("xrcserver: unrecognized option '%s'; usage: xrcserver [-port <number>]%n", argv[n]);
		System.exit(1);
	    }
	}
	XrcServer server = new XrcServer(port, System.getenv(TOKEN_VARIABLE));
	server.start();
	// a server that is ended from outside leaves no pipes behind
	Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
	System.err.printf("xrcserver: listening on port %d and on named pipes in %s%n", server.getPort(), server.pipeDirectory);
	System.out.printf("port %d%n", server.getPort());
	System.out.flush();
	server.awaitStop();
	System.err.println("xrcserver: stopped");
    }
}
