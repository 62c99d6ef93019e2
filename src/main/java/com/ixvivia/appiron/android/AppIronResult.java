package com.ixvivia.appiron.android;

/**
 * A passed app authentication: the session id and the token the inspection server issued.
 */
public class AppIronResult {

    private final String sessionId;
    private final String token;

    public AppIronResult(String sessionId, String token) {
        this.sessionId = sessionId;
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }
}
