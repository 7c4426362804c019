/*
 * Splits the raw result on semicolons and keeps only the resultStatus value, which stays null when
 * no part starts with that prefix.
 */
package com.nordevia.seller.android.common.utils;

/**
 * The Alipay result string: resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                // Takes the text from after the prefix up to the part's last brace, so
                // "resultStatus={9000}" yields "9000".
                resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
