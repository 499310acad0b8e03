/*
 * Unchecked exception with no message or cause, for empty data.
 */
package com.torlalia.net.exception;

/**
 * 数据为空异常
 */
public class NullDataException extends RuntimeException {
    public NullDataException() {
    }
}
