package com.velrarel.mpapp.c;

/**
 * Server addresses. Both are settings read from system properties once, when this class is
 * first used; without them the app talks to the backend replacement on this machine.
 */
public class BaseUrls {

    /**
     * Base url of the API (Retrofit baseUrl). It must be absolute and end in "/", because the
     * paths in MpApiService are relative. Setting: -Dmpapp.api.url=http://host:port/
     */
    public static final String apiUrl = System.getProperty("mpapp.api.url", "http://127.0.0.1:8080/");

    /**
     * First page of the H5 ticket site shown by BuyTicketsActivity. Setting: -Dmpapp.mobile.url=...
     * Without it, the page "mobile/" of the API server is used.
     */
    public static final String mobileUrl = System.getProperty("mpapp.mobile.url", apiUrl + "mobile/");
}
