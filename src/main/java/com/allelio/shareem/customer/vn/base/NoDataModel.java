/*
 * Response that carries only a message and an error code, for calls with no payload. The code
 * lives in errorCode but is read and written through getStatus and setStatus, and the message is
 * set by the constructor or setMsg.
 */
package com.allelio.shareem.customer.vn.base;

public class NoDataModel {

    private String msg;

    private int errorCode;

    public NoDataModel(String message, int errorCode){
        this.msg = message;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "NoDataModel{" +
                "msg='" + msg + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String message) {
        this.msg = message;
    }

    public int getStatus() {
        return errorCode;
    }

    public void setStatus(int status) {
        this.errorCode = status;
    }
}
