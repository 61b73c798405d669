/*
 * Holds app-wide state: the application instance, two shared positions and a local asset server.
 * onCreate stores the instance and initializes Utils before any activity runs. initSdk starts the
 * server later, at most once per process.
 */
package com.velrolio.sj.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.velrolio.sj.ui.map.model.PoiBean;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public class MyApplication extends Application {

    /** MapFragment's position. */
    public static PoiBean currentLocation = new PoiBean();
    /** HomeFragment's position. */
    public static PoiBean myLocation = new PoiBean();

    /**
     * Set in onCreate; getContext returns null before that.
     */
    private static MyApplication context;
    /**
     * Static, so any later initSdk call finds the existing server and returns.
     */
    private static NanoHTTPD assetServer;

    public static MyApplication getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }

    /**
     * Runs once the user has agreed to the privacy notice: serves the app's assets on
     * localhost:9997, where the home page loads its map page from.
     */
    public void initSdk() {
        if (assetServer != null) {
            return;
        }
        assetServer = new NanoHTTPD("localhost", 9997) {
            @Override
            public Response serve(IHTTPSession session) {
                // Drops the leading slash, so a request for /a/b.html opens the asset a/b.html.
                String path = session.getUri().substring(1);
                try {
                    // The asset stream is sent chunked because its length is not known up front.
                    return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(path), context.getAssets().open(path));
                } catch (IOException e) {
                    // Any asset that cannot be opened gives 404, with the requested path as the
                    // body.
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, path);
                }
            }
        };
        try {
            assetServer.start();
        } catch (IOException e) {
            // A failed start is only logged; assetServer stays set, so later calls do not try
            // again.
            e.printStackTrace();
        }
    }
}
