/*
 * Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry): plain, lets the code run; no push service is started and nothing is received.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
