package cn.com.almero.stuff.core.support;

import lombok.Data;

/**
 * The JSON body of every endpoint: code 200 with data on success, another code with msg on failure.
 */
@Data
public class ReturnResponse<T> {

    private int code;
    private String msg;
    private T data;

    public static <T> ReturnResponse<T> makeOKResponse(T data) {
        ReturnResponse<T> response = new ReturnResponse<>();
        response.setCode(200);
        response.setMsg("success");
        response.setData(data);
        return response;
    }

    public static <T> ReturnResponse<T> makeFailResponse(String msg) {
        ReturnResponse<T> response = new ReturnResponse<>();
        response.setCode(500);
        response.setMsg(msg);
        return response;
    }
}
