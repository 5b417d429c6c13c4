/*
 * Declares an empty public class with no fields or methods.
 */
package com.milatec.ceramshop.umeng.miandhua;

public class HuaReceiver {
}
