/*
 * Each test gets a fresh server on a free port and a client that carries the server's token;
 * runsOneSession repeats over a socket and over named pipes, and teardown closes the client before
 * it stops the server.
 */
package com.ellarel.drcv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.ellarel.xrcserver.XrcServer;

import ui.sdx.rulecheck.pb.RuleService;

/**
 * Runs sessions through JRCClient against the stand-in rule-check server, started here in-process
 * with a token.
 */
class JRCClientTest {
    private static final String TOKEN = "test-token";
    private XrcServer server;
    private JRCClient client;

    @BeforeEach
    void startServer() throws IOException {
	// Port 0 lets the server take any free port, which getPort then reports so the client can use
	// it.
	server = new XrcServer(0, TOKEN);
	server.start();
	client = new JRCClient(server.getPort());
	client.setToken(TOKEN);
    }

    @AfterEach
    void stopServer() {
	// close does nothing when nothing is open, so this also covers tests that never connected.
	client.close();
	server.stop();
    }

    private static RuleService.RuleSpec spec() {
	return RuleService.RuleSpec.newBuilder()
	    .setKey("TEST-1")
	    .setSeverity(RuleService.Violation.Severity.SEV_WARNING)
	    .setRawMsg("raw")
	    .build();
    }

    private RuleService.Session startSession() throws IOException {
	return client.startSession(RuleService.StartSession.newBuilder().setName("test").setUuid("uuid-1").build());
    }

    private void createViolation(String ruleKey) throws IOException {
	client.createViolation(RuleService.CreateViolation.newBuilder()
			       .setRuleKey(ruleKey)
			       .setSessionUuid("uuid-1")
			       .build());
    }

    @ParameterizedTest(name = "noSockets={0}")
    @ValueSource(booleans = {false, true})
    void runsOneSession(boolean noSockets) throws IOException {
	client.setNoSockets(noSockets);
	assertTrue(client.connect());
	// The rule spec has to be upserted before a violation under its key is accepted, as
	// refusalsAndUnknownSessions checks.
	assertTrue(client.upsertRuleSpec(spec()));
	RuleService.Session session = startSession();
	createViolation("TEST-1");
	assertEquals(1, client.getSessionResult(session).getViolationCount());
	createViolation("TEST-1");

	RuleService.SessionResult result = client.getSessionResult(session);
	assertEquals(2, result.getViolationCount());
	// With two violations created in the session, the second is expected under key 2, carrying the
	// severity and raw message of its rule spec.
	RuleService.Violation violation = result.getViolations().getHashmapMap().get(2);
	assertEquals(RuleService.Violation.Severity.SEV_WARNING, violation.getSeverity());
	assertEquals("raw", violation.getDetails().getText());
	// specsViolated maps each violated rule key to the full spec exactly as it was upserted.
	assertEquals(spec(), result.getSpecsViolated().getHashmapMap().get("TEST-1"));
	client.stopSession(session);
    }

    @Test
    void refusalsAndUnknownSessions() throws IOException {
	assertTrue(client.connect());
	RuleService.Session session = startSession();
	// a violation needs its rule spec upserted first
	assertThrows(IOException.class, () -> createViolation("TEST-1"));
	assertTrue(client.upsertRuleSpec(spec()));
	client.stopSession(session);
	// Once the session is stopped, the same violation is refused again, so callOk throws.
	assertThrows(IOException.class, () -> createViolation("TEST-1"));
	// An unknown session gives null from getSessionResult instead of an exception.
	assertNull(client.getSessionResult(RuleService.Session.newBuilder().setName("").build()));

	// A client without the token can still connect, but the server's answer is not OK, so the
	// session result comes back null.
	JRCClient withoutToken = new JRCClient(server.getPort());
	assertTrue(withoutToken.connect());
	assertNull(withoutToken.getSessionResult(session));
	withoutToken.close();
    }
}
