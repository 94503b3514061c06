package com.lib.pays;

import com.lib.IOnBack;

/**
 * A payment channel. The outcome of a payment is reported to the IOnBack set by handleBack.
 */
public interface IThirdPay {
    void handleBack(IOnBack onBack);

    /**
     * Pays with Alipay; json is the order the web page hands over.
     */
    void toAliPay(String json);
}
