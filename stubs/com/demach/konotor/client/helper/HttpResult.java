// Stand-in for the Hotline support SDK's HTTP result: the status code and the body of a response.
package com.demach.konotor.client.helper;

public class HttpResult {

    private final StatusLine statusLine;
    final String body;

    HttpResult(int statusCode, String body) {
        this.statusLine = new StatusLine(statusCode);
        this.body = body;
    }

    public StatusLine getStatusLine() {
        return statusLine;
    }

    public static class StatusLine {
        private final int statusCode;

        StatusLine(int statusCode) {
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}
