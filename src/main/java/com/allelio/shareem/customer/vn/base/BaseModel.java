/*
 * Generic response envelope holding an error code, a message and a typed payload. Only the payload
 * is set in code here; errorCode defaults to 0, so a model built with data alone counts as
 * success.
 */
package com.allelio.shareem.customer.vn.base;

import java.io.Serializable;

public class BaseModel<T> implements Serializable {

    //返回码
    private int errorCode;

    //错误信息
    private String msg;

    private  T data;

    public BaseModel(T data){
        this.data = data;
    }


    /**
     * getStatus returns this same code, so the two checks always agree.
     */
    public boolean isSuccess(){
        return errorCode==0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public  boolean isDataNull(){
        return data==null;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }


    public int getStatus() {
        return errorCode;
    }


    @Override
    public String toString() {
        return "BaseModel{" +
                "msg='" + msg + '\'' +
                ", status=" + errorCode +
                ", data=" + data +
                '}';
    }
}
