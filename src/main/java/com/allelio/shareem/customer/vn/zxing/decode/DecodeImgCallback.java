package com.allelio.shareem.customer.vn.zxing.decode;

import com.google.zxing.Result;

/**
 * 解析二维码图片的回调函数
 */
public interface DecodeImgCallback {

    /**
     * 图像解析成功的回调
     *
     * @param result 解析后的结果
     */
    void onImageDecodeSuccess(Result result);

    /**
     * 图像解析失败的回调
     */
    void onImageDecodeFailed();

}
