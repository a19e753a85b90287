/*
 * A checked exception that carries a message and an integer error code; the code stays 0 with the
 * message-only constructor.
 */
package com.solvevex.exceptions;

public class YmyException extends Exception {

    int error_code =0;
    String error_msg =null ;
    public YmyException(int code, String detailMessage) {
        super(detailMessage);
        this.error_code =code;
        this.error_msg  =detailMessage ;

    }

    public YmyException(String detailMessage) {
        super(detailMessage);
        this.error_msg  =detailMessage ;
    }
}
