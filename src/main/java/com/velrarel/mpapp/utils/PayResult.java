/*
 * Wraps the map returned by a payment call and copies its "resultStatus" and "result" entries into
 * fields as soon as it is built.
 */
package com.velrarel.mpapp.utils;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2. resultStatus "9000" means paid.
 */
public class PayResult {

    private Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    /**
     * Parses the map at once, so the getters work without a parseResult call.
     */
    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parseResult();
    }

    /**
     * Reads resultStatus and result from the map again; a missing map or key leaves null.
     */
    public void parseResult() {
        // A null map leaves both fields null, so compare as "9000".equals(getResultStatus()) to
        // avoid a NullPointerException.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
