package com.ellarel.drcv;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ui.sdx.rulecheck.pb.RuleService;

/**
 * Client of the rule-check server xrcserver, which runs on this machine. Every request is a
 * RuleService.Request and every answer a RuleService.Response, each written length-delimited, over
 * a socket of the server's port or, with setNoSockets(true), over a pair of named pipes that the
 * server finds through the pipe "connect" in {tmp}/xrcserver-{port}. Every request carries the
 * token, which the server started by startServerAndConnect requires. One request is on the way at
 * a time, so threads can share a client.
 */
public class JRCClient {
    public static final int DEFAULT_PORT = 8001;
    // The server's executable, found on the PATH.
    public static final String EXEC_NAME = "xrcserver";
    // The server takes the token that it requires from this environment variable.
    public static final String TOKEN_VARIABLE = "XRCSERVER_TOKEN";
    static final String CONNECT_PIPE = "connect";
    static final int STOP_SECONDS = 5; // how long stopServer waits for the server to end

    /**
     * Together with the pid, this counter keeps pipe names unique across clients, reconnects and
     * processes on the machine.
     */
    private static final AtomicInteger s_pipeCount = new AtomicInteger();

    private int port;
    private boolean verbose = false;
    private boolean noSockets = false;
    private String token = null;
    private Process serverProcess = null;
    private Socket socket = null;
    private InputStream input = null;
    private OutputStream output = null;

    public JRCClient() {
	this(DEFAULT_PORT);
    }

    public JRCClient(int port) {
	this.port = port;
    }

    public int getPort() {
	return port;
    }

    public void setPort(int port) {
	this.port = port;
    }

    public void setVerbose(boolean verbose) {
	this.verbose = verbose;
    }

    public void setNoSockets(boolean noSockets) {
	this.noSockets = noSockets;
    }

    public String getToken() {
	return token;
    }

    public void setToken(String token) {
	this.token = token;
    }

    // ---------------- startServerAndConnect ---------------------------
    /**
     * Starts the server on the port (0 lets it take a free one, which becomes this client's port),
     * with a new token unless one is set, and connects to it. Returns what the server is reached
     * through, or an empty string when the server started but the connection failed.
     */
    public String startServerAndConnect() throws IOException {
	// A token that is already set is kept, so a client given setToken starts a server that
	// requires that same token.
	if (token == null) {
	    token = UUID.randomUUID().toString();
	}
	ProcessBuilder builder = new ProcessBuilder(EXEC_NAME, "-port", Integer.toString(port));
	builder.environment().put(TOKEN_VARIABLE, token);
	// Only stderr is inherited; stdout must stay readable for the "port N" line.
	builder.redirectError(ProcessBuilder.Redirect.INHERIT);
	if (verbose) {
	    System.out.printf("JRCClient: starting %s%n", String.join(" ", builder.command()));
	}
	serverProcess = builder.start();
	// The server writes "port N" once it listens.
	BufferedReader reader = new BufferedReader(
	    new InputStreamReader(serverProcess.getInputStream(), StandardCharsets.UTF_8));
	// Blocks until the server writes a line or ends, with no timeout.
	String line = reader.readLine();
	if (line == null || !line.startsWith("port ")) {
	    // The process is destroyed so a server that failed to announce its port is not left
	    // behind.
	    serverProcess.destroy();
	    serverProcess = null;
	    throw new IOException(EXEC_NAME + " ended before it listened");
	}
	// The announced port replaces the requested one, so port 0 becomes the real port. For example,
	// "port 40213" sets port to 40213.
	port = Integer.parseInt(line.substring("port ".length()).trim());
	// The server stays running and serverProcess is kept, so stopServer can still end it.
	if (!connect()) {
	    return "";
	}
	return noSockets ? "named pipes in " + pipeDirectory(port) : "port " + port;
    }

