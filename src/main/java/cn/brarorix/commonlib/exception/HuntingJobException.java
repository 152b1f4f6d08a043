package cn.brarorix.commonlib.exception;

/**
 * Unchecked, so callers need not declare or catch it; both constructors only forward to
 * RuntimeException.
 */
public class HuntingJobException extends RuntimeException {
    public HuntingJobException(String detailMessage) {
        super(detailMessage);
    }


    public HuntingJobException() {
        super();
    }

}
