package com.allelio.shareem.customer.vn.common;

import com.allelio.shareem.customer.vn.BuildConfig;

/**
 * Server addresses. API_BASE_URL comes from the build setting server.url; the services' relative
 * routes ("index.php?route=...") are resolved against it.
 */
public class ApiConstant {
    public static final String API_BASE_URL = BuildConfig.SERVER_URL;
}
