package com.renlelio.mshield.sof.constant;

/**
 * Configuration of the SDK: its server, the request timeout and its version.
 */
public class ConstantPartOfConfig {
    /**
     * Root of the SDK's server; ConstantOfITFURL adds the endpoint paths. The host is a
     * placeholder: the backend override of com.valnotia.helper.HttpHelper (used by OkHttpUtils)
     * points it at the running backend.
     */
    public static String base_url = "https://mshield.example:11080/mshield";
    /**
     * Connect timeout of the SDK's requests, in milliseconds.
     */
    public static String net_overtime = "30000";
    /**
     * Version sent with every request and returned by getVersion.
     */
    public static String sdk_version = "2.1.0";
}
