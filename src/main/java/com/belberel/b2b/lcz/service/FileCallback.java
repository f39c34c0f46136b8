/*
 * A result callback with a progress hook that does nothing unless a subclass overrides it.
 */
package com.belberel.b2b.lcz.service;

public abstract class FileCallback implements HttpResultCallback {

    public void inProgress(float progress, long total) {

    }
}
