package com.ellarel.xrcserver;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import ui.sdx.rulecheck.pb.RuleService;

/**
 * Stands in for the rule-check server xrcserver, which can't be had here: the part that keeps the
 * rule specs, the sessions and the violations and affirmations of each session, and answers each
 * request from them. XrcServer hands it the requests of every connection, one at a time.
 */
public class RuleCheckService {

    // ---------------- one session ---------------------------
    private static class SessionRecord {
	RuleService.Session session;
	boolean open = true;
	int lastId = 0;
	Map<Integer, RuleService.Violation> violations = new TreeMap<>();
	Map<Integer, RuleService.Affirmation> affirmations = new TreeMap<>();

	SessionRecord(RuleService.Session session) {
	    this.session = session;
	}
    }

    private final String token;
    private final Map<String, RuleService.RuleSpec> ruleSpecs = new HashMap<>();
    private final Map<String, SessionRecord> sessions = new HashMap<>();

    /**
     * A service with a token answers only requests that carry it; one without takes any request.
     */
    public RuleCheckService(String token) {
	this.token = token;
    }

    // ---------------- answer ---------------------------
    public synchronized RuleService.Response answer(RuleService.Request request) {
	if (token != null && !token.equals(request.getToken())) {
	    return error("the request does not carry the server's token");
	}
	switch (request.getType()) {
	case GET_VERSION:
	    return ok().setVersion(RuleService.Version.newBuilder()
				   .setMajor(RuleService.ActualVersion.MAJOR.getNumber())
				   .setMinor(RuleService.ActualVersion.MINOR.getNumber())
				   .setPatch(RuleService.ActualVersion.PATCH.getNumber()))
		.build();
	case UPSERT_RULE_SPEC:
	    return upsertRuleSpec(request.getRuleSpec());
	case START_SESSION:
	    return startSession(request.getStartSession());
	case CREATE_VIOLATION:
	    return createViolation(request.getCreateViolation());
	case CREATE_AFFIRMATION:
	    return createAffirmation(request.getCreateAffirmation());
	case GET_SESSION_RESULT:
	    return getSessionResult(request.getSession());
	case STOP_SESSION:
	    return stopSession(request.getSession());
	case STOP_SERVER:
	    return ok().build();
	default:
	    return error("unknown request " + request.getType());
	}
    }

    // ---------------- rule specs ---------------------------
    private RuleService.Response upsertRuleSpec(RuleService.RuleSpec spec) {
	if (spec.getKey().isEmpty()) {
	    return error("a rule spec needs a key");
	}
	ruleSpecs.put(spec.getKey(), spec);
	return ok().build();
    }

    // ---------------- sessions ---------------------------
    private RuleService.Response startSession(RuleService.StartSession start) {
	String uuid = start.hasUuid() ? start.getUuid() : UUID.randomUUID().toString();
	if (sessions.containsKey(uuid)) {
	    return error("session " + uuid + " exists already");
	}
	RuleService.Session.Builder session = RuleService.Session.newBuilder()
	    .setName(start.getName())
	    .setUuid(uuid)
	    .setTimestamp(System.currentTimeMillis());
	if (start.hasDescription()) {
	    session.setDescription(start.getDescription());
	}
	if (start.hasBuildTarget()) {
	    session.setBuildTarget(start.getBuildTarget());
	}
	if (start.hasReportFile()) {
	    session.setReportFile(start.getReportFile());
	}
	if (start.hasProtoFile()) {
	    session.setProtoFile(start.getProtoFile());
	}
	SessionRecord record = new SessionRecord(session.build());
	sessions.put(uuid, record);
	return ok().setSession(record.session).build();
    }

    private RuleService.Response stopSession(RuleService.Session session) {
	SessionRecord record = sessions.get(session.getUuid());
	if (record == null) {
	    return error("no session " + session.getUuid());
	}
	record.open = false;
	return ok().build();
    }

    private RuleService.Response getSessionResult(RuleService.Session session) {
	SessionRecord record = sessions.get(session.getUuid());
	if (record == null) {
	    return error("no session " + session.getUuid());
	}
	RuleService.RuleSpecMap.Builder specsViolated = RuleService.RuleSpecMap.newBuilder();
	for (RuleService.Violation violation : record.violations.values()) {
	    specsViolated.putHashmap(violation.getRuleKey(), ruleSpecs.get(violation.getRuleKey()));
	}
	RuleService.RuleSpecMap.Builder specsAffirmed = RuleService.RuleSpecMap.newBuilder();
	for (RuleService.Affirmation affirmation : record.affirmations.values()) {
	    specsAffirmed.putHashmap(affirmation.getRuleKey(), ruleSpecs.get(affirmation.getRuleKey()));
	}
	RuleService.SessionResult result = RuleService.SessionResult.newBuilder()
	    .setSession(record.session)
	    .setViolationCount(record.violations.size())
	    .setAffirmationCount(record.affirmations.size())
	    .setSpecsViolated(specsViolated)
	    .setSpecsAffirmed(specsAffirmed)
	    .setViolations(RuleService.ViolationMap.newBuilder().putAllHashmap(record.violations))
	    .setAffirmations(RuleService.AffirmationMap.newBuilder().putAllHashmap(record.affirmations))
	    .build();
	return ok().setSessionResult(result).build();
    }

