/*
 * Receives an authentication result code, message and open id in one call.
 */
package com.ss.fire.auth;

public interface IAuthCallBack {
    void OnAuthResult(int ret, String msg, String open_id);
}
