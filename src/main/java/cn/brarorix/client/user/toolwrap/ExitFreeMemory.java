/*
 * Declares an empty class with no fields or methods.
 */
package cn.brarorix.client.user.toolwrap;

public class ExitFreeMemory {
}
