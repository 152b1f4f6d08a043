package cn.brarorix.client.user.bean.response.base;

/**
 * 网络请求最基本的返回模型
 */

public class BaseResponse {

}
