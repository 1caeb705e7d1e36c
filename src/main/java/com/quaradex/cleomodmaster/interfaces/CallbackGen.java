/*
 * Callback that receives one value of type T.
 */
package com.quaradex.cleomodmaster.interfaces;

public interface CallbackGen<T>
{
    void invoke(T value);
}
