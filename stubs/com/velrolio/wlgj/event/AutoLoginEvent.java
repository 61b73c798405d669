// Stand-in for the maker's shared library, which can't be had: the outcome of the start's sign-in.
package com.velrolio.wlgj.event;

public class AutoLoginEvent {

    private final boolean success;

    public AutoLoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
