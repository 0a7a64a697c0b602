/*
 * Copies resultStatus, result and memo out of the raw map, then scans result's "&"-separated pairs
 * to pick out result_code and auth_code. A null map leaves every field null, and a null result
 * leaves both codes null.
 */
package com.lanrarex.learndriver.alipay;

import java.util.Map;

/**
 * An authorisation's result map (resultStatus, result, memo); result holds key=value pairs joined
 * by "&", among them result_code and auth_code, whose values may be wrapped in quotes or braces.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // A pair without "=" is skipped. The value is everything after the first "=", so a value
        // that itself holds "=" keeps it. A later pair with the same key overwrites an earlier
        // one.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Strips any run of leading quotes or "{" and any run of trailing quotes or "}":
                // "{abc}" wrapped in quotes becomes abc.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            // The key is tested against the start of the whole pair, so a pair such as
            // xresult_code=1 matches neither branch.
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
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
