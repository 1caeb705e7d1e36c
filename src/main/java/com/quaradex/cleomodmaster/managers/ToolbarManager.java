/*
 * Declares an empty public class with no fields or methods.
 */
package com.quaradex.cleomodmaster.managers;

public class ToolbarManager {

}
