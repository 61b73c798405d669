// Replacement for the maker's street-view backend, which can't be had. GET /street/list answers the street
// views of a JSON file, of one region (international), whose titles hold keyword, one page (page from 0,
// size) at a time; a bad request gets code 400 and a message.
package com.velrolio.wlgj.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class StreetServer extends NanoHTTPD {

    private final JSONObject streetViews;

    public StreetServer(int port, String dataFile) throws IOException, JSONException {
        super("localhost", port);
        streetViews = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> query = session.getParms();
        try {
            int page = Integer.parseInt(query.get("page"));
            int size = Integer.parseInt(query.get("size"));
            if (!"/street/list".equals(session.getUri()) || page < 0 || size < 1 || size > 100) {
                throw new NumberFormatException();
            }
            String keyword = query.containsKey("keyword") ? query.get("keyword") : "";
            JSONArray region = streetViews.getJSONArray(Boolean.parseBoolean(query.get("international")) ? "international" : "domestic");
            JSONArray content = new JSONArray();
            for (int i = 0, matched = 0; i < region.length() && matched < (page + 1) * size; i++) {
                if (region.getJSONObject(i).getString("title").contains(keyword) && matched++ >= page * size) {
                    content.put(region.get(i));
                }
            }
            return reply(Response.Status.OK, new JSONObject().put("code", 0).put("message", "ok")
                    .put("data", new JSONObject().put("content", content)).toString());
        } catch (NumberFormatException | JSONException e) {
            return reply(Response.Status.BAD_REQUEST, "{\"code\":400,\"message\":\"请求参数错误\"}");
        }
    }

    private Response reply(Response.Status status, String body) {
        return newFixedLengthResponse(status, "application/json; charset=utf-8", body);
    }
}
