/*
 * Receives EventLog's results on the main thread: the outcome of init with an ad config string,
 * then the name of each event in a successful post.
 */
package com.ss.statistics;

public interface IFinishPostCallback {
    void onInitResult(boolean success, String adCfg);

    void onPostSuccess(String ev);
}
