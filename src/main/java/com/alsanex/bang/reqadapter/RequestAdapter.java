/*
 * Declares an empty class with no fields or methods.
 */
package com.alsanex.bang.reqadapter;

public class RequestAdapter {

}
