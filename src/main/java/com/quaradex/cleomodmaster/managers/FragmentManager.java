/*
 * Declares an empty class with no fields, methods or state.
 */
package com.quaradex.cleomodmaster.managers;

public class FragmentManager {
}
