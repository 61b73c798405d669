// Stand-in for the maker's shared library, which can't be had: a backend reply.
package com.velrolio.wlgj;

public class DataResponse {

    private String message;
    private Object data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
