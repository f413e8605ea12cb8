/*
 * Pulls the status, result_code and auth_code out of a raw result map once, in the constructor,
 * and exposes them through getters. Any field that is not found stays null.
 */
package com.dranobex.shop.activity.user;

import android.text.TextUtils;

import java.util.Map;

/**
 * Reads the map an Alipay auth call returns: "resultStatus" (9000 = success) and "result", an
 * "&"-joined key=value string holding result_code and auth_code.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * A null map leaves all three fields null. An empty or absent "result" still sets
     * resultStatus. For example, result_code=200&auth_code="x1" with removeBrackets true gives
     * resultCode "200" and authCode "x1".
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value that contains '=' is kept whole. Pairs with no
            // '=' are skipped, and a repeated key keeps its last value.
            int i = pair.indexOf('=');
            if (i < 0) continue;
            String key = pair.substring(0, i);
            String value = pair.substring(i + 1);
            // Values may come wrapped in quotes, e.g. auth_code="abc".
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
