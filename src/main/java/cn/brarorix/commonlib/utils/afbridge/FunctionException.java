/*
 * Checked exception that Functions throws when a result-returning invoke finds no function under
 * the given name.
 */
package cn.brarorix.commonlib.utils.afbridge;

public class FunctionException extends Exception{
    public FunctionException(String msg){
        super(msg);
    }
}
