/*
 * Callback with no argument and no result.
 */
package com.quaradex.cleomodmaster.interfaces;

public interface Callback
{
    void invoke();
}
