// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that is not
// rebuilt here. No payment is ever made: payV2 answers unpaid, resultStatus 6001 (the user left
// the payment). Only test code may set paidForTests, to have it answer 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Set by tests alone. */
    public static boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTests) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
