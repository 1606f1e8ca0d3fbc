package com.pingan.base.http.client;

import org.apache.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The headers and the body of a request: either a body entity or form fields.
 */
public class RequestParams {

    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private HttpEntity bodyEntity;

    /** Sets the header, replacing any header of the same name (ignoring case). */
    public void setHeader(String name, String value) {
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (headers.get(i)[0].equalsIgnoreCase(name)) {
                headers.remove(i);
            }
        }
        headers.add(new String[] {name, value});
    }

    /** Adds a form field; the fields are sent url-encoded when no body entity is set. */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[] {name, value});
    }

    /** Sets the body, sent as the entity writes it. It takes the place of any form fields. */
    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    /** The headers as {name, value} pairs, in the order set. */
    public List<String[]> getHeaders() {
        return headers;
    }

    /** The form fields as {name, value} pairs, in the order added. */
    public List<String[]> getBodyParams() {
        return bodyParams;
    }

    public HttpEntity getBodyEntity() {
        return bodyEntity;
    }
}
