package com.allelio.shareem.customer.vn.zxing.bean;

import com.allelio.shareem.customer.vn.R;

import java.io.Serializable;

/**
 * What the scan screen does on a hit (beep, vibrate), which codes it reads and the colours of its
 * scan frame. Travels to CaptureActivity as the "zxingConfig" extra.
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    /**
     * False reads QR codes only; true reads bar codes as well.
     */
    private boolean decodeBarCode = true;
    /**
     * Colour resources, not colour values.
     */
    private int reactColor = R.color.orange;
    private int scanLineColor = R.color.orange;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public void setShake(boolean shake) {
        this.shake = shake;
    }

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }

    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
