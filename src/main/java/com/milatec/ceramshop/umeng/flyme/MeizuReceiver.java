/*
 * Declares an empty public class with no fields or methods.
 */
package com.milatec.ceramshop.umeng.flyme;

public class MeizuReceiver {
}
