/*
 * Callback with one method for each payment outcome: success, failure or user cancellation.
 */
package com.garrenex.thethreeclassic.payshare.listener;

public interface PaymentListener {
    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付失败
     */
    void payError();

    /**
     * 用户取消支付
     */
    void payCancel();
}
