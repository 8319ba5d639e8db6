/*
 * Carries only the shared RBaseRequest fields; getAmount sends it as the amount body.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

public class RedAmountRequest extends RBaseRequest {
}
