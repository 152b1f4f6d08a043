/*
 * Declares an empty public class with no fields or methods.
 */
package cn.brarorix.client.user.mvp;

public class T {
}
