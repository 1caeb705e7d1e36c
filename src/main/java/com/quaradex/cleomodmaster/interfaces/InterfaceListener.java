/*
 * Listener with a single argumentless callback method.
 */
package com.quaradex.cleomodmaster.interfaces;

public interface InterfaceListener
{
    void onCallback();
}
