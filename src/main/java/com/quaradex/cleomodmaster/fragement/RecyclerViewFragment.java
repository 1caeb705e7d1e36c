/*
 * Declares a class with no fields or methods that extends no fragment type, so it holds and shows
 * nothing.
 */
package com.quaradex.cleomodmaster.fragement;

public class RecyclerViewFragment {
}
