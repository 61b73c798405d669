/*
 * Common event payload: a success flag, a DataResponse and a result string.
 */
package com.velrolio.sj.event;

import com.velrolio.wlgj.DataResponse;

public class BaseMessageEvent {
    public boolean success;
    public DataResponse response;
    public String result;
}
