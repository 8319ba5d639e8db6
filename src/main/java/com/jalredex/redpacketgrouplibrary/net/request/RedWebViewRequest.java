/*
 * Carries only the shared RBaseRequest fields and adds none of its own.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

public class RedWebViewRequest extends RBaseRequest {
}
