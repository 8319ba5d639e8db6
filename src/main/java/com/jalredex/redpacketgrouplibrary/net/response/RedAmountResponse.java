package com.jalredex.redpacketgrouplibrary.net.response;

/**
 * The money the user holds in the groups.
 */
public class RedAmountResponse extends RBaseResponse {
    public String amount;

    public String getAmount() {
        return amount;
    }
}
