/*
 * Single callback that carries an untyped result once a load finishes.
 */
package com.alsanex.bang.activity.custom;

public interface LoadFinishCallBack {
    void loadFinish(Object obj);
}