    // ---------------- connect ---------------------------
    /**
     * Connects to the server of the port, over named pipes with setNoSockets(true). False when the
     * server can't be reached.
     */
    public synchronized boolean connect() {
	// Closing first means a reconnect never leaves the previous socket or pipes open.
	close();
	try {
	    if (noSockets) {
		connectPipes();
	    } else {
		// The server is reached on the loopback address only.
		socket = new Socket(InetAddress.getLoopbackAddress(), port);
		input = new BufferedInputStream(socket.getInputStream());
		output = new BufferedOutputStream(socket.getOutputStream());
	    }
	    return true;
	} catch (IOException e) {
	    if (verbose) {
		System.out.printf("JRCClient: can't connect to %s on port %d: %s%n", EXEC_NAME, port, e);
	    }
	    // Closes whatever was opened before the failure, such as one pipe of the pair.
	    close();
	    return false;
	}
    }

    private void connectPipes() throws IOException {
	File directory = pipeDirectory(port);
	File connectPipe = new File(directory, CONNECT_PIPE);
	// This is checked first because opening a FileOutputStream on a missing path would create a
	// plain file named connect.
	if (!connectPipe.exists()) {
	    throw new FileNotFoundException(connectPipe.getPath());
	}
	// The name looks like "client-4711-3": pid, then this process's connection count.
	String name = "client-" + ProcessHandle.current().pid() + "-" + s_pipeCount.incrementAndGet();
	File requestPipe = new File(directory, name + ".request");
	File responsePipe = new File(directory, name + ".response");
	// Both FIFOs exist before the name is announced, so the server finds them as soon as it reads
	// the name.
	makeFifo(requestPipe);
	makeFifo(responsePipe);
	// Opening a FIFO for writing blocks until the server opens it for reading. The name is sent as
	// one line.
	try (OutputStream announce = new FileOutputStream(connectPipe)) {
	    announce.write((name + "\n").getBytes(StandardCharsets.UTF_8));
	}
	// The server opens the request pipe first as well, and deletes both once they are open.
	output = new BufferedOutputStream(new FileOutputStream(requestPipe));
	// This open blocks until the server opens the response pipe for writing. Opening it before the
	// request pipe could leave each side waiting on a different FIFO.
	input = new BufferedInputStream(new FileInputStream(responsePipe));
    }

    static File pipeDirectory(int port) {
	// Each port gets its own directory, for example {tmp}/xrcserver-8001.
	return new File(System.getProperty("java.io.tmpdir"), EXEC_NAME + "-" + port);
    }

    private static void makeFifo(File file) throws IOException {
	try {
	    // Mode 600 limits the pipes to this user. mkfifo exits non-zero if the path already
	    // exists.
	    Process mkfifo = new ProcessBuilder("mkfifo", "-m", "600", file.getPath()).inheritIO().start();
	    if (mkfifo.waitFor() != 0) {
		throw new IOException("mkfifo " + file + " failed");
	    }
	} catch (InterruptedException e) {
	    // Restores the interrupt flag before turning the interrupt into an IOException.
	    Thread.currentThread().interrupt();
	    throw new IOException("interrupted making " + file, e);
	}
    }

    // ---------------- requests ---------------------------
    public RuleService.Version getVersion() throws IOException {
	return callOk(request(RuleService.Request.RequestType.GET_VERSION)).getVersion();
    }

    /**
     * False when the server refuses the rule spec.
     */
    public boolean upsertRuleSpec(RuleService.RuleSpec spec) throws IOException {
	RuleService.Response response = call(request(RuleService.Request.RequestType.UPSERT_RULE_SPEC)
					     .setRuleSpec(spec));
	// A refusal returns false, while a broken connection still throws.
	return response.getType() == RuleService.Response.ResponseType.OK;
    }

    public RuleService.Session startSession(RuleService.StartSession start) throws IOException {
	return callOk(request(RuleService.Request.RequestType.START_SESSION).setStartSession(start)).getSession();
    }