    // ---------------- findings ---------------------------
    // A finding takes its texts, categories and threshold from the rule spec of its key, which must
    // have been upserted before.
    private RuleService.Response createViolation(RuleService.CreateViolation create) {
	SessionRecord record = sessions.get(create.getSessionUuid());
	RuleService.RuleSpec spec = ruleSpecs.get(create.getRuleKey());
	String refusal = refusal(record, create.getSessionUuid(), spec, create.getRuleKey());
	if (refusal != null) {
	    return error(refusal);
	}
	RuleService.Violation.Builder violation = RuleService.Violation.newBuilder()
	    .setId(++record.lastId)
	    .setRuleKey(spec.getKey())
	    .putAllCategories(spec.getCategoriesMap())
	    .putAllExtendedCategories(create.getExtendedCategoriesMap());
	if (spec.hasSeverity()) {
	    violation.setSeverity(spec.getSeverity());
	}
	if (spec.hasImpact()) {
	    violation.setImpact(spec.getImpact());
	}
	if (spec.hasRawMsg()) {
	    violation.setDetails(RuleService.MsgInst.newBuilder().setText(spec.getRawMsg()));
	}
	if (spec.hasResolutionMsg()) {
	    violation.setResolution(RuleService.MsgInst.newBuilder().setText(spec.getResolutionMsg()));
	}
	if (spec.hasExamples()) {
	    violation.setExamples(spec.getExamples());
	}
	if (spec.hasExpects()) {
	    violation.setExpects(spec.getExpects());
	}
	if (spec.hasThresholdValue()) {
	    violation.setThresholdValue(spec.getThresholdValue());
	}
	if (record.session.hasBuildTarget()) {
	    violation.setBuildTarget(record.session.getBuildTarget());
	}
	record.violations.put(record.lastId, violation.build());
	return ok().build();
    }

    private RuleService.Response createAffirmation(RuleService.CreateAffirmation create) {
	SessionRecord record = sessions.get(create.getSessionUuid());
	RuleService.RuleSpec spec = ruleSpecs.get(create.getRuleKey());
	String refusal = refusal(record, create.getSessionUuid(), spec, create.getRuleKey());
	if (refusal != null) {
	    return error(refusal);
	}
	RuleService.Affirmation.Builder affirmation = RuleService.Affirmation.newBuilder()
	    .setId(++record.lastId)
	    .setRuleKey(spec.getKey())
	    .putAllCategories(spec.getCategoriesMap())
	    .putAllExtendedCategories(create.getExtendedCategoriesMap());
	if (spec.hasRawMsg()) {
	    affirmation.setDetails(RuleService.MsgInst.newBuilder().setText(spec.getRawMsg()));
	}
	if (spec.hasResolutionMsg()) {
	    affirmation.setResolution(RuleService.MsgInst.newBuilder().setText(spec.getResolutionMsg()));
	}
	if (spec.hasExamples()) {
	    affirmation.setExamples(spec.getExamples());
	}
	if (spec.hasExpects()) {
	    affirmation.setExpects(spec.getExpects());
	}
	if (spec.hasThresholdValue()) {
	    affirmation.setThresholdValue(spec.getThresholdValue());
	}
	if (record.session.hasBuildTarget()) {
	    affirmation.setBuildTarget(record.session.getBuildTarget());
	}
	record.affirmations.put(record.lastId, affirmation.build());
	return ok().build();
    }

    /**
     * Why a finding can't be made, or null when it can: its session must exist and be open, and its
     * rule spec must exist.
     */
    private static String refusal(SessionRecord record, String sessionUuid, RuleService.RuleSpec spec, String ruleKey) {
	if (record == null) {
	    return "no session " + sessionUuid;
	}
	if (!record.open) {
	    return "session " + sessionUuid + " is stopped";
	}
	if (spec == null) {
	    return "no rule spec " + ruleKey;
	}
	return null;
    }

    // ---------------- responses ---------------------------
    private static RuleService.Response.Builder ok() {
	return RuleService.Response.newBuilder().setType(RuleService.Response.ResponseType.OK);
    }

    private static RuleService.Response error(String why) {
	return RuleService.Response.newBuilder()
	    .setType(RuleService.Response.ResponseType.ERROR)
	    .setError(why)
	    .build();
    }
}
