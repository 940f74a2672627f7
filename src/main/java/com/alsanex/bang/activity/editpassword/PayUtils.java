package com.alsanex.bang.activity.editpassword;

/**
 * Declares no fields or methods; the class body is empty.
 */
public class PayUtils {

}
