package com.elrizo.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the REST responses: the status and message every answer carries.
 * The server sends status as text ("success" / "error"); subclasses may read it differently.
 */
public class BaseApiResponseObject {

    public enum Status {
        SUCCESS,
        ERROR
    }

    @SerializedName("status")
    protected String status;

    @SerializedName("message")
    protected String message;

    public BaseApiResponseObject() {
    }

    public Status getStatus() {
        return "success".equalsIgnoreCase(status) ? Status.SUCCESS : Status.ERROR;
    }

    public String getMessage() {
        return message;
    }
}
