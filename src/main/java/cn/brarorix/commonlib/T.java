package cn.brarorix.commonlib;

/**
 * Declares no fields or methods; it has nothing to configure or depend on.
 */
public class T {

}
