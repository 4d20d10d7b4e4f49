package com.base.https.model;

/**
 * HTTP verbs the requests are sent with.
 */
public enum HttpMethod {
    GET,
    /**
     * name() is sent as the HTTP verb, so every constant must be a valid verb.
     */
    POST
}
