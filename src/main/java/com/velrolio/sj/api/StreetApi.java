/*
 * Builds a list query from keyword, region flag, page and size, and runs the request on a new
 * thread. It parses the JSON reply into a DataResponse of StreetView items and posts the caller's
 * own event object. Results therefore reach the caller only through EventBus subscribers, and they
 * are posted from the worker thread.
 */
package com.velrolio.sj.api;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.velrolio.sj.event.StreetMessageEvent;
import com.velrolio.wlgj.DataResponse;
import com.velrolio.wlgj.PagedList;
import com.velrolio.wlgj.common.vo.StreetView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import douxuejiaoyu.qqjd.dituo.R;

/**
 * Calls the street-view backend, whose address is the string street_api_url, off the main
 * thread, and posts the filled event through EventBus.
 */
public class StreetApi {

    public static void getStreetViewList(String keyword, boolean international, int page, int size,
                                         StreetMessageEvent.StreetViewListMessageEvent event) {
        // Set before the thread starts, so the flag is on the event whatever the request's
        // outcome.
        event.international = international;
        new Thread(() -> {
            DataResponse response = new DataResponse();
            try {
                // The keyword is URL-encoded and the path is appended directly, so street_api_url
                // must end with a slash.
                URL url = new URL(Utils.getApp().getString(R.string.street_api_url) + "street/list?keyword="
                        + URLEncoder.encode(keyword, "UTF-8") + "&international=" + international
                        + "&page=" + page + "&size=" + size);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                // A non-200 reply is still parsed, from the error stream, so its message reaches
                // the caller; ok only takes part in deciding success.
                boolean ok = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                JSONObject json = new JSONObject(ConvertUtils.inputStream2String(
                        ok ? connection.getInputStream() : connection.getErrorStream(), "UTF-8"));
                response.setMessage(json.optString("message"));
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // Only data.content is read; a data object without a content array throws
                    // JSONException and the request ends as a failure.
                    JSONArray array = data.getJSONArray("content");
                    List<StreetView> content = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        content.add(new StreetView(array.getJSONObject(i)));
                    }
                    response.setData(new PagedList<>(content));
                }
                // Success needs both HTTP 200 and code 0; a reply with no code counts as -1 and so
                // as failure.
                event.success = ok && json.optInt("code", -1) == 0;
            } catch (IOException | JSONException e) {
                event.success = false;
            }
            event.response = response;
            EventBus.getDefault().post(event);
        }).start();
    }
}
