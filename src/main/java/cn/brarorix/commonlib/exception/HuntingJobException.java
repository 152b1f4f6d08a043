/*
 * Unchecked exception with an optional message, so throwing code need not declare it.
 */
package cn.brarorix.commonlib.exception;

public class HuntingJobException extends RuntimeException {
    public HuntingJobException(String detailMessage) {
        super(detailMessage);
    }


    public HuntingJobException() {
        super();
    }

}
