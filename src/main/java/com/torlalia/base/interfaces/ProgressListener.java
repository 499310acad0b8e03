/*
 * Callback reporting progress against a total, with a completion flag.
 */
package com.torlalia.base.interfaces;

public interface ProgressListener {

    void onProgress(long progress, long total, boolean done);
}