    public void createViolation(RuleService.CreateViolation violation) throws IOException {
	callOk(request(RuleService.Request.RequestType.CREATE_VIOLATION).setCreateViolation(violation));
    }

    /**
     * Null when the server has no such session.
     */
    public RuleService.SessionResult getSessionResult(RuleService.Session session) throws IOException {
	RuleService.Response response = call(request(RuleService.Request.RequestType.GET_SESSION_RESULT)
					     .setSession(session));
	return response.getType() == RuleService.Response.ResponseType.OK ? response.getSessionResult() : null;
    }

    public void stopSession(RuleService.Session session) throws IOException {
	callOk(request(RuleService.Request.RequestType.STOP_SESSION).setSession(session));
    }

    // ---------------- stopServer ---------------------------
    /**
     * Asks the server to stop and, when this client started it, waits for it to end.
     */
    public void stopServer() {
	try {
	    // STOP_SERVER is sent only when connected. A failure is printed rather than thrown, so a
	    // started process is still waited for.
	    if (output != null) {
		callOk(request(RuleService.Request.RequestType.STOP_SERVER));
	    }
	} catch (IOException e) {
	    System.err.printf("JRCClient: stopping %s: %s%n", EXEC_NAME, e);
	}
	if (serverProcess != null) {
	    try {
		// Waits up to STOP_SECONDS, then kills the process.
		if (!serverProcess.waitFor(STOP_SECONDS, TimeUnit.SECONDS)) {
		    serverProcess.destroy();
		}
	    } catch (InterruptedException e) {
		serverProcess.destroy();
		Thread.currentThread().interrupt();
	    }
	    serverProcess = null;
	}
    }

    public synchronized void close() {
	try {
	    // Closing the socket also closes its streams, so the streams are closed separately only
	    // for pipes.
	    if (socket != null) {
		socket.close();
	    } else {
		if (output != null) {
		    output.close();
		}
		if (input != null) {
		    input.close();
		}
	    }
	} catch (IOException e) {
	    // the connection ends anyway
	}
	// The fields are cleared even when a close threw, so call() then reports "not connected".
	socket = null;
	input = null;
	output = null;
    }

    // ---------------- call ---------------------------
    private RuleService.Request.Builder request(RuleService.Request.RequestType type) {
	RuleService.Request.Builder request = RuleService.Request.newBuilder().setType(type);
	// Without a token, none is sent. The test shows the server refusing such requests.
	if (token != null) {
	    request.setToken(token);
	}
	return request;
    }

    /**
     * Synchronized so one thread's request and response never interleave with another's. The lock
     * is held while waiting for the answer.
     */
    private synchronized RuleService.Response call(RuleService.Request.Builder request) throws IOException {
	if (output == null) {
	    throw new IOException("not connected to " + EXEC_NAME);
	}
	RuleService.Request message = request.build();
	if (verbose) {
	    System.out.printf("JRCClient: request %s%n", message.getType());
	}
	message.writeDelimitedTo(output);
	// Output is buffered; without the flush the server may never see the request, and the read
	// below would wait forever.
	output.flush();
	// parseDelimitedFrom returns null when the stream ends cleanly before a message.
	RuleService.Response response = RuleService.Response.parseDelimitedFrom(input);
	if (response == null) {
	    throw new EOFException(EXEC_NAME + " closed the connection");
	}
	if (verbose) {
	    System.out.printf("JRCClient: response %s %s%n", response.getType(), response.getError());
	}
	return response;
    }

    /**
     * The server's answer; its refusal is thrown.
     */
    private RuleService.Response callOk(RuleService.Request.Builder request) throws IOException {
	RuleService.Response response = call(request);
	if (response.getType() != RuleService.Response.ResponseType.OK) {
	    // The refusal carries the request type and the server's error text.
	    throw new IOException(EXEC_NAME + " refused " + request.getType() + ": " + response.getError());
	}
	return response;
    }
}
