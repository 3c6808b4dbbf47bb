package com.work;

import standin.server.StandInServer;

/**
 * The stand-in servers, started once per test run on a free port of this machine. The app reads
 * its base URL once (DataHttpUtils.BASEURL), so every test of the run shares this one server.
 */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer get() throws Exception {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("work.server", server.start(0));
        }
        return server;
    }
}
