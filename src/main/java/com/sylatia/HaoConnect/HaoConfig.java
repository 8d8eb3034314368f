package com.sylatia.HaoConnect;

/**
 * Where the client finds its backend. The API host is read from the Java system property
 * "haoconnect.host" (the backend on this machine by default). The app's hidden environment switch
 * (HaoConnect string "url" = "normal" or "test") sends requests to the test area of that host.
 */
public class HaoConfig {

    public static final String HOST_PROPERTY = "haoconnect.host";
    public static final int DEFAULT_PORT = 8960;
    public static final String DEFAULT_HOST = "http://127.0.0.1:" + DEFAULT_PORT + "/";

    public static String getApiHost() {
        String host = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        if (!host.endsWith("/")) host += "/";
        return "test".equals(HaoConnect.getString("url")) ? host + "test/" : host;
    }

    /**
     * Host of the shared web pages (news, organisation and campaign pages); ends with "/".
     */
    public static String getAdpTypeHost() {
        return getApiHost();
    }
}
