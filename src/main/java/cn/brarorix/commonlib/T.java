/*
 * Declares an empty public class with no fields, constructors beyond the default, or methods.
 */
package cn.brarorix.commonlib;

public class T {

}
