// Replacement for the maker's street-view backend, which can't be had: serves the street views of a
// JSON file at GET /street/list, filtered by region (international) and keyword (in the title) and
// paged by page (from 0) and size. A bad request is answered with code 400 and a message.
package com.velrolio.wlgj.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class StreetServer extends NanoHTTPD {

    private final JSONArray streetViews;

    public StreetServer(int port, String dataFile) throws IOException, JSONException {
        super("localhost", port);
        streetViews = new JSONArray(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> query = session.getParms();
        try {
            if (!"/street/list".equals(session.getUri())) {
                return reply(Response.Status.NOT_FOUND, 404, "接口不存在", null);
            }
            int page = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("size"));
            if (page < 0 || size < 1 || size > 100) {
                return reply(Response.Status.BAD_REQUEST, 400, "分页参数错误", null);
            }
            boolean international = Boolean.parseBoolean(query.get("international"));
            String keyword = query.get("keyword") == null ? "" : query.get("keyword");
            JSONArray matched = new JSONArray();
            for (int i = 0; i < streetViews.length(); i++) {
                JSONObject streetView = streetViews.getJSONObject(i);
                if (streetView.getBoolean("international") == international && streetView.getString("title").contains(keyword)) {
                    matched.put(streetView);
                }
            }
            JSONArray content = new JSONArray();
            for (int i = page * size; i < Math.min(matched.length(), (page + 1) * size); i++) {
                content.put(matched.get(i));
            }
            return reply(Response.Status.OK, 0, "ok", new JSONObject().put("content", content).put("total", matched.length()));
        } catch (NumberFormatException e) {
            return reply(Response.Status.BAD_REQUEST, 400, "分页参数错误", null);
        } catch (JSONException e) {
            return reply(Response.Status.INTERNAL_ERROR, 500, e.getMessage(), null);
        }
    }

    private Response reply(Response.Status status, int code, String message, JSONObject data) {
        try {
            String body = new JSONObject().put("code", code).put("message", message).put("data", data).toString();
            return newFixedLengthResponse(status, "application/json; charset=utf-8", body);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
